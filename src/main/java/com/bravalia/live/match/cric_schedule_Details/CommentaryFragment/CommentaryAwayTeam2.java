/*
 * Lists the away side's second-innings commentary, one row per over. onCreateView builds a fresh
 * list, a Volley queue and a spinner, shows the spinner, and FetchCommentary enqueues one GET for
 * common.Sid and common.Mid. The listener scans innings whose name contains "2nd" and whose teamId
 * equals the host activity's getAwayID(). It folds each over's comments into shared fields and
 * appends one CommentaryModel per over. The spinner closes on success, on a parse failure and on a
 * network error.
 */
package com.bravalia.live.match.cric_schedule_Details.CommentaryFragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bravalia.live.match.R;
import com.bravalia.live.match.common;
import com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.Adapter_Model.CommentaryAdapter;
import com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.Adapter_Model.CommentaryModel;
import com.bravalia.live.match.cric_schedule_Details.IndividualMatchDetailsActivity;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentaryAwayTeam2 extends Fragment {

    List<CommentaryModel> list;

    RecyclerView recyclerView;
    CommentaryAdapter adapter;

    TextView tv_name;

    RequestQueue requestQueue;

    private Handler handler;
    private AlertDialog dialog;

    String seriesName = "";

    /**
     * Overwritten per comment only when that comment has the key, so rows can carry a name or
     * image URL left over from an earlier comment or over.
     */
    String batsmanName = "", bowlerName = "";
    String batsmanLogo = "";
    String bowlerLogo = "";
    String commentText = "";


    public static CommentaryAwayTeam2 newInstance(String param1, String param2) {
        CommentaryAwayTeam2 fragment = new CommentaryAwayTeam2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_away_team2, container, false);

        recyclerView = view.findViewById(R.id.recycler_commentary);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setHasFixedSize(true);
        tv_name = view.findViewById(R.id.matchNameTextView);
        // Recreated with each view, so rows from a previous view are not added to again.
        list = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(view.getContext());

        final SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(view.getContext());
        builder.setTheme(R.style.Custom);
        dialog = builder.build();
        // Shown before the request is queued; Volley delivers the answer on the main thread later,
        // so this comes before the listener's dismiss.
        dialog.show();

        FetchCommentary();


        handler = new Handler();

        return view;
    }

    private void FetchCommentary() {
        // The ids are read now, at request time, so common.Sid and common.Mid must be set before
        // this fragment's view is created.
        String url = "http://origin-apinew.cricket.com.au/comments/" + common.Sid + "/" + common.Mid;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // An exception at any step lands in the catch; rows added before it stay visible
                // because the adapter is rebound after each over.
                try {
                    JSONObject meta = response.getJSONObject("meta");
                    JSONObject series = meta.getJSONObject("series");
                    seriesName = series.getString("name");
                    JSONObject commentary = response.getJSONObject("commentary");
                    JSONArray innings = commentary.getJSONArray("innings");
                    for (int i = 0; i < innings.length(); i++) {
                        JSONObject innings_obj = innings.getJSONObject(i);
                        String teamId = innings_obj.getString("teamId");
                        // Substring test: "2nd Innings" passes while "1st Innings" does not, so
                        // this fragment and CommentaryAwayTeam1 split the same response between
                        // them.
                        if (innings_obj.getString("name").contains("2nd")) {
                            // Requires an IndividualMatchDetailsActivity host; another host type
                            // throws ClassCastException and the parse stops with no rows.
                            if (teamId.equals(((IndividualMatchDetailsActivity) getActivity()).getAwayID())) {
                                if (innings_obj.has("overs")) {
                                    JSONArray overs = innings_obj.getJSONArray("overs");
                                    // Example: if an over has two balls with one comment each, the
                                    // fields end with the second ball's values, and those are what
                                    // the over's row shows.
                                    for (int y = 0; y < overs.length(); y++) {
                                        JSONObject overs_obj = overs.getJSONObject(y);
                                        // A missing "balls" or "comments" array throws and aborts
                                        // the rest of the parse; the catch closes the spinner.
                                        JSONArray balls = overs_obj.getJSONArray("balls");
                                        for (int z = 0; z < balls.length(); z++) {
                                            JSONObject balls_obj = balls.getJSONObject(z);
                                            JSONArray comments = balls_obj.getJSONArray("comments");

                                            for (int l = 0; l < comments.length(); l++) {
                                                JSONObject comments_obj = comments.getJSONObject(l);
                                                if (comments_obj.has("text")) {
                                                    commentText = comments_obj.getString("text");
                                                }

                                                if (comments_obj.has("batsmanName"))
                                                    batsmanName = comments_obj.getString("batsmanName");

                                                if (comments_obj.has("batsmanImageURL"))
                                                    batsmanLogo = comments_obj.getString("batsmanImageURL");

                                                if (comments_obj.has("bowlerImageURL"))
                                                    bowlerLogo = comments_obj.getString("bowlerImageURL");

                                                if (comments_obj.has("bowlerName"))
                                                    bowlerName = comments_obj.getString("bowlerName");

                                                // The title gets the same series name on each pass
                                                // and is set only when some matching over has a
                                                // comment.
                                                tv_name.setText(seriesName);


                                            }
                                        }

                                        // One entry per over, carrying the details of its last comment
                                        list.add(new CommentaryModel(seriesName, batsmanLogo, bowlerLogo, batsmanName, bowlerName, commentText));
                                        // Each over replaces the adapter with a new one over the
                                        // same growing list; the last adapter set shows every row.
                                        adapter = new CommentaryAdapter(list, getActivity());
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            }
                        }

                    }
                    dialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialog.dismiss();
            }
        });
        // Queueing starts the fetch on Volley's threads; both listeners later run on the main
        // thread, where touching the views is allowed.
        requestQueue.add(request);
    }

    /** The view's request and spinner go with it, so no answer comes back to a view that is gone. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        // Ends the queue's threads; a rebuilt view makes a new queue in onCreateView rather than
        // restarting this one.
        requestQueue.stop();
        // Needed when the view goes before any answer; dismissing a dialog already closed by a
        // listener changes nothing.
        dialog.dismiss();
    }
}
