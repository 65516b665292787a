package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.StandInLoader;

// Stand-in for the vivo ad SDK (the ad service can't be had here): a reward video that loads on the
// main looper (failing for a blank unit id) and, once loaded, is watched to the end at once when shown.
public class VivoVideoAd {
    private boolean loaded;
    private final VideoAdParams params;
    // Kept so that a test can play the user's part (close the video early).
    public final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoader.load(params.posId, () -> {
            loaded = true;
            listener.onAdLoad();
        }, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        if (!loaded)
            return;
        loaded = false;
        listener.onVideoStart();
        listener.onVideoCompletion();
        listener.onVideoCloseAfterComplete();
    }
}
