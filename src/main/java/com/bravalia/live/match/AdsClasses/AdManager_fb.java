package com.bravalia.live.match.AdsClasses;

import android.content.Context;

import com.bravalia.live.match.R;
import com.facebook.ads.InterstitialAd;

/**
 * Makes and loads the Audience Network interstitial, the fallback when AdMob has none loaded.
 */
public class AdManager_fb {

    private final Context context;
    private InterstitialAd mInterstitialAd;

    public AdManager_fb(Context context) {
        this.context = context;
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial_ad_id));
        mInterstitialAd.loadAd();
    }

    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
