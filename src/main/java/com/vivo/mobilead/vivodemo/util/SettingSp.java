/*
 * Single instance, built when the class loads, that reads string settings from the private
 * "setting" preferences through App's instance.
 */
package com.vivo.mobilead.vivodemo.util;

import android.content.Context;

import com.vivo.mobilead.vivodemo.App;

// 应用的设置，存于SharedPreferences "setting"
public class SettingSp {
    private static final SettingSp instance = new SettingSp();

    public static SettingSp getInstance() {
        return instance;
    }

    public String getStringValue(String key, String def) {
        // Looks the preferences up again on each call; returns def when the key is absent.
        return App.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE).getString(key, def);
    }
}
