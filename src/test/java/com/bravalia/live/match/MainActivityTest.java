/*
 * Drives the main screen through its drawer and checks what its match list shows: the live matches
 * on launch, every match under All Matches with a tap opening that match's details, and a failed
 * feed that ends loading with a toast. Each test starts from launchMain or a fresh Robolectric
 * build; the second and third tests rely on drawer positions 1 and 4.
 */
package com.bravalia.live.match;

import static com.bravalia.live.match.Host.opened;
import static com.bravalia.live.match.Host.tapDrawer;
import static com.bravalia.live.match.Host.texts;
import static com.bravalia.live.match.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.live.match.cric_schedule_Details.IndividualMatchDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


public class MainActivityTest extends Host {

    @Test
    public void opensOnTheLiveMatchesOfTheFeed() {
        MainActivity main = launchMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);

        assertEquals("Live Matches", main.getSupportActionBar().getTitle());
        assertEquals(1, list.getAdapter().getItemCount());
        // The chase line follows from the scores: 186 sets a target of 187, and 187 - 145 = 42; 20
        // overs are 120 balls and 13.4 overs are 82, leaving 38.
        assertEquals("[3rd T20, LIVE, Tri-Series T20 2026, Australia, 186/5, 20.0, India, 145/3, 13.4, India need 42 runs from 38 balls]",
                texts(list.getChildAt(0)).toString());
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void allMatchesListsEveryMatchAndOpensItsDetails() {
        MainActivity main = launchMain();
        tapDrawer(main, 1);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Row 1 is read below, so the wait covers both the adapter holding all three matches and
        // that row being laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);

        assertEquals("All Matches", main.getSupportActionBar().getTitle());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvLiveORNot).getVisibility());
        assertTrue(texts(list.getChildAt(1)).contains("England won by 6 wickets"));
        list.getChildAt(1).performClick();
        // peek leaves the intent queued; the opened details screen is then backed out of so it
        // does not outlive the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("52001", intent.getStringExtra("matchid"));
        assertEquals("2402", intent.getStringExtra("seriesid"));
        assertEquals("COMPLETED", intent.getStringExtra("status"));
        opened(IndividualMatchDetailsActivity.class).onBackPressed();
    }

    @Test
    public void aFeedErrorHidesTheProgressAndToasts() {
        // The feed is stopped before the activity is built, so its very first request already
        // fails.
        feed.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        tapDrawer(main, 4);
        assertNull("Scorecard opens nothing while no match is listed",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
