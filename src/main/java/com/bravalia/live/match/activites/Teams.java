/*
 * Shows a list of teams fetched as a JSON array from GlobalConstants.TeamsURL, with banner,
 * interstitial and native ads around and inside the list. onCreate sets up the ads, sends the
 * Volley request, asks for one native ad and binds an adapter to the still-empty list. The
 * response handler and the native ad callbacks each work on the shared recyclerViewItem list and
 * then build a new adapter. Native ads are placed only if the teams have already arrived when the
 * ad loader finishes; otherwise the list shows teams alone.
 */
package com.bravalia.live.match.activites;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bravalia.live.match.AdsClasses.AdManager_fb;
import com.bravalia.live.match.AdsClasses.BannerAd_fb;
import com.bravalia.live.match.AdsClasses.LoadInterstitialAds;
import com.bravalia.live.match.DataModels.TeamsModel;
import com.bravalia.live.match.GlobalConstants;
import com.bravalia.live.match.R;
import com.bravalia.live.match.RecyclerAdapter.TeamsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Teams extends AppCompatActivity {

    private RequestQueue requestQueue;
    private List<TeamsModel> teamsModelList;
    RecyclerView recyclerView;
    GlobalConstants myConstants;
    Context context;
    ProgressBar progressBar;

    LoadInterstitialAds adManager;
    AdView adView;
    FrameLayout adContainerView;
    BannerAd_fb bannerAd_fb;
    InterstitialAd mInterstitialAd_fb;
    AdManager_fb adManager_fb;

    /**
     * Mixed list handed to TeamsAdapter: it holds TeamsModel entries and, after
     * insertAdsInMenuItems, UnifiedNativeAd entries at ad slots.
     */
    private List<Object> recyclerViewItem = new ArrayList<>();
    /**
     * Counts teams only, not ads, so the adapter gets the team count apart from the list size,
     * which grows when ads are inserted.
     */
    private int NumberOfItemsInList = 0;
    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams);
        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Teams");
        }
        progressBar=findViewById(R.id.progress_bar);
        // Must follow setContentView, because InitializeAds looks up adView_container in the
        // inflated layout.
        InitializeAds(this);
        adManager = new LoadInterstitialAds(getApplicationContext());
        adManager.createAd();

        adManager_fb = new AdManager_fb(getApplicationContext());
        adManager_fb.createAd();

        myConstants=new GlobalConstants();
        teamsModelList = new ArrayList<>();
        // The queue has to exist before GetTeamNames adds its request to it.
        requestQueue = Volley.newRequestQueue(this);
        GetTeamNames();
        loadNativeAds();
        // Binds an adapter over the empty list so the RecyclerView has one before either callback
        // rebuilds it.
        InitializeRecyclerView();

    }

    private void GetTeamNames() {
        // GET with no body; Volley delivers both callbacks on the main thread, so they may touch
        // views and the lists directly.
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, myConstants.TeamsURL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    TeamsModel model;
                    int length = response.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = response.getJSONObject(i);

                         // TeamsModel gets teamUrl as its first and sixth argument and name as its
                         // second and third. A missing key throws JSONException and ends the loop;
                         // teams parsed before it stay in teamsModelList but never reach
                         // recyclerViewItem, since the copy comes after the loop.
                         model = new TeamsModel(jsonObject.getString("teamUrl"),
                                jsonObject.getString("name"),
                                jsonObject.getString("name"),
                                jsonObject.getString("image"),
                                jsonObject.getString("squad"),
                                jsonObject.getString("teamUrl"));
                        teamsModelList.add(model);
                        NumberOfItemsInList=NumberOfItemsInList+1;
                    }
                    // Copies the parsed teams into the mixed list in one step, once the whole
                    // array has parsed.
                    recyclerViewItem.addAll(teamsModelList);
                    InitializeRecyclerView();

                    if(progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    if(progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);
                    // Shows the parse error's message to the user after hiding the spinner.
                    Toast.makeText(Teams.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if(progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
                // Network or HTTP failure: the spinner is hidden and the Volley error text is
                // shown; the list stays as it was.
                Toast.makeText(Teams.this.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(arrayRequest);
    }


    /**
     * Builds a fresh adapter from the current item list and count. GetTeamNames and
     * insertAdsInMenuItems call this again so the adapter receives the updated list and count.
     */
    private void InitializeRecyclerView() {
        TeamsAdapter teamsAdapter = new TeamsAdapter(Teams.this, recyclerViewItem ,NumberOfItemsInList);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(teamsAdapter);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int item_id= item.getItemId();
        // Up finishes the activity directly and skips the interstitial that the back button would
        // show.
        if(item_id==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        com.google.android.gms.ads.InterstitialAd mInterstitialAd = adManager.getAd();
        mInterstitialAd_fb = adManager_fb.getAd();
        // The Google interstitial comes first; when it is loaded, the activity finishes only from
        // onAdClosed, after the user closes the ad.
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
            // Fallback to the Facebook interstitial; this branch shows it without calling finish
            // or super.onBackPressed, so the activity stays open behind it.
            if (mInterstitialAd_fb.isAdLoaded())
                mInterstitialAd_fb.show();
            else
                super.onBackPressed();
        }
    }


    private void InitializeAds(Context context) {
        // The completion callback is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.adView_container);
        adView = new AdView(this);
        // The AdView is placed in the container before loading, and the ad unit id is set before
        // loadBanner calls loadAd.
        adContainerView.addView(adView);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_id));
        loadBanner();
        bannerAd_fb = new BannerAd_fb(this);
        // The Facebook banner is only created here; it is loaded into the same container only when
        // the Google banner fails.
        bannerAd_fb.createAd();
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width from pixels to density-independent units; for example 1080 px at
        // density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size must be set on the AdView before loadAd is called.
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
     * Runs from the native ad callbacks once the loader has stopped loading, then rebuilds the
     * adapter so the new items appear.
     */
    private void insertAdsInMenuItems() {
        // With no loaded ad, nothing is inserted and the adapter is not rebuilt.
        if (mNativeAds.size() <= 0) {
            return;
        }

        if (NumberOfItemsInList > 0) {
            // Extra slots the inserted ads take up. With 12 teams, offset is 2 and i runs 0 to 13;
            // the ad goes in at 5 and 10, giving t0–t4, ad, t5–t8, ad, t9–t11, 14 items in all.
            int offset = NumberOfItemsInList / 5;
            // Put a native ad at every fifth position
            for (int i = 0; i < NumberOfItemsInList+offset; i++) {
                for (UnifiedNativeAd unifiedNativeAd : mNativeAds) {
                    if (i != 0 && i % 5 == 0) {
                        // Each insert shifts later items right, so slots stay at multiples of five
                        // in the grown list; with several ads, each is inserted at the same index
                        // in turn.
                        recyclerViewItem.add(i, unifiedNativeAd);
                    }
                }
            }
        }
        InitializeRecyclerView();
    }



    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_unit_ad_id));
        adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                mNativeAds.add(unifiedNativeAd);
                // isLoading turns false once the requested batch is done, so insertion runs once
                // per batch, not per ad.
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                // On failure with no ad loaded, insertAdsInMenuItems finds mNativeAds empty and
                // returns at once.
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            }
        }).build();

        // Requests one native ad, so this single ad object fills every slot in the list.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

}
