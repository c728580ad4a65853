/*
 * Shows one match's details in tabs, from values passed in the launching Intent and a full
 * scorecard fetched with Volley. onCreate copies the Intent extras into fields and some ids into
 * static fields on common, then requests the scorecard. The success handler fills many more static
 * fields on common (award winner and totals, current partnership, last batsman out, next batsman,
 * a bowler) and only then builds the tabs, so common is filled before the tab fragments are made;
 * if the request fails, no tabs are built. The getters expose the Intent values, and onBackPressed
 * resets the scorecard fields on common before leaving through an interstitial.
 */
package com.bravalia.live.match.cric_schedule_Details;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.bravalia.live.match.AdsClasses.AdManager_fb;
import com.bravalia.live.match.AdsClasses.BannerAd_fb;
import com.bravalia.live.match.AdsClasses.LoadInterstitialAds;
import com.bravalia.live.match.R;
import com.bravalia.live.match.common;
import com.bravalia.live.match.cric_schedule_Details.Fragment.CommentryFragment;
import com.bravalia.live.match.cric_schedule_Details.Fragment.MatchScoreCardFragment;
import com.bravalia.live.match.cric_schedule_Details.Fragment.MatchSummaryFragment;
import com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.MatchSchedulePagerAdapter;
import com.ypyproductions.utils.ApplicationUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndividualMatchDetailsActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    String seriesId;
    String matchId;
    String seriesName;
    private Toolbar mToolbar;
    String shortNameHome,shortNameAway;
    String AwayId,HomeId;
    String status;
    private RequestQueue requestQueue;
    /**
     * highestFowOrder keeps the highest fowOrder seen, and nextBatsmanIndex the index of the first
     * batsman yet to bat.
     * Both start at 0 and are not reset within this instance.
     */
    int highestFowOrder=0,nextBatsmanIndex =0;
    String awayTeam,homeTeam;

    private InterstitialAd mInterstitialAd;
    LoadInterstitialAds adManager;
    AdView adView;
    FrameLayout adContainerView;
    BannerAd_fb bannerAd_fb;
    AlertDialog dialog;
    com.facebook.ads.InterstitialAd mInterstitialAd_fb;
    AdManager_fb adManager_fb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_livedetail);

        // The queue is created before FetchBatsmanData needs it and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(IndividualMatchDetailsActivity.this);

        // Must follow setContentView, since InitializeAds finds adView_container in the layout.
        InitializeAds(this);

        adManager = new LoadInterstitialAds(getApplicationContext());
        adManager.createAd();

        // getStringExtra gives null for any extra the launching Intent did not supply.
        seriesName=getIntent().getStringExtra("name");
        seriesId=getIntent().getStringExtra("seriesid");
        matchId=getIntent().getStringExtra("matchid");
        AwayId =getIntent().getStringExtra("awayTeamid");
        HomeId=getIntent().getStringExtra("homeTeamid");
        shortNameHome=getIntent().getStringExtra("shortHome");
        shortNameAway=getIntent().getStringExtra("shortAway");
        status=getIntent().getStringExtra("status");
        awayTeam=getIntent().getStringExtra("AwayName");
        homeTeam=getIntent().getStringExtra("HomeName");


        // These static ids outlive the activity; onBackPressed does not clear them.
        common.Sid=seriesId;
        common.Mid=matchId;
        common.Awayid=AwayId;
        common.Homeid=HomeId;
        mToolbar=findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(seriesName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only this request's success handler builds the tabs, through AddFragments.
        FetchBatsmanData();

        adManager_fb = new AdManager_fb(getApplicationContext());
        adManager_fb.createAd();
    }
    private void FetchBatsmanData() {
        // The request path ends with the series id and then the match id.
        final String url = "http://origin-apinew.cricket.com.au/scorecards/full/"+seriesId+"/"+matchId;
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                   // Every later section is nested inside this check, so a response without
                   // fullScorecardAwards skips the scorecard parsing too and goes straight to
                   // AddFragments.
                   if(response.has("fullScorecardAwards")){
                       JSONObject awardObject = response.getJSONObject("fullScorecardAwards");
                       if(awardObject.has("manOfTheMatchName")) {
                           // manOfTheMatchId must be set before the id comparisons below. Without
                           // the award, it keeps whatever value it already had.
                           common.namePlayer = awardObject.getString("manOfTheMatchName");
                           common.manOfTheMatchId = awardObject.getString("manOfTheMatchId");
                       }
                       if(awardObject.has("manOfMatchBattingResults")) {
                           JSONArray battingResultArray = awardObject.getJSONArray("manOfMatchBattingResults");
                           // Summed afresh on each fetch, so a screen made again (a rotation)
                           // does not count the same runs twice.
                           common.totalRuns = 0;
                           for (int i = 0; i < battingResultArray.length(); i++) {
                               JSONObject battingResult = battingResultArray.getJSONObject(i);

                               String runsStr = battingResult.getString("runs");
                               // An empty runs string counts as 0; any other non-numeric text
                               // throws NumberFormatException, which the catch below takes, ending
                               // all further parsing.
                               if (runsStr.equals(""))
                                   runsStr = "0";
                               int runs = Integer.parseInt(runsStr);
                               // Adds each innings' runs to the static total, which
                               // onBackPressed also resets.
                               common.totalRuns = common.totalRuns + runs;
                           }
                       }
                       if(awardObject.has("manOfMatchBowlngResults")) {
                           JSONArray bowlingResultArray = awardObject.getJSONArray("manOfMatchBowlngResults");
                           // Reset before summing for the same reason as totalRuns; an empty
                           // wickets value also counts as 0.
                           common.totalWicket = 0;
                           for (int i = 0; i < bowlingResultArray.length(); i++) {
                               JSONObject bowlingResult = bowlingResultArray.getJSONObject(i);
                               String wicketsStr = bowlingResult.getString("wickets");
                               if (wicketsStr.equals(""))
                                   wicketsStr = "0";
                               int wicket = Integer.parseInt(wicketsStr);
                               common.totalWicket = common.totalWicket + wicket;
                           }
                       }
                       // Parsed only after manOfTheMatchId is set, because both loops below
                       // compare player ids with it.
                       if(response.has("fullScorecard")){
                           JSONObject scoreCardObject = response.getJSONObject("fullScorecard");
                           JSONArray innigsArray = scoreCardObject.getJSONArray("innings");

                           // Counts the not-out batsmen seen so far
                           int notOutCount = 0;
                           // Runs for index 0 only, so just the first innings is read; an empty
                           // innings array throws and ends parsing.
                           for (int i = 0; i < 1; i++) {
                               JSONObject inningsObject = innigsArray.getJSONObject(i);
                               String team = inningsObject.getString("name");

                               JSONArray batsmanArray = inningsObject.getJSONArray("batsmen");
                               for (int k = 0; k < batsmanArray.length(); k++) {
                                   JSONObject batObject = batsmanArray.getJSONObject(k);
                                   String battName =   batObject.getString("name");

                                   String howOut = batObject.getString("howOut");
                                   // The first not-out batsman fills the partnerfirst fields. The
                                   // count then stays at 1, so each later not-out batsman
                                   // overwrites the partnersecond fields, and the last one in the
                                   // array is what remains.
                                   if (howOut.equals("not out")) {
                                       if (notOutCount == 0) {
                                           notOutCount++;
                                           common.partnerfirst = batObject.getString("name");
                                           common.partnerfirstOver = batObject.getString("balls");
                                           common.partnerfirstruns = batObject.getString("runs");
                                           common.partnerfirstlogo = batObject.getString("imageURL");
                                           common.partnerfirstSR = batObject.getString("strikeRate");
                                       } else if (notOutCount == 1) {
                                           common.partnersecond = batObject.getString("name");
                                           common.partnersecondOvers = batObject.getString("balls");
                                           common.partnersecondruns = batObject.getString("runs");
                                           common.partnersecondlogo = batObject.getString("imageURL");
                                           common.partnersecondSR = batObject.getString("strikeRate");
                                       }
                                   }
                                   // getInt throws if fowOrder is missing, which ends parsing.
                                   // Only the exact values 9 and 10 are stored, as the text "9" or
                                   // "10".
                                   int fowOrder = batObject.getInt("fowOrder");
                                   if (fowOrder == 9) {
                                       common.fowOfOrderNext = String.valueOf(fowOrder);
                                   }
                                   if (fowOrder == 10) {
                                       common.fowOfOrderPartnerShip = String.valueOf(fowOrder);
                                   }
                                   // Keeps the batsman with the largest fowOrder; for orders 1, 3,
                                   // 2 the one with 3 fills the common batting fields. A tie keeps
                                   // the earlier batsman, and because highestFowOrder is a field,
                                   // a larger value seen earlier in this instance still wins.
                                   if (highestFowOrder < fowOrder) {
                                       highestFowOrder = fowOrder;

                                       common.Playername = batObject.getString("name");
                                       common.imageUrl = batObject.getString("imageURL");
                                       common.runs = batObject.getString("runs");
                                       common.balls = batObject.getString("balls");
                                       common.strikeRate = batObject.getString("strikeRate");
                                       common.fours = batObject.getString("fours");
                                       common.sixes = batObject.getString("sixes");
                                       common.howOut = batObject.getString("howOut");

                                   }
                                   // A batsman with fowOrder 0 and an empty howOut has not batted
                                   // yet. A match at k above 0 sets the index and keeps later
                                   // matches out; a match at k = 0 leaves the index at 0, so a
                                   // later match replaces those values.
                                   if (fowOrder == 0 && batObject.getString("howOut").equals("")) {
                                       if (nextBatsmanIndex == 0) {
                                           nextBatsmanIndex = k;

                                           common.nextPlayerName = battName;
                                           // Drops the first eight characters of the innings name;
                                           // a name shorter than eight throws
                                           // StringIndexOutOfBoundsException and ends parsing.
                                           common.nextPlayerTeam = team.substring(8);
                                           common.nextPlayerImage = batObject.getString("imageURL");
                                       }
                                   }
                                   // The man of the match among the batsmen sets countryLogo to
                                   // this innings' name and PlayerLogo to his image, or to an
                                   // empty string without an imageURL key.
                                   if (batObject.getString("id").equals(common.manOfTheMatchId)) {
                                       common.countryLogo=team;
                                       if (batObject.has("imageURL")) {
                                           common.PlayerLogo = batObject.getString("imageURL");
                                       } else
                                           common.PlayerLogo = "";
                                   }
                               }
                               JSONArray bowlersArray = inningsObject.getJSONArray("bowlers");
                               for (int L = 0; L < bowlersArray.length(); L++) {
                                   JSONObject bowlerObejct = bowlersArray.getJSONObject(L);
                                   String name = bowlerObejct.getString("name");
                                   String id = bowlerObejct.getString("id");
                                   // Bowlers whose overs text does not end in "0" are kept, e.g.
                                   // "3.4" but not "4.0" or "10"; the last such bowler in the
                                   // array fills the common bowler fields.
                                   if (!(bowlerObejct.getString("overs").endsWith("0"))) {
                                       common.bowlername = bowlerObejct.getString("name");
                                       common.bowlerPic = bowlerObejct.getString("imageURL");
                                       common.bowlerruns = bowlerObejct.getString("runsConceded");
                                       common.bowlerwicket = bowlerObejct.getString("wickets");
                                       common.bowlerovers = bowlerObejct.getString("overs");
                                       common.bowlerecon = bowlerObejct.getString("economy");
                                   }
                                   // Bowlers are read after batsmen, so a man of the match found
                                   // here overwrites the PlayerLogo set from the batting list,
                                   // while countryLogo keeps its batting value.
                                   if (id.equals(common.manOfTheMatchId)) {
                                       if (bowlerObejct.has("imageURL")) {
                                           common.PlayerLogo = bowlerObejct.getString("imageURL");
                                       } else
                                           common.PlayerLogo = "";
                                   }
                               }
                           }
                       }
                   }
                } catch (Exception e) {
                    // Any exception in parsing leaves common partly filled with what was read
                    // before it.
                    e.printStackTrace();
                }
                // Runs after the try, so the tabs are built whether parsing finished or threw.
                AddFragments();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is only logged; AddFragments is not called, so the screen gets no
                // tabs.
                error.printStackTrace();
            }
        });
        requestQueue.add(objectRequest);
    }
    private void AddFragments() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        MatchSchedulePagerAdapter pagerAdapter= new MatchSchedulePagerAdapter(getSupportFragmentManager());
        // UPCOMING gets the Summary tab alone; any other status adds the scorecard and commentary
        // tabs after it.
        if(status.equals("UPCOMING")) {
            pagerAdapter.addFragment(new MatchSummaryFragment(), "Summary");
        }else{
            pagerAdapter.addFragment(new MatchSummaryFragment(), "Summary");
            pagerAdapter.addFragment(new MatchScoreCardFragment(), "scorecard");
            pagerAdapter.addFragment(new CommentryFragment(), "Commentry");
        }
        viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the titles given to the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up leaves as back does, so the shared values are cleared for the next match.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Resets the common fields the scorecard parse fills, all but the two fow values, so the
        // next match screen does not show this match's figures.
        common.imageUrl = "";
            common.Playername = "";
            common.howOut = "";
            common.runs = "";
            common.balls = "";
            common.fours = "";
            common.sixes = "";
            common.strikeRate = "";
            common.nextPlayerName = "";
            common.nextPlayerTeam = "";
            common.nextPlayerImage = "";
            common.partnerfirst = "";
            common.partnerfirstSR = "";
            common.partnerfirstruns = "";
            common.partnerfirstlogo = "";
            common.partnerfirstOver = "";
            common.partnersecondlogo = "";
            common.partnersecondSR = "";
            common.partnersecondruns = "";
            common.partnersecond = "";
            common.partnersecondOvers = "";
            common.totalRuns = 0;
            common.totalWicket = 0;
            common.namePlayer = "";
            common.countryLogo = "";
            common.PlayerLogo = "";
            common.manOfTheMatchId = "";
            common.bowlername = "";
            common.bowlerPic = "";
            common.bowlerecon = "";
            common.bowlerruns = "";
            common.bowlerwicket = "";
            common.bowlerovers = "";

        InterstitialAd mInterstitialAd = adManager.getAd();
        mInterstitialAd_fb = adManager_fb.getAd();
        // When the Google interstitial is loaded, the activity finishes from onAdClosed after the
        // ad is dismissed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        } else {
            // This Facebook branch shows the ad without calling finish or super.onBackPressed, so
            // the activity stays open behind it.
            if (mInterstitialAd_fb.isAdLoaded())
                mInterstitialAd_fb.show();
            else
                super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the activity is destroyed.
        requestQueue.stop();
    }

    /**
     * Each accessor returns the value read from the Intent in onCreate, or null if that extra was
     * missing.
     */
    public String getSeriesIdFromActivity(){
        return seriesId;
    }
    public String getMatchIdFromActivity(){
        return matchId;
    }
    public String getSeriesName() { return seriesName;}
    public String getShortHome(){
        return shortNameHome;
    }
    public String getShortAway(){
        return shortNameAway;
    }
    public String getAwayID(){return AwayId;}
    public String getHomeId(){ return HomeId; }
    public String getHomeName(){ return homeTeam;}
    public String getAwayName(){return awayTeam;}


    private void InitializeAds(Context context) {
        // The completion callback is empty, so the banner load below goes ahead without waiting
        // for initialization.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.adView_container);
        adView = new AdView(this);
        // The AdView is added to the container and given its ad unit id before loadBanner calls
        // loadAd.
        adContainerView.addView(adView);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_id));
        loadBanner();
        bannerAd_fb = new BannerAd_fb(this);
        // The Facebook banner is only created here; the failure callback in loadBanner loads it
        // into the same container.
        bannerAd_fb.createAd();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width over density gives the width in density-independent units; for example 720
        // px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = this.getAdSize();
        // The size has to be set before loadAd.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fall back to the Facebook banner
                bannerAd_fb.loadAd(adContainerView);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Shows the Google interstitial right away, but only when the device is online and the ad has
     * already loaded.
     */
    private void SetupInterstitialAd() {
        if (ApplicationUtils.isOnline(this)) {
            mInterstitialAd = adManager.getAd();
            if (mInterstitialAd.isLoaded())
                mInterstitialAd.show();
        }
    }

}
