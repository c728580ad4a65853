// Stand-in for the AdMob SDK: no ad is ever served. A load reports "no fill", after a post to the
// main looper, to the listener set when the report runs; both forms of onAdFailedToLoad are called.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    interface Target {
        AdListener listener();
    }

    static void report(final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = target.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(LoadAdError.ERROR_CODE_NO_FILL);
                    listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
                }
            }
        });
    }
}
