/*
 * Fetches one match's full commentary feed as JSON and keeps only the innings whose name contains
 * "2nd" and whose teamId equals the host activity's home id. onCreateView builds the list, a fresh
 * Volley queue and a spinner, then calls FetchCommentary, whose response listener walks innings,
 * overs, balls and comments in that order. The string fields hold running state across that walk:
 * each comment overwrites only the keys it carries, and the values standing when an over ends
 * become that over's row. onDestroyView cancels the queue and closes the spinner.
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

/**
 * Tab showing the commentary of the home side's second innings, one row per over as in the other
 * three tabs. The feed is fetched once, when the view is created, and nothing refreshes it
 * afterwards.
 */
public class CommentaryHomeTeam2 extends Fragment {

    RecyclerView recyclerView;
    CommentaryAdapter adapter;
    TextView tv_name;
    RequestQueue requestQueue;
    /**
     * Grows by one entry per matching over while the response is parsed, and every adapter created
     * there is given this same list.
     */
    List<CommentaryModel> list;
    String seriesName="";
    /**
     * Running values for the parse. They start empty and are never reset between comments or
     * overs, so a key missing from a comment keeps the previous comment's value. An empty logo
     * makes the adapter show its placeholder.
     */
    String batsmanName="";
    String bowlerName="";
    String batsmanLogo="";
    String bowlerLogo="";
    String commentText="";
    private AlertDialog dialog;
    private Handler mHandler;


    public CommentaryHomeTeam2() {
        // Required empty public constructor
    }

    public static CommentaryHomeTeam2 newInstance(String param1, String param2) {
        CommentaryHomeTeam2 fragment = new CommentaryHomeTeam2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_away_team2, container, false);
        recyclerView=view.findViewById(R.id.recycler_commentary);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Declares that adapter changes don't alter the RecyclerView's own size, so row changes
        // don't force a full relayout of the parent.
        recyclerView.setHasFixedSize(true);
        // One queue per view: onDestroyView stops it, and the next onCreateView builds a new one.
        requestQueue= Volley.newRequestQueue(view.getContext());
        tv_name=view.findViewById(R.id.matchNameTextView);
        list=new ArrayList<>();

        dialog = new SpotsDialog.Builder().setContext(view.getContext()).setTheme(R.style.Custom).build();


        // The spinner stays up until the response or error listener dismisses it, or the view is
        // destroyed.
        dialog.show();




        FetchCommentary();


        mHandler = new Handler();

        return view;
    }

    private void FetchCommentary() {

        // The ids come from common.Sid and common.Mid, which must already be set when this tab is
        // created. The request is a plain GET with no body.
        String url= "http://origin-apinew.cricket.com.au/comments/"+common.Sid+"/" +common.Mid ;


        // Volley delivers both listeners on the main thread, so they can update views directly.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // meta.series.name and commentary.innings are required. If either key is
                    // missing, getJSONObject throws, the catch below closes the spinner, and no
                    // row is added.
                    JSONObject meta=response.getJSONObject("meta");
                    JSONObject series=meta.getJSONObject("series");
                    seriesName=series.getString("name");
                    JSONObject commentaryObj=response.getJSONObject("commentary");
                    JSONArray InningsArray=commentaryObj.getJSONArray("innings");
                    for(int i=0;i<InningsArray.length();i++){
                        JSONObject InningsObj=InningsArray.getJSONObject(i);

                        // Innings without a teamId are skipped. The name test is a substring
                        // match, so "2nd Innings" passes and "1st Innings" does not. The teamId is
                        // compared as a string with getHomeId().
                        if(InningsObj.has("teamId")) {
                            String teamID = InningsObj.getString("teamId");
                            String inningsName = InningsObj.getString("name");
                            if (inningsName.contains("2nd")) {
                                // The cast assumes the host is IndividualMatchDetailsActivity.
                                // Otherwise the ClassCastException lands in the catch below, which
                                // closes the spinner.
                                if (teamID.equals(((IndividualMatchDetailsActivity) getActivity()).getHomeId())) {

                                    if (InningsObj.has("overs")) {
                                        JSONArray OverArray = InningsObj.getJSONArray("overs");
                                        for (int j = 0; j < OverArray.length(); j++) {
                                            JSONObject OverObj = OverArray.getJSONObject(j);
                                            // Unlike overs, balls and comments are read without a
                                            // has check. An over or ball missing them throws and
                                            // ends the walk, while overs already added stay in the
                                            // list and on screen.
                                            JSONArray BallsArray = OverObj.getJSONArray("balls");
                                            for (int k = 0; k < BallsArray.length(); k++) {

                                                JSONObject BallsObj = BallsArray.getJSONObject(k);
                                                JSONArray Comments = BallsObj.getJSONArray("comments");
                                                for (int l = 0; l < Comments.length(); l++) {
                                                    JSONObject CommentObj = Comments.getJSONObject(l);

                                                    // Each key is copied only when present, so a later
                                                    // comment in the over overwrites earlier values, and
                                                    // absent keys keep theirs.
                                                    if (CommentObj.has("text")) {
                                                        commentText = CommentObj.getString("text");
                                                    }
                                                    if (CommentObj.has("batsmanName")) {
                                                        batsmanName = CommentObj.getString("batsmanName");
                                                    }
                                                    if (CommentObj.has("batsmanImageURL")) {
                                                        batsmanLogo = CommentObj.getString("batsmanImageURL");
                                                    }
                                                    if (CommentObj.has("bowlerImageURL")) {
                                                        bowlerLogo = CommentObj.getString("bowlerImageURL");
                                                    }

                                                    if (CommentObj.has("bowlerName")) {
                                                        bowlerName = CommentObj.getString("bowlerName");
                                                    }
                                                    // seriesName is fixed before the loops start, so
                                                    // every call here shows the same title.
                                                    tv_name.setText(seriesName);


                                                }
                                            }


                                                // Runs once per over, after all its balls, so the
                                                // row carries whatever the last comments left.
                                                // Example: an over of six balls with one comment
                                                // each gives one row with the sixth ball's text and
                                                // names.
                                                list.add(new CommentaryModel(seriesName, batsmanLogo, bowlerLogo, batsmanName, bowlerName, commentText));
                                                // A new adapter over the same list is attached after
                                                // each over, so the rows shown grow as overs are
                                                // read. The spinner is dismissed after the first
                                                // matching over.
                                                adapter = new CommentaryAdapter(list, getContext());
                                                recyclerView.setAdapter(adapter);


                                                dialog.dismiss();


                                        }
                                    }


                                }
                            }
                        }
                    }
                    // Closes the spinner even when no innings matched and the list stays empty.
                    dialog.dismiss();


                }catch (Exception e){

                    e.printStackTrace();
                    dialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, the list stays empty and only the spinner is closed.
                error.printStackTrace();
                dialog.dismiss();

            }
        });

        requestQueue.add(jsonObjectRequest);

    }

    /** The view's request and spinner go with it, so no answer comes back to a view that is gone. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        // Stopping halts this queue's threads. A later onCreateView creates a new queue instead of
        // reusing this one.
        requestQueue.stop();
        dialog.dismiss();
    }

}
