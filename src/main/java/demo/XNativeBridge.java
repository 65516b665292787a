/*
 * Sends native events such as ad results, pause and resume, tips and the privacy choice to the
 * game's scripts. Each method builds a call to the same-named function of the scripts'
 * XNativeBridge object and passes it to ConchJNI.RunJS. Strings go through JSONObject.quote so
 * they become quoted, escaped literals, while booleans and ints are written as their Java text.
 */
package demo;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

// 此类实现Native调用的js代码：执行js中XNativeBridge对象的同名函数
public class XNativeBridge {
    /**
     * Prefixes the object name, so "DoOnPause()" runs as "XNativeBridge.DoOnPause()".
     */
    private static void RunJS(String call) {
        ConchJNI.RunJS("XNativeBridge." + call);
    }

    public static void DoShowRewardVideoAd(String error, boolean isError, boolean isReward) {
        // For error "", isError false and isReward true the call is
        // DoShowRewardVideoAd("",false,true), the string AdTest expects for a watched video.
        RunJS("DoShowRewardVideoAd(" + JSONObject.quote(error) + "," + isError + "," + isReward + ")");
    }

    public static void DoOnPause() {
        RunJS("DoOnPause()");
    }

    public static void DoOnResume() {
        RunJS("DoOnResume()");
    }

    public static void DoShowTips(String tips) {
        RunJS("DoShowTips(" + JSONObject.quote(tips) + ")");
    }

    public static void DoLoadBannerAdResult(boolean isError, String error) {
        RunJS("DoLoadBannerAdResult(" + isError + "," + JSONObject.quote(error) + ")");
    }

    public static void DoDisableShowBannerAd(int time) {
        RunJS("DoDisableShowBannerAd(" + time + ")");
    }

    public static void DoJSUpdateBannerStyle() {
        RunJS("DoJSUpdateBannerStyle()");
    }

    public static void DoShowInteractionAd(boolean show) {
        RunJS("DoShowInteractionAd(" + show + ")");
    }

    public static void DoPrivacyPolicy(boolean agree) {
        RunJS("DoPrivacyPolicy(" + agree + ")");
    }
}
