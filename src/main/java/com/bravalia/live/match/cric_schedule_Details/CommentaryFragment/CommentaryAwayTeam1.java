/*
 * Shows the away side's first-innings commentary as a list with one row per over. onCreateView
 * builds the list, a fresh Volley queue and a spinner, and FetchCommentary sends one GET built
 * from common.Sid and common.Mid. The response listener keeps innings whose name contains "1st"
 * and whose teamId equals the host activity's getAwayID(). It folds each over's comments into
 * shared fields and rebinds the adapter after every over. Success, a parse failure and a network
 * error each close the spinner.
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

public class CommentaryAwayTeam1 extends Fragment {
    Handler handler;
    List<CommentaryModel> list;
    RecyclerView recyclerView;
    RequestQueue requestQueue;
    TextView tv_name;
    String seriesName = "";
    /**
     * Scratch values that a comment overwrites only when it carries the key, so a missing key
     * keeps the value of an earlier comment, even one from a previous over.
     */
    String batsmanName = "", bowlerName = "";
    String batsmanLogo = "";
    String bowlerLogo = "";
    String commentText = "";
    private CommentaryAdapter adapter;
    private AlertDialog dialog;

    public static CommentaryAwayTeam1 newInstance(String param1, String param2) {
        CommentaryAwayTeam1 fragment = new CommentaryAwayTeam1();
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
        // A new empty list for each view, so a view that is rebuilt starts with no rows instead of
        // adding to the old ones.
        list = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(view.getContext());

        final SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(view.getContext());
        builder.setTheme(R.style.Custom);
        dialog = builder.build();

        // This only enqueues the request; Volley posts the response to the main thread later, so
        // the show below still runs before any dismiss.
        FetchCommentary();

        dialog.show();

        return view;
    }

    private void FetchCommentary() {


        // common.Sid and common.Mid are read when the request is built, so they must be set before
        // the view is created, and later changes do not reach this request.
        String url = "http://origin-apinew.cricket.com.au/comments/" + common.Sid + "/" + common.Mid;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any exception in this block ends in the catch; rows already added stay in the
                // list and on screen, since the adapter is rebound after each over.
                try {
                    JSONObject meta = response.getJSONObject("meta");
                    JSONObject series = meta.getJSONObject("series");
                    seriesName = series.getString("name");
                    JSONObject commentary = response.getJSONObject("commentary");
                    JSONArray innings = commentary.getJSONArray("innings");
                    for (int i = 0; i < innings.length(); i++) {
                        JSONObject innings_obj = innings.getJSONObject(i);
                        String teamId = innings_obj.getString("teamId");
                        // Substring test on the innings name: "1st Innings" passes and "2nd
                        // Innings" does not, and each matching innings appends its overs to the
                        // same list.
                        if (innings_obj.getString("name").contains("1st")) {
                            // The cast needs the host to be IndividualMatchDetailsActivity; any
                            // other host throws ClassCastException, which the catch turns into a
                            // closed spinner and no rows.
                            if (teamId.equals(((IndividualMatchDetailsActivity) getActivity()).getAwayID())) {
                                if (innings_obj.has("overs")) {
                                    JSONArray overs = innings_obj.getJSONArray("overs");
                                    // Worked case: three overs give three rows; if the third
                                    // over's comments lack bowlerName, its row shows the bowler
                                    // from the second over.
                                    for (int y = 0; y < overs.length(); y++) {
                                        JSONObject overs_obj = overs.getJSONObject(y);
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

                                                tv_name.setText(seriesName);


                                            }
                                        }

                                        // One entry per over, carrying the details of its last comment
                                        list.add(new CommentaryModel(seriesName, batsmanLogo, bowlerLogo, batsmanName, bowlerName, commentText));

                                        // A new adapter over the same list is set after every
                                        // over; once the loop ends, the last one shows all rows.
                                        adapter = new CommentaryAdapter(list, getContext());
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
        // Volley runs the request on its own threads and delivers both listeners on the main
        // thread, which is why they may touch views.
        requestQueue.add(request);
    }

    /** The view's request and spinner go with it, so no answer comes back to a view that is gone. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        // Stopping ends the queue's dispatch threads; a rebuilt view creates a fresh queue rather
        // than restarting this one.
        requestQueue.stop();
        // Covers the case where the view goes before any answer; a dialog already dismissed by a
        // listener is left as it is.
        dialog.dismiss();
    }
}
