/*
 * Shows a live scorecard for one innings: batting rows, bowling rows, fall-of-wicket rows and a
 * header with score, overs and extras. When the view is created, the fragment builds a request
 * address from shared match identifiers, shows a loading dialog and sends a GET, and a main-thread
 * handler then resends it on a fixed delay. Each JSON reply is searched for the innings whose
 * short name is "2nd " plus the home team's short name from the host activity. Only that innings
 * refills the three lists and their recyclers, and its totals feed the header. onDestroyView
 * cancels the pending resends, stops the queue and closes the dialog.
 */
package com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails;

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
import com.bravalia.live.match.cric_schedule_Details.IndividualMatchDetailsActivity;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Adapter.BatsmanDataAdapter;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Adapter.BowlingDataAdapter;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Adapter.FowAdapter;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model.BatsmanDataModel;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model.BowlingDataModel;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model.FowModel;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Scorecard for the home team's second innings, refetched every 10 seconds while its view is
 * alive.
 */
public class FragmentHomeTeam2 extends Fragment {
    TextView tvovers, tvscore, tvExtraDetail, tvtotalextra;
    TextView tvbat, tvBowler, tvbowl,tvbowls, tvextra, tvruns, tvoversbowl, tvrunsbowl, tvsr, tvtotal, tvWicket, tvEcon;
    /**
     * Scratch values reused by each parse and overwritten row by row; the innings totals among
     * them persist between responses, which the header relies on.
     */
    String name, player_id, player_idB, run, requiredRunRate, over, extra, bye, legBye, wide, noBall, howOut, runs, balls, strikeRate, fallOfWicket, fallOfWicketOver, fowPlayerName = "";
    RequestQueue requestQueue;
    private AlertDialog dialog;
    String nameBowler, economy, imageURL = "", runsConceded, wickets, overs, wicket, imageUrl = "", runRate, shortName;
    String url = "";
    RecyclerView recyclerView_batsman, fallofwicket_recycler, recyclerView_bowler;

    /**
     * Backing lists are created once per view and refilled in place on each matching reply, while
     * the adapters are rebuilt around them.
     */
    List<BatsmanDataModel> batsmanList;
    List<BowlingDataModel> bowlerList;
    List<FowModel> fowList;
    BatsmanDataAdapter batsmanAdapter;
    BowlingDataAdapter bowlerAdapter;
    FowAdapter fowAdapter;
    private Handler handler;

    public FragmentHomeTeam2() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle stays empty, so nothing is passed per instance; match identifiers come
     * from static fields read in onCreateView.
     */
    public static FragmentHomeTeam2 newInstance(String param1, String param2) {
        FragmentHomeTeam2 fragment = new FragmentHomeTeam2();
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
        View view = inflater.inflate(R.layout.fragment_away_team1, container, false);
        fowList = new ArrayList<>();
        fallofwicket_recycler = view.findViewById(R.id.fall_of_wicket_recycler);
        fallofwicket_recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fallofwicket_recycler.setHasFixedSize(true);

        // Built once per view from the shared series and match identifiers, so they must be set
        // before this fragment's view is created; every refresh reuses the same address.
        url = "http://origin-apinew.cricket.com.au/scorecards/full/"+ common.Sid+"/"+ common.Mid;

        tvExtraDetail = view.findViewById(R.id.detail_extras);
        tvovers = view.findViewById(R.id.overs);
        tvscore = view.findViewById(R.id.score);
        tvtotalextra = view.findViewById(R.id.totalExtras);


        tvbat = view.findViewById(R.id.batter_tv);
        tvBowler = view.findViewById(R.id.tv_bowler);
        tvbowl = view.findViewById(R.id.tv_bowls);
        tvextra = view.findViewById(R.id.tv_extras);
        tvoversbowl = view.findViewById(R.id.tv_overs);
        tvrunsbowl = view.findViewById(R.id.tv_bowlruns);
        tvsr = view.findViewById(R.id.tv_sr);
        tvtotal = view.findViewById(R.id.tv_total);
        tvruns = view.findViewById(R.id.tv_runs);
        tvbowls = view.findViewById(R.id.tv_bowls);
        tvWicket = view.findViewById(R.id.tv_wckt);
        tvEcon = view.findViewById(R.id.tv_econ);

        recyclerView_batsman = view.findViewById(R.id.batsman_recycler);
        recyclerView_batsman.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView_batsman.setHasFixedSize(true);

        recyclerView_bowler = view.findViewById(R.id.bowler_recycler);
        recyclerView_bowler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView_bowler.setHasFixedSize(true);

        // A new queue per view: onDestroyView stops it, and a recreated view gets a fresh one
        // here.
        requestQueue = Volley.newRequestQueue(view.getContext());

        // The loading dialog is shown only here; every reply path (success, failure or parse
        // error) dismisses it, and repeated dismisses on later refreshes have no effect.
        dialog = new SpotsDialog.Builder().setContext(view.getContext()).setTheme(R.style.Custom).build();
        dialog.show();

        batsmanList = new ArrayList<>();
        bowlerList = new ArrayList<>();

        // The first fetch runs at once and the loop below makes its first fetch after the delay,
        // so requests go out at 0s, 10s, 20s and so on.
        FetchBatsmanData();

        // Create a Handler
        handler = new Handler();

        // Schedule the repeating task
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task reposts itself right after sending, without waiting for the reply, so a
                // reply slower than the delay can overlap the next request.
                FetchBatsmanData();

                // Repeat the task after 10 seconds
                handler.postDelayed(this, 10000);
            }
        }, 10000); // 10 seconds in milliseconds

        return view;
    }

    private void FetchBatsmanData() {
        // Volley delivers the reply on the main thread, so the views can be updated directly
        // inside the listener.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject fullScorecard = response.getJSONObject("fullScorecard");
                    JSONArray innings = fullScorecard.getJSONArray("innings");
                    // Every innings in the reply is scanned and only matching ones are used, so a
                    // reply without this innings leaves the lists and header untouched.
                    for (int i = 0; i < innings.length(); i++) {
                        JSONObject jsonObject = innings.getJSONObject(i);
                        JSONObject team = jsonObject.getJSONObject("team");
                        String inningsName = jsonObject.getString("shortName");
                        // Read from the team object before the match check, so once a match is
                        // found it holds that innings' team short name, which is stamped onto each
                        // batting row.
                        shortName = team.getString("shortName");
                        // Example: if the host activity's getShortHome returns "XYZ", only an
                        // innings named exactly "2nd XYZ" is used. The cast needs the fragment
                        // attached to that activity, and any exception thrown here falls into the
                        // catch below.
                        if (inningsName.equals("2nd "+((IndividualMatchDetailsActivity) getActivity()).getShortHome()+"")) {
                            // Each reply appends to these lists, so they are emptied first, once
                            // this innings has come back; otherwise every refresh would duplicate
                            // all rows.
                            batsmanList.clear();
                            bowlerList.clear();
                            fowList.clear();
                            // If any of these keys is absent, getString throws a JSONException,
                            // which ends the parse at that point and goes to the catch.
                            wicket = jsonObject.getString("wicket");
                            run = jsonObject.getString("run");
                            over = jsonObject.getString("over");
                            extra = jsonObject.getString("extra");
                            bye = jsonObject.getString("bye");
                            legBye = jsonObject.getString("legBye");
                            wide = jsonObject.getString("wide");
                            noBall = jsonObject.getString("noBall");
                            runRate = jsonObject.getString("runRate");
                            requiredRunRate = jsonObject.getString("requiredRunRate");
                            JSONArray batsmen = jsonObject.getJSONArray("batsmen");
                            for (int b = 0; b < batsmen.length(); b++) {
                                JSONObject batsman = batsmen.getJSONObject(b);
                                name = batsman.getString("name");
                                player_id = batsman.getString("id");
                                // An absent image becomes an empty string for batsmen.
                                if (batsman.has("imageURL")) {
                                    imageUrl = batsman.getString("imageURL");
                                } else {
                                    imageUrl = "";
                                }
                                runs = batsman.getString("runs");
                                balls = batsman.getString("balls");
                                strikeRate = batsman.getString("strikeRate");
                                howOut = batsman.getString("howOut");
                                // Only batsmen with a fallOfWicket value update fowPlayerName,
                                // keeping it in step so the row added below names this batsman.
                                if (batsman.has("fallOfWicket")) {
                                    fallOfWicket = batsman.getString("fallOfWicket");
                                    fowPlayerName = name;
                                } else {
                                    fallOfWicket = "";
                                }
                                if (batsman.has("fallOfWicketOver")) {
                                    fallOfWicketOver = batsman.getString("fallOfWicketOver");
                                } else {
                                    fallOfWicketOver = "";
                                }

                                // Batting rows carry the home team's id and name, since this is
                                // the home side's innings.
                                batsmanList.add(new BatsmanDataModel(shortName, name, player_id, imageUrl, runs, balls, strikeRate, howOut, fallOfWicket, common.Homeid, common.HomeTeam));
                                // The adapter is rebuilt over the full list after each row, so the
                                // recycler always shows every row parsed so far.
                                batsmanAdapter = new BatsmanDataAdapter(batsmanList);
                                batsmanAdapter.notifyDataSetChanged();
                                recyclerView_batsman.setAdapter(batsmanAdapter);
                                // Fall-of-wicket rows are added only for batsmen with a non-empty
                                // value, in the reply's batting order.
                                if (!fallOfWicket.equals("")){
                                    fowList.add(new FowModel(fowPlayerName, fallOfWicket, fallOfWicketOver));
                                fowAdapter = new FowAdapter(fowList);
                                fowAdapter.notifyDataSetChanged();
                                fallofwicket_recycler.setAdapter(fowAdapter);
                                }
                                dialog.dismiss();
                            }

                            JSONArray bowlers = jsonObject.getJSONArray("bowlers");
                            for (int b = 0; b < bowlers.length(); b++) {
                                JSONObject bowler = bowlers.getJSONObject(b);
                                nameBowler = bowler.getString("name");
                                player_idB = bowler.getString("id");
                                // For bowlers an absent image becomes null rather than empty, and
                                // the bowling adapter receives it as is.
                                if (bowler.has("imageURL")) {
                                    imageURL = bowler.getString("imageURL");
                                } else {
                                    imageURL = null;
                                }
                                runsConceded = bowler.getString("runsConceded");
                                wickets = bowler.getString("wickets");
                                overs = bowler.getString("overs");
                                economy = bowler.getString("economy");
                                // Bowling rows carry the away team's id and name, because the away
                                // side bowls in the home side's innings.
                                bowlerList.add(new BowlingDataModel(nameBowler, player_idB, imageURL, runsConceded, wickets, overs, economy, common.Awayid, common.AwayTeam));
                                bowlerAdapter = new BowlingDataAdapter(bowlerList);
                                bowlerAdapter.notifyDataSetChanged();
                                recyclerView_bowler.setAdapter(bowlerAdapter);
                                dialog.dismiss();

                            }
                        }
                    }
                    // The header shows fields from the matching innings; if no innings matched,
                    // they keep whatever the previous response set, and before any match the
                    // header stays empty.
                    if (over != null) {
                        // Example: over "14.3" shows as "(14.3 overs)", and wicket "3" with run
                        // "120" shows as "3-120".
                        tvovers.setText("(" + over + " overs)");
                        tvscore.setText(wicket + "-" + run);
                        // With wide 2, noBall 1, bye 0 and legBye 4 this reads "(2W,1NB,0B,4LB)",
                        // while the overall extra total goes in its own view.
                        tvExtraDetail.setText("(" + wide + "W," + noBall + "NB," + bye + "B," + legBye + "LB)");
                        tvtotalextra.setText(extra);
                    }
                    // Dismissed on every successful reply, even one without the innings, so the
                    // first load never leaves the dialog open.
                    dialog.dismiss();
                } catch (Exception e) {
                    // A parse exception is only logged: rows added before it stay in the lists and
                    // the refresh loop keeps running.
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged; the handler loop sends again on its
                // next tick regardless.
                error.printStackTrace();
                dialog.dismiss();
            }
        });
        // Sent on this view's queue, which onDestroyView stops along with the pending resends.
        requestQueue.add(objectRequest);
    }

    // Stop the repeating task, the queue and the dialog when the view is destroyed
    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback, which stops the repeating refresh after the
        // view is gone, so a view made again runs the only loop.
        handler.removeCallbacksAndMessages(null);
        // Stopping the queue halts its dispatching, so no further requests are processed for a
        // view that no longer exists.
        requestQueue.stop();
        // Closes the loading dialog if the view goes away before the first reply arrives.
        dialog.dismiss();
        super.onDestroyView();
    }
}
