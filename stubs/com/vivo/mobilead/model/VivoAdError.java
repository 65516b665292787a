package com.vivo.mobilead.model;

// Stand-in for the vivo ad SDK (the ad service can't be had here): why a banner or interstitial failed.
public class VivoAdError {
    private final String errorMsg;

    public VivoAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
