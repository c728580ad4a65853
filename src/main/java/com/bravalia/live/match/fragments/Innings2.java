/*
 * Fetches the match scorecard over HTTP with Volley and shows the second innings as a header line
 * and two lists, one for batting and one for bowling. onCreateView inflates the layout, attaches
 * both adapters, then calls LoadScoreCard, which builds a GET request from the scorecard URL and
 * the static match ID and queues it. The response callback takes every scorecard entry whose
 * inng_num is 2, fills fresh batting and bowling row lists, writes the header, and then refreshes
 * both adapters. The progress bar is hidden on success, on a JSON failure, on a request error, and
 * when no match ID is set.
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
import com.bravalia.live.match.RecyclerAdapter.Innings2BatAdapter;
import com.bravalia.live.match.RecyclerAdapter.Innings2BowlAdapter;
import com.bravalia.live.match.activites.MatchDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Innings2 extends Fragment {


    /**
     * Batting rows, one GlobalConstants per batcard entry; each successful response replaces this
     * with a new list rather than clearing it in place.
     */
    public ArrayList<GlobalConstants> batsmen_data_list = new ArrayList<GlobalConstants>();

    /**
     * Bowling rows, one per bowlcard entry, replaced in the same way as the batting list.
     */
    public ArrayList<GlobalConstants> bowling_data_list = new ArrayList<GlobalConstants>();


    /**
     * Built in onCreateView from this fragment rather than from a list, and refreshed with
     * notifyDataSetChanged once parsing ends.
     */
    public Innings2BatAdapter batsmen_adapter;
    public Innings2BowlAdapter bowling_adapter;
    /**
     * Holds the batcard entry being read; each pass of the batting loop overwrites it, so
     * afterwards it is the last entry.
     */
    public JSONObject batsmen_object;
    /**
     * Starts as the instance made in onCreate, whose ScoreCardURL forms the request URL; the
     * parsing loops reassign it to each new row, so after a response it refers to the last row
     * built.
     */
    GlobalConstants constants;
    TextView bat_description;
    LinearLayout tablayout_bating, tablayout_bowling;
    ProgressBar progressBar;
    private ListView listView;
    private ListView list_bowlings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        constants = new GlobalConstants();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.innings_details, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        listView = view.findViewById(R.id.list);
        list_bowlings = view.findViewById(R.id.list_bowlings);
        bat_description = view.findViewById(R.id.Batteam_description);
        tablayout_bating = view.findViewById(R.id.tabllayout);
        tablayout_bowling = view.findViewById(R.id.tabllayout_bowl);

        // The adapters are bound to the list views before LoadScoreCard runs, so the refresh calls
        // in the later response callback act on adapters already in place.
        batsmen_adapter = new Innings2BatAdapter(this);
        bowling_adapter = new Innings2BowlAdapter(this);
        listView.setAdapter(batsmen_adapter);
        list_bowlings.setAdapter(bowling_adapter);
        // Starts a fresh network load each time the view is created; the response arrives through
        // the callback after this method has already returned the view.
        LoadScoreCard(view);
        return view;
    }


    public void LoadScoreCard(final View view) {
        // With no match ID, no request is made and only the progress bar is hidden.
        if (MatchDetails.MatchID != null) {
            // The ID is appended directly to the base URL, so a base "U" and ID "42" yield "U42".
            String serviceUrl = constants.ScoreCardURL + MatchDetails.MatchID;
            StringRequest strReq = new StringRequest(Request.Method.GET, serviceUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Recreating the lists before parsing keeps a repeated load from stacking
                        // rows on top of an earlier response.
                        batsmen_data_list = new ArrayList<>();
                        bowling_data_list = new ArrayList<>();
                        // Both table sections become visible as soon as any response arrives, even
                        // if no entry is inning 2 or parsing fails afterwards.
                        tablayout_bating.setVisibility(View.VISIBLE);
                        tablayout_bowling.setVisibility(View.VISIBLE);
                        JSONObject jObj = new JSONObject(response);
                        // A missing scorecard key, or any later key read with getString,
                        // getJSONArray or getJSONObject, throws JSONException and jumps to the
                        // catch block.
                        JSONArray score_card = jObj.getJSONArray("scorecard");
                        int sc = score_card.length();
                        for (int i = 0; i < sc; i++) {
                            JSONObject scorecard = score_card.getJSONObject(i);
                            // Using get().toString() makes a numeric 2 and the string "2" match
                            // alike. If no entry matches, the lists stay empty and the header text
                            // is left unchanged.
                            if (scorecard.get("inng_num").toString().equals("2")) {
                                // getString also returns numeric values as text, so a runs value
                                // of 250 becomes "250".
                                String batteam = scorecard.getString("batteam");
                                String bowlteam = scorecard.getString("bowlteam");
                                String runs = scorecard.getString("runs");
                                String wickets = scorecard.getString("wickets");
                                String overs = scorecard.getString("overs");

                                // Example: batteam "A", runs "250", overs "48.3" gives "A:250(48.3
                                // /Ovs)". If several entries match inning 2, the last one's text
                                // remains and the lists hold rows from all of them.
                                bat_description.setText(batteam + ":" + runs + "(" + overs + " /Ovs)");

                                JSONArray batcard = scorecard.getJSONArray("batcard");
                                int batcardLen = batcard.length();

                                for (int j = 0; j < batcardLen; j++) {
                                    batsmen_object = batcard.getJSONObject(j);
                                    // A new object per row is needed; reusing one instance would
                                    // fill the list with references to a single object holding the
                                    // last row's values.
                                    constants = new GlobalConstants();
                                    constants.ball_ing1 = batsmen_object.getString("balls");
                                    constants.outdescription_ing1 = batsmen_object.getString("dismissal");
                                    constants.four_ing1 = batsmen_object.getString("fours");
                                    constants.run_ing1 = batsmen_object.getString("runs");
                                    constants.batsmanId_ing1 = batsmen_object.getString("name");
                                    constants.six_ing1 = batsmen_object.getString("six");
                                    // Rows are appended in batcard order.
                                    batsmen_data_list.add(constants);
                                }
                                // Bowling rows fill a separate set of fields (maiden, bowlerId,
                                // noball, bowler_over, run, bowler_wicket, wideball) from those
                                // the batting rows use.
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

                                    bowling_data_list.add(constants);

                                }
                                // has() guards the optional next_batsman key so its absence does
                                // not throw.
                                if (scorecard.has("next_batsman")) {
                                    String next_batsman = scorecard.getString("next_batsman");
                                }
                                // Unlike next_batsman, extras and fall_wickets are required; if
                                // either is missing, the catch block runs after both lists are
                                // filled but before the adapters are notified.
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
                        // This runs after the loop over all entries, so each adapter refreshes
                        // once with every matching row.
                        batsmen_adapter.notifyDataSetChanged();
                        bowling_adapter.notifyDataSetChanged();

                        // The visibility check only skips a redundant call; the bar ends up gone
                        // either way.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Shows "Error: " followed by the JSONException text, using the context of
                        // the view passed to LoadScoreCard.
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
                    // The first matching error type decides the text; an error matching none of
                    // them leaves message null when the toast is made.
                    String message = null;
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
                    final Toast toast = Toast.makeText(view.getContext(), message,
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            });

            // Adding request to request queue
            ApplicationController.getInstance().addToRequestQueue(strReq, "string_req");
        } else {
            // Hides the spinner so the screen does not wait on a load that was never started.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
