/*
 * Shows the fourth innings of a match's scorecard. onCreateView binds the layout's lists, header
 * and progress bar, attaches both adapters and calls score_board, which sends one Volley GET for
 * the match named by MatchDetails.MatchID. The response handler parses the scorecard array and
 * fills fresh batting and bowling lists from the entry whose inng_num is 4. It then sets the
 * header text and notifies both adapters. Each way out of score_board (success, JSON failure,
 * network failure or a null match id) hides the progress bar, and both failure paths also show a
 * Toast.
 */
package com.bravalia.live.match.fragments;

import android.app.Activity;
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
import com.bravalia.live.match.RecyclerAdapter.Innings4BatAdapter;
import com.bravalia.live.match.RecyclerAdapter.Innings4BowlAdapter;
import com.bravalia.live.match.activites.MatchDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scorecard tab for the fourth innings. It fetches the whole match scorecard and keeps only the
 * entry whose inng_num is 4.
 */
public class Innings4 extends Fragment {

    /**
     * Each response assigns a new list here rather than clearing this one; the adapters receive
     * the fragment itself, not these lists.
     */
    public ArrayList<GlobalConstants> batsmen_data_list = new ArrayList<GlobalConstants>();
    public ArrayList<GlobalConstants> bowling_data_list = new ArrayList<GlobalConstants>();
    public Innings4BatAdapter batsmen_adapter;
    public Innings4BowlAdapter bowling_adapter;
    /**
     * Holds the last batcard row parsed, and keeps it between responses.
     */
    public JSONObject batsmen_object;
    ProgressBar progressBar;
    TextView bat_description;
    /**
     * score_board reads ScoreCardURL from this object, but the parsing loops reassign it to each
     * new row, so after a response it refers to the last row added.
     */
    GlobalConstants constants;
    LinearLayout tablayout_bating, tablayout_bowling;
    private ListView listView;
    private ListView list_bowlings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView in the fragment life cycle, so constants exists when
        // score_board builds the URL.
        constants = new GlobalConstants();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.innings_details, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        listView = view.findViewById(R.id.list);
        list_bowlings = view.findViewById(R.id.list_bowlings);
        bat_description = view.findViewById(R.id.Batteam_description);
        tablayout_bating = view.findViewById(R.id.tabllayout);
        tablayout_bowling = view.findViewById(R.id.tabllayout_bowl);
        // Both adapters exist before score_board runs, so the response handler always has them to
        // notify.
        batsmen_adapter = new Innings4BatAdapter(this);
        bowling_adapter = new Innings4BowlAdapter(this);
        listView.setAdapter(batsmen_adapter);
        list_bowlings.setAdapter(bowling_adapter);
        // Called last, after every view field is set, because the callbacks use progressBar, the
        // table layouts and bat_description; each new view sends a new request.
        score_board(view);
        return view;
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void score_board(final View view) {
        // With no match id no request is sent, and the else branch only hides the progress bar.
        if (MatchDetails.MatchID != null) {
            // The id is appended with no separator: for MatchID "1234" the URL is ScoreCardURL
            // immediately followed by 1234.
            String serviceUrl = constants.ScoreCardURL + MatchDetails.MatchID;
            StringRequest strReq = new StringRequest(Request.Method.GET, serviceUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Fresh lists on every response, so a repeated answer does not add its
                        // rows to the previous ones.
                        batsmen_data_list = new ArrayList<>();
                        bowling_data_list = new ArrayList<>();
                        // The tables become visible for any parsable response, including one that
                        // has no fourth-innings entry.
                        tablayout_bating.setVisibility(View.VISIBLE);
                        tablayout_bowling.setVisibility(View.VISIBLE);
                        JSONObject jObj = new JSONObject(response);
                        // getJSONArray throws if "scorecard" is absent or not an array, so control
                        // goes straight to the catch with the tables already made visible.
                        JSONArray score_card = jObj.getJSONArray("scorecard");
                        int sc = score_card.length();
                        for (int i = 0; i < sc; i++) {
                            JSONObject scorecard = score_card.getJSONObject(i);
                            // A numeric 4 and the string "4" both match after toString(). When no
                            // entry matches, the lists stay empty and the header is not touched.
                            if (scorecard.get("inng_num").toString().equals("4")) {
                                String batteam = scorecard.getString("batteam");
                                String bowlteam = scorecard.getString("bowlteam");
                                String runs = scorecard.getString("runs");
                                String wickets = scorecard.getString("wickets");
                                String overs = scorecard.getString("overs");

                                // For batteam "IND", runs "245" and overs "50.0" the header reads
                                // "IND:245(50.0 /Ovs)".
                                bat_description.setText(batteam + ":" + runs + "(" + overs + " /Ovs)");

                                // Every key read here with getString, getJSONArray or
                                // getJSONObject is required; a missing one throws JSONException,
                                // skips the adapter notifications and lands in the catch.
                                // Android's getString turns numbers into text, so a numeric runs
                                // of 45 becomes "45".
                                JSONArray batcard = scorecard.getJSONArray("batcard");

                                int batcardLen = batcard.length();
                                for (int j = 0; j < batcardLen; j++) {
                                    // Rows are appended in batcard order, one new GlobalConstants
                                    // per batsman.
                                    batsmen_object = batcard.getJSONObject(j);
                                    constants = new GlobalConstants();
                                    constants.ball_ing1 = batsmen_object.getString("balls");
                                    constants.outdescription_ing1 = batsmen_object.getString("dismissal");
                                    constants.four_ing1 = batsmen_object.getString("fours");
                                    constants.run_ing1 = batsmen_object.getString("runs");
                                    constants.batsmanId_ing1 = batsmen_object.getString("name");
                                    constants.six_ing1 = batsmen_object.getString("six");
                                    batsmen_data_list.add(constants);
                                }
                                JSONArray bowlcard = scorecard.getJSONArray("bowlcard");
                                int bowlcardLen = bowlcard.length();
                                for (int p = 0; p < bowlcardLen; p++) {
                                    constants = new GlobalConstants();
                                    JSONObject bowlobj = bowlcard.getJSONObject(p);
                                    constants.maiden = bowlobj.getString("maidens");
                                    constants.bowlerId = bowlobj.getString("name");
                                    constants.noball = bowlobj.getString("nballs");
                                    constants.bowler_over = bowlobj.getString("overs");
                                    constants.run = bowlobj.getString("runs");
                                    constants.bowler_wicket = bowlobj.getString("wickets");
                                    constants.wideball = bowlobj.getString("wides");

                                    // Appended in bowlcard order.
                                    bowling_data_list.add(constants);

                                }
                                // Checked first because getString throws on a missing key, which
                                // would abort the whole parse.
                                if (scorecard.has("next_batsman")) {
                                    String next_batsman = scorecard.getString("next_batsman");
                                }
                                // extras and fall_wickets are also required, so a response lacking
                                // either fails after both lists have already been filled.
                                JSONObject extrasobj = scorecard.getJSONObject("extras");
                                String byes = extrasobj.getString("byes");
                                String total = extrasobj.getString("total");
                                String lbyes = extrasobj.getString("lbyes");
                                String wides = extrasobj.getString("wides");
                                String nballs = extrasobj.getString("nballs");
                                String penalty = extrasobj.getString("penalty");


                                JSONArray fallwickets = scorecard.getJSONArray("fall_wickets");
                                int fcLen = fallwickets.length();
                                for (int k = 0; k < fcLen; k++) {
                                    JSONObject wkts = fallwickets.getJSONObject(k);
                                    String name = wkts.getString("name");
                                    String score = wkts.getString("score");
                                    String wkt_num = wkts.getString("wkt_num");
                                    String over = wkts.getString("overs");

                                }

                            }
                        }

                        // Both notifications come after the loop, so the adapters are told of the
                        // batting and bowling rows together.
                        batsmen_adapter.notifyDataSetChanged();
                        bowling_adapter.notifyDataSetChanged();

                        // The same guarded hide appears in every path, so the bar is set to GONE
                        // whichever way the request ends.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // The Toast shows the parser's own message after "Error: ".
                        final Toast toast = Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    String message = null;
                    // Maps Volley error types to user messages; network, auth and no-connection
                    // failures all show the same connection text.
                    if ((error instanceof NetworkError)) {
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
                    final Toast toast = Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG);
                    toast.show();
                }
            });

            // Adding request to request queue
            ApplicationController.getInstance().addToRequestQueue(strReq, "string_req");
        } else {
            // Without a request the tables keep the visibility the layout gives them, and the
            // lists stay empty.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

        }
    }

}
