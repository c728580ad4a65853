/*
 * Fetches the points table for one fixed season and shows it in a RecyclerView. onCreate appends
 * SEASON to GlobalConstants' TeamPointsURL and queues a Volley JsonArrayRequest under the tag
 * "points_req". The reply handler turns each array element into a TeamPointsModel, then sets a new
 * TeamPointsAdapter. The progress bar stays visible until the reply or an error arrives. A parse
 * or network failure shows its message in a long Toast and sets no adapter.
 */
package com.bravalia.live.match.activites;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bravalia.live.match.ApplicationController;
import com.bravalia.live.match.DataModels.TeamPointsModel;
import com.bravalia.live.match.GlobalConstants;
import com.bravalia.live.match.R;
import com.bravalia.live.match.RecyclerAdapter.TeamPointsAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The points table of the 2020 season, the season whose sides TeamPointsAdapter has flags for.
 * Entries are {shortName, played, won, lost, tied, points}.
 */
public class PointsTable extends AppCompatActivity {

    /**
     * Joined to TeamPointsURL with no separator, so the URL ends with exactly this text.
     */
    private static final String SEASON = "2020";

    ProgressBar progressBar;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the toolbar, progress_bar and recyclerView ids looked up below.
        setContentView(R.layout.activity_teams);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Points Table");
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String url = new GlobalConstants().TeamPointsURL + SEASON;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            // As in Teams, the progress bar is hidden on success, parse failure and network error.
            progressBar.setVisibility(View.GONE);
            try {
                // The whole list is built before any adapter is set, so one bad element leaves the
                // screen with no rows rather than a partial table.
                List<TeamPointsModel> list = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject team = response.getJSONObject(i);
                    // getString turns numeric JSON values into text, so played 14 arrives as "14".
                    // A missing key throws, which ends the loop and skips the adapter.
                    list.add(new TeamPointsModel(team.getString("shortName"), team.getString("played"),
                            team.getString("won"), team.getString("lost"), team.getString("tied"),
                            team.getString("points")));
                }
                // Inside the lambda, this is the activity, which the adapter receives as its
                // context.
                recyclerView.setAdapter(new TeamPointsAdapter(list, this));
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
        });
        ApplicationController.getInstance().addToRequestQueue(request, "points_req");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
