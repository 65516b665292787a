package com.vivo.mobilead.model;

// Stand-in for the vivo ad SDK (the ad service can't be had here): where an ad's back button leads;
// the stand-in ads show no such button.
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
