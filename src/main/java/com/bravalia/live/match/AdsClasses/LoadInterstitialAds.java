package com.bravalia.live.match.AdsClasses;

import android.content.Context;

import com.bravalia.live.match.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Makes and loads an AdMob interstitial; a screen shows it on back press when it has loaded.
 */
public class LoadInterstitialAds {

    private final Context context;
    private InterstitialAd mInterstitialAd;

    public LoadInterstitialAds(Context context) {
        this.context = context;
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
