package com.vivo.mobilead;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

// Part of the vivo ad SDK stand-in (the ad service can't be had here): an ad's load, answered on the
// main looper, failing for a blank unit id.
public class StandInLoader {
    public static void load(final String posId, final Runnable ready, final Consumer<String> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId))
                failed.accept("广告位ID为空");
            else
                ready.run();
        });
    }
}
