/*
 * Shows one team's innings scorecard (batting rows, bowling rows, fall-of-wicket list and a score
 * header) by polling a JSON scorecard endpoint through Volley. onCreateView wires three vertical
 * RecyclerViews, a request queue and a loading dialog, calls FetchBatsmanData once and starts a
 * repeating refresh. Each reply walks the innings array, rebuilds the three shared lists from the
 * one innings whose short name matches the host activity's home side, and attaches fresh adapters.
 * The score header is filled afterwards from String fields that the loop leaves set. The host must
 * be IndividualMatchDetailsActivity, and common.Sid and common.Mid must be set before the view is
 * created.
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

public class FragmentHomeTeam1 extends Fragment {

    BatsmanDataAdapter batsmanAdapter;
    BowlingDataAdapter bowlerAdapter;
    RequestQueue requestQueue;
    RecyclerView recyclerView_batsman;
    RecyclerView recyclerView_bowler;
    List<BatsmanDataModel> batsmanList;
    List<BowlingDataModel> bowlerList;
    String overs;
    String balls, runRate, requiredRunRate;
    /**
     * The single loading dialog, shown in onCreateView and dismissed after a reply, an error or
     * view teardown; dismissing it again when it is already hidden is harmless.
     */
    private AlertDialog dialog;

    /**
     * Scratch fields overwritten for every row parsed. In this multi-declaration only
     * fowPlayerName starts as an empty string; the others start as null, and the header code below
     * relies on over staying null until an innings matches.
     */
    String wicket, run, over, name, nameBowler, runsConceded, wickets, economy, strikeRate, fallOfWicket, fallOfWicketOver,fowPlayerName = "";

    private Handler handler;
    String player_id, player_idB, runs, howOut, extra, bye, legBye, wide, noBall;

    TextView tvscore, tvovers, tvExtraDetail, tvtotalextra, tvruns, tvbat, tvbowl, tvbowls, tvrunsbowl, tvoversbowl, tvsr, tvextra, tvtotal, tvBowler, tvWicket, tvEcon;
    /**
     * Built once per view from common.Sid and common.Mid; later changes to those values do not
     * affect a view that already exists.
     */
    String url="", shortName;

    FowAdapter fowAdapter;
    List<FowModel> fowList;
    RecyclerView fallofwicket_recycler;
    /**
     * imageUrl holds the current batsman's picture and imageURL the current bowler's. A missing
     * batsman image becomes "", while a missing bowler image becomes null.
     */
    String imageUrl = "", imageURL = "";

    /**
     * Returns the fragment with an empty arguments Bundle attached.
     */
    public static FragmentHomeTeam1 newInstance(String param1, String param2) {
        FragmentHomeTeam1 fragment = new FragmentHomeTeam1();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_away_team1, container, false);

        // The list must exist before the first reply arrives, because the reply clears it and
        // appends to it.
        fowList = new ArrayList<>();
        fallofwicket_recycler = view.findViewById(R.id.fall_of_wicket_recycler);
        fallofwicket_recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fallofwicket_recycler.setHasFixedSize(true);

         url = "http://origin-apinew.cricket.com.au/scorecards/full/"+ common.Sid +"/"+ common.Mid +"";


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

        // Each view gets its own queue, which onDestroyView stops.
        requestQueue = Volley.newRequestQueue(view.getContext());

        // The dialog uses the view's context and the Custom style, and it stays up until the first
        // reply or error arrives.
        dialog = new SpotsDialog.Builder()
                .setContext(view.getContext())
                .setTheme(R.style.Custom)
                .build();
        dialog.show();

        // These lists are created before the first request, so the reply can clear and refill them
        // in place.
        batsmanList = new ArrayList<>();
        bowlerList = new ArrayList<>();
        FetchBatsmanData();


        // Refresh the scorecard every 10 seconds
        handler = new Handler();
        // The first fetch runs right away and this one runs 10000 ms later, then reposts itself
        // every 10000 ms until onDestroyView removes it. Handler() binds to the main looper here,
        // and Volley delivers replies on the main thread, so the lists and adapters are only
        // touched from one thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FetchBatsmanData();
                handler.postDelayed(this, 10000);
            }
        }, 10000);

        return view;
    }

    /**
     * Queues one GET for url. On success the reply is parsed on the main thread. On failure the
     * error is only logged, and the next scheduled poll tries again.
     */
    private void FetchBatsmanData() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // getJSONObject and getJSONArray throw if a key is missing, which
                            // jumps to the catch block below.
                            JSONObject fullScorecard = response.getJSONObject("fullScorecard");
                            JSONArray innings = fullScorecard.getJSONArray("innings");
                            for (int i = 0; i < innings.length(); i++) {
                                JSONObject jsonObject = innings.getJSONObject(i);

                                JSONObject team =jsonObject.getJSONObject("team");
                                // Example: if getShortHome() returns "HOM", an innings named "1st
                                // HOM" is used, while "2nd HOM" and "1st AWY" are skipped. The
                                // cast fails, and is caught below, if the fragment sits in any
                                // other activity.
                                String inningsName=jsonObject.getString("shortName");
                                 // This is the short name of the batting team. It is overwritten
                                 // for every innings, but it is read only inside the matching
                                 // branch, so each row gets the matched innings' team.
                                 shortName=team.getString("shortName");

               // Only the home team's first innings is shown here
               if (inningsName.equals("1st "+((IndividualMatchDetailsActivity)getActivity()).getShortHome())){
                                    // The reply's rows replace the last poll's, so the lists are
                                    // emptied only once this innings has come back.
                                    batsmanList.clear();
                                    bowlerList.clear();
                                    fowList.clear();


                                    // Every field is read with getString, so a missing key aborts
                                    // the rest of this reply after the lists have already been
                                    // cleared.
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

                                    for (int j = 0; j < batsmen.length(); j++) {
                                        JSONObject batsman = batsmen.getJSONObject(j);

                                        name = batsman.getString("name");
                                        player_id = batsman.getString("id");
                                        // The image key is optional, so has() is checked first to
                                        // avoid a JSONException.
                                        if (batsman.has("imageURL")) {
                                            imageUrl = batsman.getString("imageURL");
                                        } else {
                                            imageUrl = "";
                                        }

                                        runs = batsman.getString("runs");
                                        balls = batsman.getString("balls");
                                        strikeRate = batsman.getString("strikeRate");
                                        howOut = batsman.getString("howOut");

                                        // Only a dismissed batsman carries fallOfWicket. That
                                        // batsman's name becomes fowPlayerName for the
                                        // fall-of-wicket row built below.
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


                                        // Batting rows are tagged with the home team's id and
                                        // name, and each row also carries the innings' shortName.
                                        batsmanList.add(new BatsmanDataModel(shortName,name, player_id, imageUrl, runs, balls, strikeRate, howOut, fallOfWicket, common.Homeid, common.HomeTeam));
                                        // The adapter is rebuilt and reattached after every row.
                                        // After the loop, the attached adapter covers the full
                                        // list.
                                        batsmanAdapter = new BatsmanDataAdapter(batsmanList);
                                        batsmanAdapter.notifyDataSetChanged();
                                        recyclerView_batsman.setAdapter(batsmanAdapter);


                                        // A fall-of-wicket row is added only for a batsman with a
                                        // non-empty fallOfWicket, so the list follows batting
                                        // order rather than wicket order.
                                        if (!fallOfWicket.equals("")) {
                                            fowList.add(new FowModel(fowPlayerName, fallOfWicket, fallOfWicketOver));

                                            fowAdapter = new FowAdapter(fowList);
                                            fowAdapter.notifyDataSetChanged();
                                            fallofwicket_recycler.setAdapter(fowAdapter);
                                        }
                                        // The dialog is hidden as soon as any batsman row is
                                        // shown. The dismiss after the innings loop still covers
                                        // an innings with no batsmen.
                                        dialog.dismiss();

                                    }


                                    JSONArray bowlers = jsonObject.getJSONArray("bowlers");

                                    for (int j = 0; j < bowlers.length(); j++) {
                                        JSONObject bowler = bowlers.getJSONObject(j);

                                        nameBowler = bowler.getString("name");
                                        player_idB = bowler.getString("id");
                                        if (bowler.has("imageURL")) {
                                            imageURL = bowler.getString("imageURL");
                                        } else {
                                            imageURL = null;
                                        }


                                        runsConceded = bowler.getString("runsConceded");
                                        wickets = bowler.getString("wickets");
                                        overs = bowler.getString("overs");
                                        economy = bowler.getString("economy");


                                        // Bowling rows are tagged with the away team's id and
                                        // name, because the away side bowls during this innings.
                                        bowlerList.add(new BowlingDataModel(nameBowler, player_idB, imageURL, runsConceded, wickets, overs, economy, common.Awayid, common.AwayTeam));

                                        bowlerAdapter = new BowlingDataAdapter(bowlerList);
                                        bowlerAdapter.notifyDataSetChanged();
                                        recyclerView_bowler.setAdapter(bowlerAdapter);
                                        dialog.dismiss();
                                    }
                                }


                         }


                            // These fields come from the last matching innings. If none matched,
                            // they keep an earlier reply's values; before any match they are null
                            // and the header stays empty.
                            if (over != null) {
                                // Example: over "12.3", wicket "3" and run "85" give "(12.3
                                // overs)" and "3-85", with wickets shown before runs.
                                tvovers.setText("("+over+" overs)");
                                tvscore.setText(wicket+"-"+run);
                                // Example: wide "2", noBall "1", bye "0" and legBye "4" give
                                // "(2W,1NB,0B,4LB)".
                                tvExtraDetail.setText("("+wide+"W,"+noBall+"NB,"+bye+"B,"+legBye+"LB)");
                                tvtotalextra.setText(extra);
                            }
                            // This dismiss is reached even when no innings matched, so the dialog
                            // never waits on a match.
                            dialog.dismiss();

                        } catch (Exception e) {
                            // Any parse or cast failure lands here. Rows added before the failure
                            // stay in their lists and adapters.
                            e.printStackTrace();
                            dialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network, timeout or HTTP error leaves the tables and header as the last good
                // reply left them.
                error.printStackTrace();
                dialog.dismiss();
            }
        });
        // The request runs asynchronously; FetchBatsmanData returns before any reply arrives.
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        // Removing all callbacks stops the self-reposting refresh, and the view's queue and dialog
        // go with it. Without it, fetches would keep running after the view is gone, beside the
        // loop of the next view.
        handler.removeCallbacksAndMessages(null);
        requestQueue.stop();
        dialog.dismiss();
        super.onDestroyView();
    }
}
