package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

// Stand-in for the vivo ad SDK (the ad service can't be had here): callbacks of a banner or interstitial ad.
public interface IAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError err);

    void onAdReady();

    void onAdClick();

    void onAdClosed();
}
