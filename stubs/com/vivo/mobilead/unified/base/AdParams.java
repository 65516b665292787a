package com.vivo.mobilead.unified.base;

// Stand-in for the vivo ad SDK (the ad service can't be had here): parameters of a unified ad.
public class AdParams {
    public final String posId;

    private AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
