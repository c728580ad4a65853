/*
 * Shows the first-innings scorecard of the match whose id is in MatchDetails.MatchID. onCreateView
 * finds the views and attaches batting and bowling adapters built from this fragment. It then
 * calls LoadScores, which sends one GET through the shared Volley queue to ScoreCardURL plus that
 * id. On success the handler replaces batsmen_data_list and bowling_data_list with rows from the
 * scorecard entry whose inng_num is 1, sets the team summary text and notifies both adapters; on a
 * network or parse failure it hides the progress bar and shows a Toast. The lists are public
 * fields swapped for new objects on each response, so code reading them must read the field
 * afresh.
 */
package com.bravalia.live.match.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravalia.live.match.ApplicationController;
import com.bravalia.live.match.GlobalConstants;
import com.bravalia.live.match.R;
import com.bravalia.live.match.RecyclerAdapter.Innings1BatAdapter;
import com.bravalia.live.match.RecyclerAdapter.Innings1BowlAdapter;
import com.bravalia.live.match.activites.MatchDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Innings1 extends Fragment {

    private LinearLayout innings_layout;
    private ListView listView, list_bowlings;
    /**
     * Left holding the last batcard entry parsed, since it is reassigned for every batsman row.
     */
    public JSONObject batsmen_object;
    public Innings1BatAdapter batsmen_adapter;
    public Innings1BowlAdapter bowling_adapter;
    /**
     * Each successful response swaps in new lists rather than clearing these, so an earlier
     * reference to a list keeps its old rows.
     */
    public ArrayList<GlobalConstants> batsmen_data_list = new ArrayList<GlobalConstants>();
    public ArrayList<GlobalConstants> bowling_data_list = new ArrayList<GlobalConstants>();
    /**
     * Made in onCreate for building the request URL, then reassigned to a fresh object per parsed
     * row, so after a response it may refer to the last row built rather than the object made in
     * onCreate.
     */
    GlobalConstants constants;
    ProgressBar progressBar;
    TextView bat_description;
    LinearLayout tablayout_bating, tablayout_bowling;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView runs, because LoadScores reads ScoreCardURL from it.
        constants = new GlobalConstants();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.innings_details, container, false);
        innings_layout = view.findViewById(R.id.innings_detail);
        progressBar = view.findViewById(R.id.progress_bar);
        listView = view.findViewById(R.id.list);
        list_bowlings = view.findViewById(R.id.list_bowlings);
        tablayout_bating = view.findViewById(R.id.tabllayout);
        tablayout_bowling = view.findViewById(R.id.tabllayout_bowl);
        bat_description = view.findViewById(R.id.Batteam_description);

        // initialize the adapter
        batsmen_adapter = new Innings1BatAdapter(this);
        // Both adapters are given the fragment itself rather than a list.
        bowling_adapter = new Innings1BowlAdapter(this);

        //set the adapter to list view
        listView.setAdapter(batsmen_adapter);
        list_bowlings.setAdapter(bowling_adapter);

        // Runs on each view creation, so a recreated view sends a fresh request.
        LoadScores(view);

        return view;
    }

    //load the batting scorecards
    private void LoadScores(final View view) {

            // With no match id no request is sent; the else branch only hides the progress bar.
            if (MatchDetails.MatchID != null) {

                //Path of the list Raw data
                String url = constants.ScoreCardURL + MatchDetails.MatchID;

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Fresh lists replace the old ones before parsing, so a failure
                            // part-way leaves these partly filled.
                            batsmen_data_list = new ArrayList<>();
                            bowling_data_list = new ArrayList<>();
                            // The tables are shown before the JSON is read, so they stay visible
                            // even when parsing fails.
                            tablayout_bating.setVisibility(View.VISIBLE);
                            tablayout_bowling.setVisibility(View.VISIBLE);

                            JSONObject jsonObject = new JSONObject(response);
                            // A response without a scorecard array throws here and goes straight
                            // to the catch block, with the new lists still empty.
                            JSONArray subArray = jsonObject.getJSONArray("scorecard");
                            int sub_array_length = subArray.length();

                            for (int i = 0; i < sub_array_length; i++) {
                                JSONObject object = subArray.getJSONObject(i);
                                // get().toString() accepts the innings number as either a JSON
                                // number or a string: 1 and "1" both give "1", while 2 is skipped.
                                String innings_id = object.get("inng_num").toString();

                                // Every entry with this number is processed, so two such entries
                                // would append both sets of rows and leave the summary from the
                                // later one.
                                if (innings_id.equals("1")) {

                                    String batting_team = object.getString("batteam");
                                    String runs = object.getString("runs");
                                    String overs = object.getString("overs");
                                    // Team "A", runs "150" and overs "20" give "A:150(20 /Ovs)".
                                    bat_description.setText(batting_team + ":" + runs + "(" + overs + " /Ovs)");

                                    //get the data form batcard array
                                    JSONArray batsmen_details = object.getJSONArray("batcard");
                                    int batsmen_array_size = batsmen_details.length();

                                    // A new GlobalConstants per batsman keeps list entries from
                                    // sharing one object; reusing one would make every row show
                                    // the last batsman.
                                    for (int j = 0; j < batsmen_array_size; j++) {
                                        batsmen_object = batsmen_details.getJSONObject(j);
                                        constants = new GlobalConstants();
                                        // getString throws on any missing key, so one batsman
                                        // without, say, a six field aborts the whole parse.
                                        constants.ball_ing1 = batsmen_object.getString("balls");
                                        constants.outdescription_ing1 = batsmen_object.getString("dismissal");
                                        constants.four_ing1 = batsmen_object.getString("fours");
                                        constants.run_ing1 = batsmen_object.getString("runs");
                                        // The batsman's name goes into batsmanId_ing1; no separate
                                        // id is read.
                                        constants.batsmanId_ing1 = batsmen_object.getString("name");
                                        constants.six_ing1 = batsmen_object.getString("six");

                                        batsmen_data_list.add(constants);
                                    }

                                    //get the data from BowlCard Array
                                    JSONArray bowl_array = object.getJSONArray("bowlcard");
                                    int bowl_array_length = bowl_array.length();

                                    for (int k = 0; k < bowl_array_length; k++) {
                                        constants = new GlobalConstants();
                                        JSONObject bowling_object = bowl_array.getJSONObject(k);
                                        // The bowling row keeps maidens, no-balls and wides as
                                        // well as overs, runs and wickets, each as the raw JSON
                                        // text.
                                        constants.maiden = bowling_object.getString("maidens");
                                        constants.bowlerId = bowling_object.getString("name");
                                        constants.noball = bowling_object.getString("nballs");
                                        constants.bowler_over = bowling_object.getString("overs");
                                        constants.run = bowling_object.getString("runs");
                                        constants.bowler_wicket = bowling_object.getString("wickets");
                                        constants.wideball = bowling_object.getString("wides");

                                        bowling_data_list.add(constants);
                                    }

                                    //get the  Next Batsman
                                    if (object.has("next_batsman")) {
                                        String next_batsman = object.getString("next_batsman");
                                    }

                                    //get the data from Extras
                                    JSONObject extra_object = object.getJSONObject("extras");
                                    String bys = extra_object.getString("byes");
                                    String batting_score = extra_object.getString("total");
                                    String leg_bys = extra_object.getString("lbyes");
                                    String wide_ball = extra_object.getString("wides");
                                    String no_ball = extra_object.getString("nballs");
                                    String penalty = extra_object.getString("penalty");

                                    //get the data of the fallofwicket
                                    JSONArray Fow_array = object.getJSONArray("fall_wickets");
                                    int size = Fow_array.length();
                                    for (int s = 0; s < size; s++) {
                                        JSONObject data = Fow_array.getJSONObject(s);
                                        String wicket_name = data.getString("name");
                                        String new_score = data.getString("score");
                                        String wicket_number = data.getString("wkt_num");
                                        String over_number = data.getString("overs");
                                    }
                                }
                            }
                            // Notification comes only after every entry is parsed; until then the
                            // adapters are not told the lists changed.
                            batsmen_adapter.notifyDataSetChanged();
                            bowling_adapter.notifyDataSetChanged();

                            // The progress bar is hidden on each exit path: here, in the catch, in
                            // the error listener and when there is no match id.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // The message is the JSONException text, and the rows parsed before
                            // the failure stay in the lists without the adapters being notified.
                            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // The message is picked by the class of the Volley error, first match
                        // wins; an error of none of these classes leaves it null, which the
                        // concatenation below turns into the text "null".
                        String message = null;
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }

                        // The chosen message is followed by "Error: " in the Toast.
                        Toast.makeText(view.getContext(), message + "Error: ", Toast.LENGTH_LONG).show();
                    }
                });
                // Access the RequestQueue through your singleton class.
                ApplicationController.getInstance().addToRequestQueue(stringRequest, "string_req");
            } else {
                // No request and no message in this case; the view shows the layout as inflated.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
    }
}
