/*
 * Runs as one Robolectric test in native graphics mode, so drawing the decor view gives real
 * pixels. It does not extend Host: it starts and stops its own FeedServer and only borrows Host's
 * static waitFor and texts helpers.
 */
package com.bravalia.live.match;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import feed.FeedServer;

/**
 * The start command (README): serves stubs/feed/data, launches MainActivity as a device would,
 * prints the listed matches and saves a picture of the screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        FeedServer feed = new FeedServer(new File("stubs/feed/data"));
        // Set before the activity is built, so its first requests already reach the stub data.
        feed.useAsProxy();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = main.findViewById(R.id.recyclerView);
            // Rows come from another thread; waitFor idles the main looper until one is laid out,
            // failing after 15 seconds.
            Host.waitFor(() -> list.getChildCount() > 0);
            System.out.println(main.getSupportActionBar().getTitle() + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only rows laid out now are printed, each as its visible non-empty texts joined
                // by bars.
                System.out.println("  " + String.join(" | ", Host.texts(list.getChildAt(i))));
            }
            View screen = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getPath());
        } finally {
            // Stops the server even when a step above throws.
            feed.stop();
        }
    }
}
