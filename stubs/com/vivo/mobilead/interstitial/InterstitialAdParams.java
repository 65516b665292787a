package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

// Stand-in for the vivo ad SDK (the ad service can't be had here): parameters of an interstitial ad;
// the stand-in shows no back button, so it keeps only the unit id.
public class InterstitialAdParams {
    final String posId;

    private InterstitialAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(posId);
        }
    }
}
