package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.StandInLoader;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

// Stand-in for the vivo ad SDK (the ad service can't be had here): an interstitial that loads on the
// main looper (failing for a blank unit id) and, once loaded, reports itself shown when shown.
public class VivoInterstitialAd {
    private boolean loaded;
    private final InterstitialAdParams params;
    // Kept so that a test can play the user's part (close the ad).
    public final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        StandInLoader.load(params.posId, () -> {
            loaded = true;
            listener.onAdReady();
        }, msg -> listener.onAdFailed(new VivoAdError(msg)));
    }

    public void showAd() {
        if (!loaded)
            return;
        loaded = false;
        listener.onAdShow();
    }
}
