package com.vivo.mobilead.unified.base;

// Stand-in for the vivo ad SDK (the ad service can't be had here): why a unified ad failed.
public class VivoAdError {
    private final String msg;

    public VivoAdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{" + msg + "}";
    }
}
