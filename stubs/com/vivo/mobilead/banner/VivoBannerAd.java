package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.StandInLoader;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

// Stand-in for the vivo ad SDK (the ad service can't be had here): a banner that loads on the main
// looper when made (failing for a blank unit id) and then reports itself ready and shown; its view
// is a plain orange bar. destroy() reports a close at once.
public class VivoBannerAd {
    // Kept so that a test can play the user's part (close the banner).
    public final IAdListener listener;
    private final View view;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.listener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        view = new View(activity);
        view.setBackgroundColor(Color.rgb(0xff, 0x98, 0x00));
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (300 * density), (int) (50 * density)));
        StandInLoader.load(params.posId, () -> {
            listener.onAdReady();
            listener.onAdShow();
        }, msg -> listener.onAdFailed(new VivoAdError(msg)));
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        listener.onAdClosed();
    }
}
