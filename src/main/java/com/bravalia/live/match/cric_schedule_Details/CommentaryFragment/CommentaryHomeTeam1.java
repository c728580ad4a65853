/*
 * Lists the home side's first-innings commentary, one row per over. onCreateView sets up the list,
 * a new Volley queue and a spinner, then FetchCommentary requests the comments for common.Sid and
 * common.Mid. The listener keeps innings whose name contains "1st" and whose teamId equals
 * common.Homeid. It reads each over's comments into shared fields and appends a CommentaryModel
 * per over before rebinding the adapter. The host activity is never consulted; all ids come from
 * the shared common values.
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

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentaryHomeTeam1 extends Fragment {

    List<CommentaryModel> list;

    RecyclerView recyclerView;
    CommentaryAdapter adapter;

    TextView tv_name;

    RequestQueue requestQueue;

    private Handler handler;
    private AlertDialog dialog;

    /**
     * Shared across the whole parse: each comment overwrites only the keys it has, so absent keys
     * keep whatever an earlier comment set.
     */
    String batsmanName = "", bowlerName = "";
    String batsmanLogo = "";
    String bowlerLogo = "";
    String commentText = "";
    String seriesName = "";


    public static CommentaryHomeTeam1 newInstance(String param1, String param2) {
        CommentaryHomeTeam1 fragment = new CommentaryHomeTeam1();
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
        // Uses the same layout as the away fragments, so the view ids looked up below are shared
        // with them.
        final View view = inflater.inflate(R.layout.fragment_away_team2, container, false);

        recyclerView = view.findViewById(R.id.recycler_commentary);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setHasFixedSize(true);
        tv_name = view.findViewById(R.id.matchNameTextView);
        // Fresh per view; a rebuilt view starts from zero rows.
        list = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(view.getContext());

        final SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(view.getContext());
        builder.setTheme(R.style.Custom);
        dialog = builder.build();
        // Shown first; the response cannot arrive before onCreateView returns because Volley posts
        // it to the main thread.
        dialog.show();

        FetchCommentary();


        handler = new Handler();

        return view;
    }


    private void FetchCommentary() {
        // common.Sid and common.Mid are read here, while common.Homeid is read only when the
        // response arrives, so it must be set by then.
        String url = "http://origin-apinew.cricket.com.au/comments/" + common.Sid + "/" + common.Mid;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any failure in the scan goes to the catch; the rows bound so far remain on
                // screen.
                try {
                    JSONObject meta = response.getJSONObject("meta");
                    JSONObject series = meta.getJSONObject("series");
                    seriesName = series.getString("name");
                    JSONObject commentary = response.getJSONObject("commentary");
                    JSONArray innings = commentary.getJSONArray("innings");
                    for (int i = 0; i < innings.length(); i++) {
                        JSONObject innings_obj = innings.getJSONObject(i);
                        String teamId = innings_obj.getString("teamId");
                        if (innings_obj.getString("name").contains("1st")) {
                            // Matches against common.Homeid, so no cast of the host activity is
                            // needed.
                            if (teamId.equals(common.Homeid)) {
                                // Innings with no overs array contribute nothing.
                                if (innings_obj.has("overs")) {
                                    JSONArray overs = innings_obj.getJSONArray("overs");
                                    // Worked case: a matching innings with five overs adds five
                                    // rows, in the order the overs appear in the array.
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

                                                // Reset to the same series name on each comment;
                                                // with no comments in any matching innings, the
                                                // title is never set.
                                                tv_name.setText(seriesName);


                                            }
                                        }

                                        // One entry per over, carrying the details of its last comment
                                        list.add(new CommentaryModel(seriesName, batsmanLogo, bowlerLogo, batsmanName, bowlerName, commentText));
                                        // A fresh adapter on the same list after each over keeps
                                        // the screen in step with the rows parsed so far.
                                        adapter = new CommentaryAdapter(list, getContext());
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            }
                        }

                    }


                    // Closes the spinner whether or not any innings matched.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors add no rows; the spinner is the only thing changed.
                error.printStackTrace();
                dialog.dismiss();
            }
        });
        // The listeners run on the main thread once the queue's threads finish the request.
        requestQueue.add(request);
    }

    /** The view's request and spinner go with it, so no answer comes back to a view that is gone. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        // Halts this queue's threads; onCreateView makes a new queue for a rebuilt view.
        requestQueue.stop();
        // Covers a view that goes before the answer; a dialog already closed stays closed.
        dialog.dismiss();
    }
}
