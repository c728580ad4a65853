/*
 * Opens matches from the All Matches list and checks the details screen: the Summary, scorecard
 * and commentary tabs, their per-innings pages and rows, the periodic refresh, the loading dialogs
 * and the shared values the screen leaves behind. Each test reaches the screen through open, which
 * keeps the controller and activity in fields; the @After step presses back unless a test has
 * already finished or destroyed the screen and set details to null. Some tests change the feed by
 * serving edited sample JSON or files, before or after open, and time is advanced on the main
 * looper to let refreshes run.
 */
package com.bravalia.live.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.live.match.cric_schedule_Details.IndividualMatchDetailsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MatchDetailsTest extends Host {

    /**
     * Row positions in the three-item All Matches list; row 1 is the completed match whose intent
     * carries series 2402 and match 52001, the ids in TEST_SCORECARD.
     */
    private static final int LIVE = 0, COMPLETED_TEST = 1, UPCOMING = 2;
    private static final String LIVE_SCORECARD = "origin-apinew.cricket.com.au/scorecards/full/2401/51001/index.json";
    private static final String LIVE_DETAIL = "origin-apinew.cricket.com.au/matches/2401/51001/detail/index.json";
    private static final String TEST_SCORECARD = "origin-apinew.cricket.com.au/scorecards/full/2402/52001/index.json";

    private ActivityController<IndividualMatchDetailsActivity> controller;
    private IndividualMatchDetailsActivity details;
    /**
     * Captured at construction so goBack can put back the default zone that setZone replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The device keeps Hawaiian time, ten hours behind the feed's UTC. */
    @Before
    public void setZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
    }

    /** Opens a match the way a user does: its row under All Matches. */
    private IndividualMatchDetailsActivity open(int row) {
        MainActivity main = launchMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        tapDrawer(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The wanted row may be off screen with no view holder, so the list is scrolled first and
        // the wait lasts until that position is bound.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The controller is kept so tests can recreate or destroy this same activity.
        controller = openedController(IndividualMatchDetailsActivity.class);
        details = controller.get();
        ViewPager pager = details.findViewById(R.id.viewpager);
        // Waiting for the pager's adapter holds back the return until the tabs exist.
        waitFor(() -> pager.getAdapter() != null);
        return details;
    }

    /** The user leaves the screen. */
    @After
    public void goBack() {
        // Tests that end the screen themselves set details to null, so back is not pressed a
        // second time.
        if (details != null) {
            details.onBackPressed();
        }
        TimeZone.setDefault(zone);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    private static void assertRows(int visibility, View parent, int... rows) {
        for (int row : rows) {
            // The view's resource name is the failure message, so a failing loop says which row
            // was wrong.
            assertEquals(parent.getResources().getResourceEntryName(row), visibility, visibility(parent, row));
        }
    }

    /** The texts of each row of a list, once it has the given number of rows. */
    private static List<List<String>> rows(View parent, int id, int count) {
        RecyclerView list = parent.findViewById(id);
        // Counting attached children, not adapter items, means the rows read below are laid out; a
        // count larger than fits on screen would never be reached.
        waitFor(() -> list.getChildCount() == count);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void aLiveMatchSummaryShowsScoresOfficialsAndThePlayersAtTheCrease() throws Exception {
        // A real drawable's bytes are served as the picture at that player's image path, so the
        // next batsman's image view can be given a drawable, awaited at the end.
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/bgprofile.png"));
        serve(dataWith("backend.example/images/players/306.png/index.json", picture));
        open(LIVE);
        ViewPager pager = details.findViewById(R.id.viewpager);
        assertEquals("[Summary, scorecard, Commentry]", titles(pager).toString());
        View summary = page(pager, 0);
        waitFor(() -> text(summary, R.id.homeTeamName).length() > 0);

        assertEquals("Australia", text(summary, R.id.homeTeamName));
        assertEquals("186/5", text(summary, R.id.homeScore));
        assertEquals("145/3", text(summary, R.id.awayScore));
        assertEquals("Tri-Series T20 2026", text(summary, R.id.seriesTitle));
        assertEquals("3rd T20, Sydney Cricket Ground", text(summary, R.id.seriesName));
        // In Honolulu (UTC-10) the feed's start and end each show ten hours earlier, which moves
        // the start to the evening of the day before.
        assertEquals("Wednesday 16 Dec 10:00 PM - Thursday 17 Dec 01:30 AM", text(summary, R.id.date));
        assertEquals("Australia won the toss and elected to bat", text(summary, R.id.toss));
        assertEquals("Paul Reed , Gary Lowe", text(summary, R.id.umpires));
        assertEquals("Ron Tucker", text(summary, R.id.tv_umpires));
        assertEquals("David Boon", text(summary, R.id.matchReferee));
        // 10.61 matches the away side's 145 runs over 13.4 overs, read as 13 + 4/6 = 13.67 overs:
        // 145 / 13.67 = 10.61.
        assertEquals("10.61", text(summary, R.id.ranRate));
        assertEquals(View.GONE, visibility(summary, R.id.linearManMatch));

        // Seven seconds of main-looper time let a refresh run; the crease, dismissal and bowling
        // details are read only after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("Nikhil Shah", text(summary, R.id.tvPlayerName));
        assertEquals("lbw b Carter", text(summary, R.id.tvHowOut));
        assertEquals("Kiran Das", text(summary, R.id.textView9));
        assertEquals("Vikram Rao", text(summary, R.id.textView10));
        assertEquals("Arjun Mehta", text(summary, R.id.tvPlayerNameNext));
        assertEquals("India", text(summary, R.id.tvPlayerTeam));
        assertEquals("Sam Carter", text(summary, R.id.tvBowlerName));
        assertEquals("1-28", text(summary, R.id.tvWicketRuns));
        assertRows(View.VISIBLE, summary, R.id.linearlastDismis, R.id.linearDismis, R.id.linearPartnerShip, R.id.linearNext, R.id.linearBowling);
        ImageView nextBatsman = summary.findViewById(R.id.tvPlayerImageNext);
        waitFor(() -> nextBatsman.getDrawable() != null);
    }

    @Test
    public void aSideAndASeriesWithoutPicturesStillGetTheirSummary() throws Exception {
        JSONObject detail = new JSONObject(sample(LIVE_DETAIL));
        JSONObject match = detail.getJSONObject("matchDetail").getJSONObject("matchSummary");
        // Dropping the away logo and the series shield checks that names still fill in when those
        // images are absent.
        match.getJSONObject("awayTeam").remove("logoUrl");
        match.getJSONObject("series").remove("shieldImageUrl");
        serve(dataWith(LIVE_DETAIL, detail.toString()));
        open(LIVE);
        View summary = page(details.findViewById(R.id.viewpager), 0);
        waitFor(() -> text(summary, R.id.awayTeamName).length() > 0);

        assertEquals("India", text(summary, R.id.awayTeamName));
        assertEquals("Tri-Series T20 2026", text(summary, R.id.seriesTitle));
    }

    @Test
    public void theLastWicketsHideTheNextBatsmanAndThePartnership() throws Exception {
        JSONObject scorecard = new JSONObject(sample(LIVE_SCORECARD));
        JSONArray batsmen = scorecard.getJSONObject("fullScorecard").getJSONArray("innings").getJSONObject(0).getJSONArray("batsmen");
        // The first two home batsmen become the ninth and tenth wickets, making the innings look
        // finished so no next batsman or partnership is left to show.
        batsmen.getJSONObject(0).put("fowOrder", 9);
        batsmen.getJSONObject(1).put("fowOrder", 10);
        serve(dataWith(LIVE_SCORECARD, scorecard.toString()));
        try {
            open(LIVE);
            View summary = page(details.findViewById(R.id.viewpager), 0);
            waitFor(() -> text(summary, R.id.homeTeamName).length() > 0);
            // Right after loading the row is still visible; it changes only once the refresh below
            // has run.
            assertEquals(View.VISIBLE, visibility(summary, R.id.linearNext));

            // With the feed gone, the refresh keeps what the tick's setData decided.
            feed.stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertEquals(View.GONE, visibility(summary, R.id.linearNext));
            assertEquals(View.GONE, visibility(summary, R.id.linearPartnerShip));
            assertEquals(View.VISIBLE, visibility(summary, R.id.linearBowling));
        } finally {
            // The app never clears these two; the next match would keep them.
            common.fowOfOrderNext = "";
            common.fowOfOrderPartnerShip = "";
        }
    }

    @Test
    public void aCompletedMatchShowsTheManOfTheMatchAndBackClearsTheSharedValues() {
        open(COMPLETED_TEST);
        View summary = page(details.findViewById(R.id.viewpager), 0);
        waitFor(() -> text(summary, R.id.playerName).length() > 0);

        assertEquals("Oliver Hart", text(summary, R.id.playerName));
        assertEquals("150", text(summary, R.id.runs));
        assertEquals("2", text(summary, R.id.wicket));
        assertEquals("Hart's century seals England win", text(summary, R.id.report_title));
        assertEquals(View.VISIBLE, visibility(summary, R.id.linearManMatch));
        // A finished match has none of the in-play rows, only the man-of-the-match block.
        assertRows(View.GONE, summary, R.id.linearlastDismis, R.id.linearDismis, R.id.linearPartnerShip, R.id.linearNext, R.id.linearBowling);

        details.onBackPressed();
        assertTrue(details.isFinishing());
        // These shared values, filled while the summary loaded, are reset by pressing back.
        assertEquals("", common.namePlayer);
        assertEquals(0, common.totalRuns);
        assertEquals("", common.partnerfirst);
        assertEquals("", common.bowlername);
        details = null;
    }

    @Test
    public void aScreenMadeAgainCountsTheManOfTheMatchOnceAndUpClearsTheSharedValues() {
        open(COMPLETED_TEST);
        // recreate builds a new activity for the same match; its reload must not add the player's
        // runs and wickets a second time.
        details = controller.recreate().get();
        ViewPager pager = details.findViewById(R.id.viewpager);
        // The tabs come once the scorecard is read again; the summary shows these totals.
        waitFor(() -> pager.getAdapter() != null);
        // 150 and 2 are one count of the man of the match's runs and wickets, as the summary shows
        // them; a doubled count would give 300 and 4.
        assertEquals(150, common.totalRuns);
        assertEquals(2, common.totalWicket);

        // The action bar's up button clears the shared values the same way back does.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
        assertEquals(0, common.totalRuns);
        assertEquals("", common.namePlayer);
        details = null;
    }

    @Test
    public void anUpcomingMatchHasOnlyItsSummary() {
        open(UPCOMING);
        ViewPager pager = details.findViewById(R.id.viewpager);
        // An upcoming match gets a single tab, with no scorecard or commentary.
        assertEquals("[Summary]", titles(pager).toString());
        View summary = page(pager, 0);
        waitFor(() -> text(summary, R.id.homeTeamName).length() > 0);

        assertEquals("Match will be from 19 Dec 2026 to 20 Dec 2026", text(summary, R.id.summary));
        assertEquals("", text(summary, R.id.homeScore));
        assertRows(View.GONE, summary, R.id.linearManMatch, R.id.linearlastDismis, R.id.linearPartnerShip, R.id.linearNext, R.id.linearBowling);
    }

    @Test
    public void theScorecardOfALimitedOversMatchHasBothSidesInnings() {
        open(LIVE);
        View scorecard = page(details.findViewById(R.id.viewpager), 1);
        ViewPager innings = scorecard.findViewById(R.id.viewpagerScore);
        // A limited-overs match has one innings per side, titled by the side's short name.
        assertEquals("[AUS, IND]", titles(innings).toString());

        View home = page(innings, 0);
        // Scores read wickets first: 5 down for 186 shows as 5-186.
        waitFor(() -> text(home, R.id.score).equals("5-186"));
        assertEquals("(20.0 overs)", text(home, R.id.overs));
        assertEquals("11", text(home, R.id.totalExtras));
        // 6 wides + 2 no-balls + 0 byes + 3 leg-byes make the 11 extras.
        assertEquals("(6W,2NB,0B,3LB)", text(home, R.id.detail_extras));
        // Five wickets give seven rows; a not-out row has no dismissal text, so it lists four
        // texts, and its strike rate is runs per hundred balls: 14 / 8 * 100 = 175.00.
        List<List<String>> batsmen = rows(home, R.id.batsman_recycler, 7);
        assertEquals("[Jack Hale, c Das b Mehta, 64, 40, 160.00]", batsmen.get(0).toString());
        assertEquals("[Cody Hunt, 14*, 8, 175.00]", batsmen.get(5).toString());
        assertEquals("[1-35, Tom Reid(4.1 ov)]", rows(home, R.id.fall_of_wicket_recycler, 5).get(1).toString());
        // Economy is runs per over: 33 / 4.0 = 8.25.
        assertEquals("[Arjun Mehta, 4.0, 33, 2, 8.25]", rows(home, R.id.bowler_recycler, 5).get(0).toString());

        View away = page(innings, 1);
        waitFor(() -> text(away, R.id.score).equals("3-145"));
        assertEquals("[Kiran Das, 30*, 18, 166.67]", rows(away, R.id.batsman_recycler, 6).get(3).toString());
        // 2.4 overs are 2 + 4/6 = 2.67 overs, so 28 runs give 28 / 2.67 = 10.50.
        assertEquals("[Sam Carter, 2.4, 28, 1, 10.50]", rows(away, R.id.bowler_recycler, 4).get(3).toString());

        // A refresh that fails keeps the rows.
        feed.stop();
        // Ten seconds of looper time after the feed stops let refreshes fail before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(6, ((RecyclerView) away.findViewById(R.id.batsman_recycler)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) away.findViewById(R.id.bowler_recycler)).getAdapter().getItemCount());
    }

    /** The name's colour in a row first bound to one player, then recycled for another. */
    private static int recycledNameColour(RecyclerView list, int first, int then) {
        // A fresh holder of view type 0 is bound twice, the way a recycled row is, so any colour
        // the first bind set must be undone by the second.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, first);
        list.getAdapter().bindViewHolder(row, then);
        return ((TextView) row.itemView.findViewById(R.id.Player_name)).getCurrentTextColor();
    }

    private static int nameColour(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.Player_name)).getCurrentTextColor();
    }

    @Test
    public void aRecycledRowTakesItsOwnPlayersColour() {
        open(LIVE);
        View away = page(page(details.findViewById(R.id.viewpager), 1).findViewById(R.id.viewpagerScore), 1);
        rows(away, R.id.batsman_recycler, 6);
        rows(away, R.id.bowler_recycler, 4);
        RecyclerView batsmen = away.findViewById(R.id.batsman_recycler);
        RecyclerView bowlers = away.findViewById(R.id.bowler_recycler);

        // Row 3 is a batsman not out and a bowler in the middle of an over; row 0 neither.
        assertEquals(nameColour(batsmen, 0), recycledNameColour(batsmen, 3, 0));
        assertEquals(nameColour(bowlers, 0), recycledNameColour(bowlers, 3, 0));
    }

    @Test
    public void anInningsPageLeftBehindStopsPollingAndOneNotStartedShowsNoScore() throws Exception {
        JSONObject scorecard = new JSONObject(sample(TEST_SCORECARD));
        JSONArray played = scorecard.getJSONObject("fullScorecard").getJSONArray("innings");
        played.remove(0);
        serve(dataWith(TEST_SCORECARD, scorecard.toString()));
        open(COMPLETED_TEST);
        ViewPager innings = page(details.findViewById(R.id.viewpager), 1).findViewById(R.id.viewpagerScore);
        View homeFirst = page(innings, 0);
        waitFor(() -> text(homeFirst, R.id.score).equals("10-412"));
        View homeSecond = page(innings, 2);
        // The score of page 2 is read only after loading dialogs have closed, so an empty score
        // means its load finished without an innings, not that it is still loading.
        waitFor(() -> showingDialogs().isEmpty());
        assertEquals("", text(homeSecond, R.id.score));

        // On the last page the first's view is gone; a new score reaches only the pages shown.
        View awaySecond = page(innings, 3);
        // Both edits are served in a new scorecard; the refresh that follows can carry them only
        // to pages still polling.
        played.getJSONObject(0).put("run", "420");
        played.getJSONObject(2).put("run", "240");
        serve(dataWith(TEST_SCORECARD, scorecard.toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> text(awaySecond, R.id.score).equals("10-240"));
        // Extra idling gives page 0 time to change too, so its unchanged 10-412 shows its polling
        // has stopped.
        keepIdling(500);
        assertEquals("10-412", text(homeFirst, R.id.score));
    }

    @Test
    public void aTestMatchHasFourInningsTabsInScorecardAndCommentary() {
        open(COMPLETED_TEST);
        ViewPager pager = details.findViewById(R.id.viewpager);
        ViewPager innings = page(pager, 1).findViewById(R.id.viewpagerScore);
        // A Test match gets four innings, each title prefixed by which innings it is for that
        // side.
        assertEquals("[1st ENG, 1st NZ, 2nd ENG, 2nd NZ]", titles(innings).toString());
        View awaySecond = page(innings, 3);
        waitFor(() -> text(awaySecond, R.id.score).equals("10-234"));
        // 15 not out from 30 balls gives a strike rate of 15 / 30 * 100 = 50.00.
        assertEquals("[Matt Kerr, 15*, 30, 50.00]", rows(awaySecond, R.id.batsman_recycler, 3).get(2).toString());

        // The commentary tab uses the same viewpagerScore id and the same four innings titles.
        ViewPager overs = page(pager, 2).findViewById(R.id.viewpagerScore);
        assertEquals("[1st ENG, 1st NZ, 2nd ENG, 2nd NZ]", titles(overs).toString());
        View homeSecond = page(overs, 2);
        assertEquals("[Oliver Hart (Batsman), Tim Marsh (Bowler), Worked off the pads for two]",
                rows(homeSecond, R.id.recycler_commentary, 1).get(0).toString());
    }

    @Test
    public void commentsThatFailCloseTheirLoadingDialogs() throws Exception {
        String comments = "origin-apinew.cricket.com.au/comments/2401/51001/index.json";
        // The comments entry is written and then deleted, so the data served has no answer for it
        // and the request fails.
        File data = dataWith(comments, "");
        new File(data, comments).delete();
        serve(data);
        open(LIVE);
        ViewPager sides = page(details.findViewById(R.id.viewpager), 2).findViewById(R.id.viewpagerScore);
        // Building page 1 as well makes both sides ask, so both of their dialogs must close.
        page(sides, 1);

        waitFor(() -> showingDialogs().isEmpty());
        assertEquals(0, ((RecyclerView) page(sides, 0).findViewById(R.id.recycler_commentary)).getChildCount());
    }

    @Test
    public void leavingBeforeTheCommentsComeClosesTheirLoadingDialogs() throws Exception {
        open(LIVE);
        ViewPager pager = details.findViewById(R.id.viewpager);
        // Dialogs from loading the screen are allowed to close first, so the count of two below is
        // only the commentary's.
        waitFor(() -> showingDialogs().isEmpty());

        // The commentary asks, and the user leaves before its two sides are answered.
        answerLater("{}");
        page(pager, 2);
        waitFor(() -> showingDialogs().size() == 2);
        // Destroying the activity with both requests pending must dismiss both dialogs.
        controller.pause().stop().destroy();
        assertEquals(0, showingDialogs().size());
        details = null;
    }

    private static List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        // The shadow's list also holds dialogs already dismissed, so only those still showing are
        // kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    @Test
    public void theCommentaryListsOneRowPerOverForEachSide() {
        open(LIVE);
        View commentary = page(details.findViewById(R.id.viewpager), 2);
        ViewPager sides = commentary.findViewById(R.id.viewpagerScore);
        assertEquals("[AUS, IND]", titles(sides).toString());

        View home = page(sides, 0);
        // Two overs for each side give two rows per list.
        List<List<String>> overs = rows(home, R.id.recycler_commentary, 2);
        assertEquals("[Tom Reid (Batsman), Arjun Mehta (Bowler), Full and straight, driven to mid-off for one]", overs.get(0).toString());
        // The series title is shown on the commentary page too.
        assertEquals("Tri-Series T20 2026", text(home, R.id.matchNameTextView));
        View away = page(sides, 1);
        assertEquals("[Kiran Das (Batsman), Sam Carter (Bowler), Slower ball, lofted down the ground for four]",
                rows(away, R.id.recycler_commentary, 2).get(1).toString());
    }
}
