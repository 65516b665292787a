package com.vivo.mobilead.video;

// Stand-in for the vivo ad SDK (the ad service can't be had here): parameters of a reward video ad.
public class VideoAdParams {
    final String posId;

    private VideoAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(posId);
        }
    }
}
