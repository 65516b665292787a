/*
 * Keeps the running Application in a static field from onCreate so code without a Context can
 * reach assets and preferences, and starts Umeng on request.
 */
package com.vivo.mobilead.vivodemo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has run, so FileUtil and SettingSp can only be used after the
     * app has been created.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // 友盟初始化，appkey和渠道取自AndroidManifest的UMENG_APPKEY、UMENG_CHANNEL
    public void UMInit() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
