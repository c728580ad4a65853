package com.bravalia.live.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.MatchSchedulePagerAdapter;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import feed.FeedServer;

/**
 * What the device and the servers do for the app under Robolectric: serves the feed, runs the main
 * looper and opens the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    protected FeedServer feed;
    private HttpServer late;
    private final CountDownLatch lateAnswers = new CountDownLatch(1);

    @Before
    public void serveFeed() throws IOException {
        serve(new File("stubs/feed/data"));
    }

    /** Serves the given data folder in place of the one served now. */
    protected void serve(File data) throws IOException {
        if (feed != null) {
            feed.stop();
        }
        feed = new FeedServer(data);
        feed.useAsProxy();
    }

    /**
     * From here on every request is answered with the given text, but only once answerNow is
     * called: what a slow network does to a user who leaves before the answer.
     */
    protected void answerLater(String body) throws IOException {
        late = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        late.createContext("/", exchange -> {
            try {
                lateAnswers.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        late.setExecutor(Executors.newCachedThreadPool());
        late.start();
        System.setProperty("http.proxyPort", String.valueOf(late.getAddress().getPort()));
    }

    protected void answerNow() {
        lateAnswers.countDown();
    }

    /** A copy of stubs/feed/data with one file replaced. */
    protected static File dataWith(String path, String json) throws IOException {
        return dataWith(path, json.getBytes("UTF-8"));
    }

    protected static File dataWith(String path, byte[] content) throws IOException {
        Path from = Paths.get("stubs/feed/data");
        Path to = Files.createTempDirectory("feed");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Files.createDirectories(to.resolve(from.relativize(file)).getParent());
                    Files.copy(file, to.resolve(from.relativize(file)));
                }
            }
        }
        Files.createDirectories(to.resolve(path).getParent());
        Files.write(to.resolve(path), content);
        return to.toFile();
    }

    /** The file of the sample data at the given path. */
    protected static String sample(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/feed/data", path)), "UTF-8");
    }

    /**
     * Stops the feed and any late answers. Picasso keeps one instance per process, while Robolectric makes the
     * application again for every test: the next application sets its own.
     */
    @After
    public void stopFeed() throws ReflectiveOperationException {
        feed.stop();
        if (late != null) {
            answerNow();
            late.stop(0);
        }
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Runs the main looper until the condition holds; Volley answers on its own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, for answers that should not come. */
    public static void keepIdling(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the app at its launcher, MainActivity, and waits for its list of matches. */
    public static MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return main;
    }

    /** Opens the main screen's drawer and taps its entry at the given position. */
    public static void tapDrawer(MainActivity main, int position) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        waitFor(() -> drawer.getChildCount() > position);
        View row = drawer.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the app started last, with the Intent it used. */
    public static <T extends Activity> T opened(Class<T> type) {
        return openedController(type).get();
    }

    /** The same, with the controller that moves it through its life cycle as the device does. */
    public static <T extends Activity> ActivityController<T> openedController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    /** The view of a page, after showing it. */
    public static View page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        Fragment fragment = ((MatchSchedulePagerAdapter) pager.getAdapter()).getItem(position);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** The texts of a view's TextViews, in layout order, those gone or empty left out. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
