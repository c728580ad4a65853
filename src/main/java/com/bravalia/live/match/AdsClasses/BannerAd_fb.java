package com.bravalia.live.match.AdsClasses;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bravalia.live.match.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The Audience Network banner that a screen loads into its ad container when the AdMob banner
 * fails.
 */
public class BannerAd_fb {

    private final Activity activity;
    private AdView adView;

    public BannerAd_fb(Activity activity) {
        this.activity = activity;
    }

    public void createAd() {
        adView = new AdView(activity, activity.getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
    }

    public void loadAd(FrameLayout container) {
        container.addView(adView);
        adView.loadAd();
    }
}
