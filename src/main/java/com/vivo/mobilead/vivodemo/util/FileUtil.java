/*
 * Reads the ad unit ids from the ad_config.properties asset each time from() is called, through
 * App's instance, and hands them out by key. A failed read is only logged and leaves the table
 * empty, so every getter then returns null.
 */
package com.vivo.mobilead.vivodemo.util;

import android.util.Log;

import com.vivo.mobilead.vivodemo.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// 广告位ID，读自assets/ad_config.properties；没有配置的ID为null
public class FileUtil {
    private final Properties ids = new Properties();

    public static FileUtil from() {
        return new FileUtil();
    }

    private FileUtil() {
        // Throws a NullPointerException if App.onCreate has not run yet; try-with-resources closes
        // the asset stream whether or not load succeeds.
        try (InputStream in = App.getInstance().getAssets().open("ad_config.properties")) {
            ids.load(in);
        } catch (IOException e) {
            Log.w("FileUtil", "读取 ad_config.properties 失败", e);
        }
    }

    public String getRewardVideoId() {
        return ids.getProperty("reward_video_id");
    }

    public String getBannerId() {
        return ids.getProperty("banner_id");
    }

    public String getInterstitialId() {
        return ids.getProperty("interstitial_id");
    }
}
