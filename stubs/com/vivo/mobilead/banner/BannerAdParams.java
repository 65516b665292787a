package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

// Stand-in for the vivo ad SDK (the ad service can't be had here): parameters of a banner ad; the
// stand-in neither refreshes nor shows a back button, so it keeps only the unit id.
public class BannerAdParams {
    final String posId;

    private BannerAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(posId);
        }
    }
}
