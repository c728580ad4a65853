/*
 * Shows the match feed in one list and routes drawer taps to other screens. onCreate wires the
 * toolbar, drawer and lists, renders the still-empty list, then starts a single GET request. Its
 * response fills the shared matches list and calls showMatches again, which rebuilds the adapter
 * for the mode held in showLive. Drawer taps reach onDrawerItem through a touch listener, which
 * either flips showLive and re-renders from the loaded matches or starts another screen.
 */
package com.bravalia.live.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bravalia.live.match.DataModels.LiveModel;
import com.bravalia.live.match.DataModels.NavDrawerModel;
import com.bravalia.live.match.RecyclerAdapter.LiveAdapter;
import com.bravalia.live.match.RecyclerAdapter.LiveAdapterNew;
import com.bravalia.live.match.RecyclerAdapter.NavDrawerAdapter;
import com.bravalia.live.match.activites.MatchDetails;
import com.bravalia.live.match.activites.PointsTable;
import com.bravalia.live.match.activites.Teams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: the matches of the feed, live ones first, and a drawer that switches between
 * the live and the full list and opens Teams, the Points Table and the Scorecard.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The response must be an object whose matches array holds series, homeTeam, awayTeam and
     * scores objects for each entry.
     */
    private static final String MATCHES_URL = "http://origin-apinew.cricket.com.au/matches";
    /**
     * Order matters: onDrawerItem switches on these indexes, and showMatches uses entries 0 and 1
     * as toolbar titles.
     */
    private static final String[] DRAWER_TITLES = {"Live Matches", "All Matches", "Teams", "Points Table", "Scorecard"};
    /**
     * Parallel to DRAWER_TITLES: five icons for five titles, matched by index.
     */
    private static final Integer[] DRAWER_ICONS = {R.drawable.ball, R.drawable.vs, R.drawable.bgprofile, R.drawable.ground, R.drawable.csk};

    private DrawerLayout drawerLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Filled by the one response of loadMatches and never cleared; both list modes read from it.
     */
    private final List<LiveModel> matches = new ArrayList<>();
    /**
     * True shows Live Matches, false All Matches; drawer rows 0 and 1 set it.
     */
    private boolean showLive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // syncState after adding the listener makes the toolbar icon match the drawer's current
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<NavDrawerModel> titles = new ArrayList<>();
        for (String title : DRAWER_TITLES) {
            titles.add(new NavDrawerModel(title));
        }
        RecyclerView drawerList = findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(new NavDrawerAdapter(this, titles, DRAWER_ICONS));
        // NavDrawerAdapter sets no click listener, so a single tap on a row is caught here.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks a completed single tap, which is what the intercept check
                // below looks for.
                return true;
            }
        });
        drawerList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Null when the touch lands on empty space below the last row.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // The detector returns true only for events its listener handles, here the lift of
                // a single tap, so a scroll or long press opens nothing.
                if (child != null && tapDetector.onTouchEvent(e)) {
                    // RecyclerView can report NO_POSITION (-1) during layout changes; that value
                    // matches no case in onDrawerItem.
                    onDrawerItem(rv.getChildAdapterPosition(child));
                }
                // Returning false leaves every event to the RecyclerView, so the drawer still
                // scrolls.
                return false;
            }
        });

        // Runs before any data arrives, so the first frame shows an empty list under the Live
        // Matches title.
        showMatches();
        // Asynchronous; its response calls showMatches again once matches is filled.
        loadMatches();
    }

    private void onDrawerItem(int position) {
        // Closes first, for every row, even an index with no case.
        drawerLayout.closeDrawers();
        switch (position) {
            case 0:
            case 1:
                // Row 0 sets showLive true and row 1 false; the list is then rebuilt from the
                // loaded matches without a new request.
                showLive = position == 0;
                showMatches();
                break;
            case 2:
                startActivity(new Intent(this, Teams.class));
                break;
            case 3:
                startActivity(new Intent(this, PointsTable.class));
                break;
            case 4:
                // Until the feed has loaded, matches is empty and this row does nothing;
                // afterwards it opens the first match in feed order, which need not be live.
                if (!matches.isEmpty()) {
                    startActivity(new Intent(this, MatchDetails.class).putExtra("MatchID", matches.get(0).getMatchid()));
                }
                break;
        }
    }

    /** Live Matches lists the LIVE and INPROGRESS matches; All Matches lists every one. */
    private void showMatches() {
        // Needs setSupportActionBar from onCreate, or getSupportActionBar returns null; showLive
        // picks title 0 or 1.
        getSupportActionBar().setTitle(DRAWER_TITLES[showLive ? 0 : 1]);
        if (showLive) {
            List<Object> live = new ArrayList<>();
            for (LiveModel match : matches) {
                // Exact, case-sensitive comparison: a match with status "Live" or "COMPLETED" is
                // left out.
                if (match.getStatus().equals("LIVE") || match.getStatus().equals("INPROGRESS")) {
                    live.add(match);
                }
            }
            // Gets the filtered list and its size, e.g. 3 live out of 10 loaded passes a 3-item
            // list and count 3; a new adapter is set on every call.
            recyclerView.setAdapter(new LiveAdapterNew(this, live, live.size()));
        } else {
            // The full list is passed as is, in feed order with every status.
            recyclerView.setAdapter(new LiveAdapter(matches));
        }
    }

    private void loadMatches() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, MATCHES_URL, null, response -> {
            // Hidden before parsing, so it goes away even when parsing throws.
            progressBar.setVisibility(View.GONE);
            try {
                // A missing or non-array matches key throws here and nothing is added.
                JSONArray array = response.getJSONArray("matches");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject match = array.getJSONObject(i);
                    JSONObject series = match.getJSONObject("series");
                    JSONObject home = match.getJSONObject("homeTeam");
                    JSONObject away = match.getJSONObject("awayTeam");
                    JSONObject scores = match.getJSONObject("scores");
                    // A missing key in any entry throws and ends the loop, but entries added
                    // before it stay: a bad fourth entry leaves three matches.
                    matches.add(new LiveModel(series.getString("id"), match.getString("id"), series.getString("name"),
                            match.getString("name"), match.getString("status"), match.getString("matchSummaryText"),
                            home.getString("id"), home.getString("name"), home.getString("shortName"), home.getString("logoUrl"),
                            scores.getString("homeScore"), scores.getString("homeOvers"),
                            away.getString("id"), away.getString("name"), away.getString("shortName"), away.getString("logoUrl"),
                            scores.getString("awayScore"), scores.getString("awayOvers")));
                }
            } catch (JSONException e) {
                // Shows the parser's message, then carries on to showMatches.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
            // Renders whatever was parsed, even after a JSONException.
            showMatches();
        }, error -> {
            // On a network or HTTP error matches stays empty, so the list stays blank.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
        });
        // Volley runs both callbacks on the main thread, which is why they touch views directly.
        ApplicationController.getInstance().addToRequestQueue(request, "matches_req");
    }
}
