package com.vivo.ad.video;

// Stand-in for the vivo ad SDK (the ad service can't be had here): the video ad's hold on the back key.
public interface ActivityBridge {
    boolean onBackPressed();
}
