/*
 * Robolectric tests that launch the main screen, tap a drawer entry by its index and check the
 * screen it opens against served sample data. Each test waits for that screen's spinner to go
 * before reading rows, header texts, flag colours or toasts. Some tests replace a sample response
 * with serve and dataWith, stop the feed, or control when an answer arrives with answerLater and
 * answerNow.
 */
package com.bravalia.live.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.live.match.activites.MatchDetails;
import com.bravalia.live.match.activites.PointsTable;
import com.bravalia.live.match.activites.Teams;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.MatchSchedulePagerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer entries of the main screen, each opened as a user does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerScreensTest extends Host {

    /**
     * Keys of the sample responses that some tests replace with altered data.
     */
    private static final String TEAMS = "backend.example/cricketranking/teams/index.json";
    private static final String POINTS = "backend.example/cricketranking/points/year=2020.json";

    private static RecyclerView listOf(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The spinner goes first, then the adapter must be set and either be empty or have laid
        // out children, so later getChildAt calls find rows.
        waitFor(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        waitFor(() -> list.getAdapter() != null && (list.getAdapter().getItemCount() == 0 || list.getChildCount() > 0));
        return list;
    }

    /** The colour in the middle of a row's flag, once Picasso has set it (its batches wait on the clock). */
    private static int flagColour(View row) {
        ImageView flag = row.findViewById(R.id.iv_team_flag);
        waitFor(() -> {
            // Each poll moves the main looper on by 250 ms. Without that, Picasso's timed batches
            // would not run and the flag would not become a BitmapDrawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return flag.getDrawable() instanceof BitmapDrawable;
        });
        // The same pixel is read from the decoded resource in colourOf. Both bitmaps must
        // therefore be at least 25 pixels wide and tall, or getPixel throws.
        return ((BitmapDrawable) flag.getDrawable()).getBitmap().getPixel(24, 24);
    }

    private static int colourOf(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(24, 24);
    }

    @Test
    public void teamsListsEveryTeamAndBackClosesIt() {
        tapDrawer(launchMain(), 2);
        Teams teams = opened(Teams.class);
        RecyclerView list = listOf(teams);

        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("[Mumbai Indians, 22 players]", texts(list.getChildAt(0)).toString());
        teams.onBackPressed();
        assertTrue(teams.isFinishing());
    }

    @Test
    public void aTeamMissingAKeyKeepsEveryTeamOffTheScreen() throws Exception {
        // Renaming the first "squad" key makes that team's parse fail. The whole list must then be
        // empty, not just the teams after it, and the JSON exception text must be the toast.
        serve(dataWith(TEAMS, sample(TEAMS).replaceFirst("\"squad\"", "\"size\"")));
        tapDrawer(launchMain(), 2);
        RecyclerView list = listOf(opened(Teams.class));

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No value for squad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePointsTableShowsEachSideWithItsFlag() {
        tapDrawer(launchMain(), 3);
        RecyclerView list = listOf(opened(PointsTable.class));

        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("[MI, 14, 9, 5, 0, 18]", texts(list.getChildAt(0)).toString());
        assertEquals("[DC, 14, 8, 6, 0, 16]", texts(list.getChildAt(1)).toString());
        assertEquals(colourOf(R.drawable.dc), flagColour(list.getChildAt(1)));
    }

    @Test
    public void anUnknownSideGetsTheFirstFlag() throws Exception {
        // The only row has a shortName that matches no flag. The expected colour is the mi
        // drawable's.
        serve(dataWith(POINTS, "[{\"shortName\":\"XI\",\"played\":1,\"won\":1,\"lost\":0,\"tied\":0,\"points\":2}]"));
        tapDrawer(launchMain(), 3);
        RecyclerView list = listOf(opened(PointsTable.class));

        assertEquals(colourOf(R.drawable.mi), flagColour(list.getChildAt(0)));
    }

    private static View innings(MatchDetails details, int position) {
        View page = page(details.findViewById(R.id.viewpager), position);
        // Innings4 hides its spinner after a parsed answer, a JSON error, a network error or a
        // missing MatchID, so this wait ends on any of those outcomes.
        waitFor(() -> page.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theScorecardShowsEachInningsOfTheFirstListedMatch() {
        tapDrawer(launchMain(), 4);
        MatchDetails details = opened(MatchDetails.class);
        // Drawer entry 4 opens the first listed match, whose id in the sample is 51001.
        assertEquals("51001", MatchDetails.MatchID);
        assertEquals("[1st Innings, 2nd Innings, 3rd Innings, 4th Innings]", titles((ViewPager) details.findViewById(R.id.viewpager)).toString());

        View first = innings(details, 0);
        assertEquals("AUS:186(20 /Ovs)", text(first, R.id.Batteam_description));
        ListView batting = first.findViewById(R.id.list);
        ListView bowling = first.findViewById(R.id.list_bowlings);
        assertEquals(7, batting.getCount());
        assertEquals("[Tom Reid, 22, 15, 3, 0, c Rao b Shah]", texts(batting.getAdapter().getView(0, null, batting)).toString());
        assertEquals(5, bowling.getCount());
        assertEquals("[Arjun Mehta, 4, 0, 33, 2, 0, 1]", texts(bowling.getAdapter().getView(0, null, bowling)).toString());
        View second = innings(details, 1);
        assertEquals("IND:145(13.4 /Ovs)", text(second, R.id.Batteam_description));
        int batsmen = ((ListView) second.findViewById(R.id.list)).getCount();

        // To the 4th innings and back: the 2nd lists each batsman once still.
        innings(details, 3);
        // Visiting page 3 can drop page 1's view outside the pager's window. The count must match
        // afterwards, so rows are not appended again when that view is made anew.
        assertEquals(batsmen, ((ListView) innings(details, 1).findViewById(R.id.list)).getCount());
    }

    @Test
    public void anInningsPageWhoseViewIsMadeAgainListsEachRowOnce() {
        tapDrawer(launchMain(), 4);
        MatchDetails details = opened(MatchDetails.class);
        int batsmen = ((ListView) innings(details, 1).findViewById(R.id.list)).getCount();
        Fragment second = ((MatchSchedulePagerAdapter) ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter()).getItem(1);

        // What the pager does to a page that leaves its window: the view goes, the fragment stays.
        second.getFragmentManager().beginTransaction().detach(second).commitNow();
        second.getFragmentManager().beginTransaction().attach(second).commitNow();
        // Detach and attach rebuild the page's view. The row count must stay the same, not double.
        assertEquals(batsmen, ((ListView) innings(details, 1).findViewById(R.id.list)).getCount());
    }

    @Test
    public void leavingTheScorecardBeforeABadAnswerArrivesStillToldOfIt() throws Exception {
        tapDrawer(launchMain(), 4);
        // The held answer "{}" has no "scorecard" key, so parsing throws. It is released only
        // after the activity is destroyed, and the toast must still appear.
        answerLater("{}");
        openedController(MatchDetails.class).pause().stop().destroy();
        answerNow();

        waitFor(() -> ShadowToast.showedToast("Error: No value for scorecard"));
    }

    @Test
    public void anInningsTheScorecardLacksStaysEmpty() {
        tapDrawer(launchMain(), 4);
        View third = innings(opened(MatchDetails.class), 2);

        // The sample has no third innings. The tables still become visible for any parsable
        // answer, while the header stays empty and both lists have no rows.
        assertEquals(View.VISIBLE, third.findViewById(R.id.tabllayout).getVisibility());
        assertEquals("", text(third, R.id.Batteam_description));
        assertEquals(0, ((ListView) third.findViewById(R.id.list)).getCount());
        assertEquals(0, ((ListView) third.findViewById(R.id.list_bowlings)).getCount());
    }

    @Test
    public void aNetworkErrorIsToldOnTheScorecard() {
        MainActivity main = launchMain();
        // With the feed stopped, the request fails. The tables stay hidden, since only a parsed
        // answer makes them visible.
        feed.stop();
        tapDrawer(main, 4);
        View first = innings(opened(MatchDetails.class), 0);

        assertEquals(View.GONE, first.findViewById(R.id.tabllayout).getVisibility());
        assertTrue(ShadowToast.showedToast("Cannot connect to Internet...Please check your connection!Error: "));
    }
}
