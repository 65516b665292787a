package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.StandInLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

// Stand-in for the vivo ad SDK (the ad service can't be had here): a float icon that loads on the
// main looper (failing for a blank unit id) and shows as a plain purple square at the given place.
// destroy() removes it and reports a close at once.
public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private View view;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoader.load(params.posId, listener::onAdReady, msg -> listener.onAdFailed(new VivoAdError(msg)));
    }

    public void showAd(Activity activity, int x, int y) {
        float density = activity.getResources().getDisplayMetrics().density;
        view = new View(activity);
        view.setBackgroundColor(Color.rgb(0x7b, 0x1f, 0xa2));
        activity.addContentView(view, new ViewGroup.LayoutParams((int) (60 * density), (int) (60 * density)));
        view.setX(x);
        view.setY(y);
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null)
            ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClose();
    }
}
