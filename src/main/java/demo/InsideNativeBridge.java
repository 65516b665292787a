/*
 * Exposes static entry points that script-side code calls to drive ads, dialogs and app exit on
 * the Android side, and reports results back through XNativeBridge. All state lives in static
 * fields shared across calls: the main activity, a main-thread Handler, and, for each ad type, the
 * ad object, unit id, show flags and close timestamps. Reward video and interstitial calls build a
 * new ad each time and show it as soon as it loads. Banner and float-icon ads are kept between
 * calls and rebuilt only when missing or after a user close. GMainActivity and GBannerAdContainer
 * are dereferenced directly, so they must be set before any ad or dialog call.
 */
package demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.djyx.mfqs.vivo.R;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.mobilead.vivodemo.App;
import com.vivo.mobilead.vivodemo.util.FileUtil;
import com.vivo.mobilead.vivodemo.util.SettingSp;

import org.json.JSONException;
import org.json.JSONObject;

// 此类实现js调用的Native代码
public class InsideNativeBridge {
    public static String TAG = "InsideNativeBridge";
    /**
     * Handler on the main looper; SDK callbacks and script calls post their view and dialog work
     * through it so that work runs on the UI thread.
     */
    public static Handler GMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to every ad constructor and dialog builder; it is assigned nowhere in this class, so
     * it must be set from outside first.
     */
    public static MainActivity GMainActivity;

    // / VivoBannerAd ///////////////////////////////////////////////
    public static RelativeLayout GBannerAdContainer;
    /**
     * Current banner, replaced only by DoRecreateBanner, which destroys the previous one first.
     */
    public static VivoBannerAd GBannerAd;
    /**
     * Last unit id used for the banner; a later null id falls back to it.
     */
    public static String GBannerAdUnitId;
    public static long GBannerAdCreateTime;
    /**
     * Whether script currently wants the banner visible; the delayed show in onAdReady and
     * RecreateBanner both check it.
     */
    public static boolean GBannerAdShow;
    /**
     * Zero while the current banner has not been closed by the user; onAdClosed stores the close
     * time, and a non-zero value makes the next ShowBanner rebuild.
     */
    public static long GBannerAdCloseTime = 0;
    /**
     * True from the SDK's onAdShow until onAdClosed.
     */
    public static boolean GBannerAdRealShow = false;
    /**
     * Raised only around destroy(); while it is true, onAdClosed skips its user-close handling,
     * which covers a close callback delivered during destroy().
     */
    public static boolean GBannerAdDestroying = false;

    // / VivoIconAd ///////////////////////////////////////////////
    public static UnifiedVivoFloatIconAd GIconAd;
    public static String GIconAdUnitId;
    public static long GIconAdCreateTime;
    /**
     * Whether script wants the icon shown; the delayed show in onAdReady reads it.
     */
    public static boolean GIconAdShow;
    /**
     * Set by a user close in onAdClose and reset by DoRecreateIconAD; non-zero makes ShowIconAD
     * rebuild.
     */
    public static long GIconAdCloseTime = 0;
    public static boolean GIconAdRealShow = false;
    /**
     * Same role as GBannerAdDestroying: onAdClose ignores closes that arrive while it is true.
     */
    public static boolean GIconAdDestroying = false;

    // / VivoVideoAd ///////////////////////////////////////////////
    public static VivoVideoAd GRewardVideoAd;
    public static String GRewardVideoAdUnitId;
    public static boolean GRewardVideoAdShow = false;

    // / VivoInterstitialAd ///////////////////////////////////////////////
    public static VivoInterstitialAd GInterstitialAd;
    public static String GInterstitialAdUnitId;

    public static ActivityBridge GVideoAdActivityBridge;

    // / VivoVideoAd ///////////////////////////////////////////////
    public static void InitRewardVideoAd(String unitId) {
        // Unit id resolution: a null argument falls back to the remembered id, and with neither id
        // present nothing is built and GRewardVideoAd keeps its old value.
        if (unitId == null) {
            if (GRewardVideoAdUnitId == null) {
                Log.d(TAG, "InitRewardVideoAd - 找不到AdUnitId");
                return;
            }
        }
        // Example: with "A" remembered, a call with "B" stores "B", while a call with null keeps
        // "A".
        if (unitId != null && (GRewardVideoAdUnitId == null || !GRewardVideoAdUnitId.equals(unitId))) {
            GRewardVideoAdUnitId = unitId;
        }
        if (GRewardVideoAd != null) {
            Log.d(TAG, "GRewardVideoAd 不为空，直接就覆盖吗？");
        }
        VideoAdParams.Builder builder = new VideoAdParams.Builder(GRewardVideoAdUnitId);
        VideoAdParams params = builder.build();
        // A new ad object is made on every call, and the reference to any earlier one is simply
        // overwritten; each ad's load shows that same ad.
        final VivoVideoAd[] videoAd = new VivoVideoAd[1];
        // The one-element array lets the anonymous listener reach the ad it belongs to, because a
        // captured local must be effectively final and the ad does not yet exist when the listener
        // is created.
        GRewardVideoAd = videoAd[0] = new VivoVideoAd(GMainActivity, params, new VideoAdListener() {
            @Override
            public void onAdLoad() {
                Log.d(TAG, "VivoVideoAd.onAdLoad");
                // Showing is posted to the main thread straight from onAdLoad, so a load leads to
                // display with no separate show call.
                GMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoAd[0].showAd(GMainActivity);
                    }
                });
            }

            @Override
            public void onAdFailed(String error) {
                Log.w(TAG, "VivoVideoAd.onAdFailed(" + error + ")");
                // Every failure path here passes true and false as the last two arguments; only a
                // full view passes false and true.
                XNativeBridge.DoShowRewardVideoAd(error, true, false);
            }

            @Override
            public void onVideoStart() {
                Log.d(TAG, "VivoVideoAd.onVideoStart");
                // Paired with DoOnResume, which this listener calls in onVideoCloseAfterComplete.
                XNativeBridge.DoOnPause();
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "VivoVideoAd.onVideoCompletion");
            }

            @Override
            public void onVideoClose(int i) {
                Log.d(TAG, "VivoVideoAd.onVideoClose");
                // Closing before the end is reported with a fixed message and the failure flags.
                XNativeBridge.DoShowRewardVideoAd("广告未播放完就关闭", true, false);
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.d(TAG, "VivoVideoAd.onVideoCloseAfterComplete");
                XNativeBridge.DoShowRewardVideoAd("", false, true);
                XNativeBridge.DoOnResume();
            }

            @Override
            public void onVideoError(String error) {
                Log.d(TAG, "VivoVideoAd.onVideoError(" + error + ")");
                XNativeBridge.DoShowRewardVideoAd(error, true, false);
            }

            @Override
            public void onFrequency() {
                Log.d(TAG, "VivoVideoAd.onFrequency");
                // A frequency limit shows a tip to the player, then reports failure with an empty
                // message.
                XNativeBridge.DoShowTips("广告请求过于频繁，请稍后再试。");
                XNativeBridge.DoShowRewardVideoAd("", true, false);
            }

            @Override
            public void onNetError(String error) {
                // Network errors and request limits are only logged; no result reaches script from
                // these two callbacks.
                Log.d(TAG, "VivoVideoAd.onNetError(" + error + ")");
            }

            @Override
            public void onRequestLimit() {
                Log.d(TAG, "VivoVideoAd.onRequestLimit");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "VivoVideoAd.onVideoCached");
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG, "VivoVideoAd.onRewardVerify");
            }
        });
    }

    public static void Initialize() {

    }

    /**
     * Reads the video id from FileUtil, builds a fresh ad and starts loading; display happens
     * later in onAdLoad.
     */
    public static void ShowRewardVideoAd(String info) {
        Log.d(TAG, "ShowRewardVideoAd - " + info);
        String vid = FileUtil.from().getRewardVideoId();
        GRewardVideoAdShow = true;
        InitRewardVideoAd(vid);
        // If InitRewardVideoAd returned early, GRewardVideoAd still holds whatever ad an earlier
        // call left, and that ad is the one loaded.
        if (GRewardVideoAd != null) {
            GRewardVideoAd.loadAd();
        }
    }

    // / VivoBannerAd ///////////////////////////////////////////////
    public static void DoRecreateBanner(String unitId) {
        // Same null fallback as the reward video: with no id at all the existing banner is left
        // untouched.
        if (unitId == null) {
            if (GBannerAdUnitId == null) {
                Log.d(TAG, "DoRecreateBanner - 找不到AdUnitId");
                return;
            }
        }
        if (unitId != null && (GBannerAdUnitId == null || !GBannerAdUnitId.equals(unitId))) {
            GBannerAdUnitId = unitId;
        }
        // Clearing the close time stops ShowBanner from rebuilding again until the next user
        // close.
        GBannerAdCloseTime = 0;
        BannerAdParams.Builder builder = new BannerAdParams.Builder(GBannerAdUnitId);
        // The SDK is asked to refresh the banner creative every 40 seconds.
        builder.setRefreshIntervalSeconds(40);
        builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        if (GBannerAd != null) {
            // Destroy runs under the destroying flag so that its close callback does not count as
            // a user close.
            GBannerAdDestroying = true;
            GBannerAd.destroy();
            GBannerAdDestroying = false;
            GBannerAd = null;
            // Removing the old views before the new banner view is added keeps only one ad view in
            // the container.
            GBannerAdContainer.removeAllViews();
        }
        // The container stays hidden until ShowBannerAd makes it visible.
        GBannerAdContainer.setVisibility(View.GONE);
        GBannerAd = new VivoBannerAd(GMainActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "VivoBannerAd.onAdShow");
                GBannerAdRealShow = true;
            }

            @Override
            public void onAdFailed(VivoAdError err) {
                Log.d(TAG, "VivoBannerAd.onAdFailed(" + err.getErrorMsg() + ")");
                XNativeBridge.DoLoadBannerAdResult(true, err.getErrorMsg());
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "VivoBannerAd.onAdReady");
                XNativeBridge.DoLoadBannerAdResult(false, null);
                
                // Success is reported at once, but the container is shown only after 1500 ms and
                // only if GBannerAdShow is still true, so a HideBanner in between keeps it hidden.
                GMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GBannerAdShow)
                            ShowBannerAd();
                    }
                }, 1500);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "VivoBannerAd.onAdClick");
            }

            @Override
            public void onAdClosed() {
                GBannerAdRealShow = false;
                // A user close records the time, clears the wanted flag, hides the container and
                // calls DoDisableShowBannerAd with 60000 ms.
                if (!GBannerAdDestroying) {
                    Log.d(TAG, "VivoBannerAd.onAdClosed");
                    GBannerAdCloseTime = System.currentTimeMillis();
                    GBannerAdShow = false;
                    HideBannerAd();
                    XNativeBridge.DoDisableShowBannerAd(60000);
                }
            }
        });
        // The ad view is added right away when the SDK returns one; it sits inside the hidden
        // container until shown.
        View view = GBannerAd.getAdView();
        if (view != null)
            GBannerAdContainer.addView(view);
        GBannerAdCreateTime = System.currentTimeMillis();
    }

    public static void ShowBanner(String info) {
        Log.d(TAG, "ShowBanner - " + info);
        // Rebuilds when no banner exists or the user closed it; otherwise the existing banner is
        // reused.
        if (GBannerAd == null || GBannerAdCloseTime > 0) {
            String unitId = FileUtil.from().getBannerId();
            DoRecreateBanner(unitId);
        }

        // The container is shown at once even after a rebuild; onAdReady's delayed show later
        // repeats this if the flag is still set.
        GBannerAdShow = true;
        if (GBannerAd != null)
            ShowBannerAd();
    }

    /**
     * Keeps the banner object and only hides it; clearing the flag first cancels the effect of any
     * pending delayed show.
     */
    public static void HideBanner() {
        GBannerAdShow = false;
        HideBannerAd();
    }

    /**
     * @param config style参数, { offx:Number, offy:Number }
     */
    public static void UpdateBannerStyle(String config) {
        Log.d(TAG, "UpdateBannerStyle - " + config);
        try {
            JSONObject jsonObject = new JSONObject(config);
            // Both keys are required; a missing or non-numeric value throws JSONException, which
            // is printed and leaves the position unchanged.
            float offx = (float)jsonObject.getDouble("offx");
            float offy = (float)jsonObject.getDouble("offy");
            UpdateStyleNativeBannerAd(offx, offy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void UpdateStyleNativeBannerAd(float offx, float offy) {
        // Applied only while the banner is wanted; the width comes from the container's parent
        // view.
        if (GBannerAdShow) {
            View parent = (View)GBannerAdContainer.getParent();
            float screenWidth = parent.getWidth();
            float bannerWidth = GBannerAdContainer.getWidth();
            // offx is scaled by 180 against half the banner width and added to the centred
            // position. Example: screen 1080, banner 720, offx 90 gives 0.5 * 360 + (1080 - 720) /
            // 2 = 360; offx 0 gives the centred 180.
            float percentVal = offx / 180.0f;
            float x = (percentVal * (bannerWidth / 2.0f)) + ((screenWidth - bannerWidth) / 2.0f);
            Log.i(TAG, String.format("%f = (%f - %f) / 2 + %f", x, screenWidth, bannerWidth, percentVal * (bannerWidth / 2.0f)));
            GBannerAdContainer.setX(x);
        }
    }

    /**
     * Shows the container, then calls DoJSUpdateBannerStyle after it is visible; nothing happens
     * while the container is null.
     */
    private static void ShowBannerAd() {
        if (GBannerAdContainer != null) {
            GBannerAdContainer.setVisibility(View.VISIBLE);
            XNativeBridge.DoJSUpdateBannerStyle();
        }
    }

    private static void HideBannerAd() {
        GBannerAdContainer.setVisibility(View.GONE);
    }

    /**
     * Keeps the current banner only when all four hold: it exists, it is wanted, the SDK reported
     * it shown and the container is visible. Otherwise it rebuilds with the last unit id, or does
     * nothing if no id was ever stored.
     */
    public static void RecreateBanner() {
        Log.d(TAG, "RecreateBanner");
        boolean shouldCreate = true;
        if (GBannerAd != null && GBannerAdShow && GBannerAdRealShow && GBannerAdContainer.getVisibility() == View.VISIBLE)
            shouldCreate = false;
        if (shouldCreate) {
            if (GBannerAdUnitId != null)
                DoRecreateBanner(GBannerAdUnitId);
        }
    }

    // /////// VivoInterstitialAd ///////////////////////////////////////////////////
    public static void ShowInteractionAd(String info) {
        Log.d(TAG, "ShowInteractionAd - " + info);
        String unitId = FileUtil.from().getInterstitialId();
        // Same unit id fallback as the other ads; with no id at all no interstitial is built.
        if (unitId == null) {
            if (GInterstitialAdUnitId == null) {
                Log.d(TAG, "ShowInteractionAd - 找不到AdUnitId");
                return;
            }
        }
        if (unitId != null && (GInterstitialAdUnitId == null || !GInterstitialAdUnitId.equals(unitId))) {
            GInterstitialAdUnitId = unitId;
        }
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(GInterstitialAdUnitId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));

        // Each call builds a new interstitial and loads it, and that ad is shown at once from
        // its onAdReady.
        final VivoInterstitialAd[] interstitialAd = new VivoInterstitialAd[1];
        GInterstitialAd = interstitialAd[0] = new VivoInterstitialAd(GMainActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "VivoInterstitialAd.onAdShow");
                // Script is told true when the ad appears and false when it closes.
                XNativeBridge.DoShowInteractionAd(true);
            }

            @Override
            public void onAdFailed(VivoAdError err) {
                // Failure is only logged; script gets no call from this path.
                Log.d(TAG, "VivoInterstitialAd.onAdFailed(" + err.getErrorMsg() + ")");
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "VivoInterstitialAd.onAdReady");
                if (interstitialAd[0] != null)
                    interstitialAd[0].showAd();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "VivoInterstitialAd.onAdClick");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "VivoInterstitialAd.onAdClosed");
                XNativeBridge.DoShowInteractionAd(false);
            }
        });
        // load() starts the request; display follows from onAdReady.
        GInterstitialAd.load();
    }

    /**
     * Defers to the video ad bridge when one is set and returns its answer; returns false when
     * none is set.
     */
    public static boolean onBackPressed() {
        if (GVideoAdActivityBridge != null) {
            return GVideoAdActivityBridge.onBackPressed();
        }
        return false;
    }

    /**
     * Builds the dialog on the main thread; the button has a null listener, so clicking it just
     * dismisses the dialog.
     */
    public static void Feedback() {
        GMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(GMainActivity);
                dialog.setMessage("客服QQ：10000000");
                dialog.setPositiveButton("确定", null);
                dialog.show();
            }
        });
    }

    // 退出程序
    public static void ExitApplication() {
        // Passes the stored activity to MainActivity.exitGameProcess.
        MainActivity.exitGameProcess(GMainActivity);
    }


    /**
     * Posts a non-cancelable dialog with three buttons: cancel ends the process, OK reports
     * DoPrivacyPolicy(true), and view opens the full policy text.
     */
    public static void PrivacyPolicy() {
        Log.i(TAG, "PrivacyPolicy");

        GMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(GMainActivity);
                dialog.setMessage(R.string.privacy_policy_message);

                dialog.setNegativeButton(R.string.privacy_policy_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.exitGameProcess(GMainActivity);
                    }
                });
                dialog.setPositiveButton(R.string.privacy_policy_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XNativeBridge.DoPrivacyPolicy(true);
                    }
                });
                dialog.setNeutralButton(R.string.privacy_policy_view, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(GMainActivity);
                        builder.setView(R.layout.privacy_policy_content);
                        builder.setCancelable(false);
                        // The content dialog cannot be cancelled, so its close button is the only
                        // way out; views are looked up after show(), once the layout is installed.
                        final AlertDialog contentDialog = builder.show();
                        ImageButton btnClose = contentDialog.findViewById(R.id.btn_close);
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (contentDialog != null) {
                                    contentDialog.dismiss();
                                    // 关闭内容后重新显示隐私政策对话框
                                    dialog.show();
                                }
                            }
                        });

                        TextView textView = contentDialog.findViewById(R.id.privacy_policy_content_text);
                        textView.setText(R.string.privacy_policy_content);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    /**
     * Returns the constant 1 on every call; no state is consulted.
     */
    public static int RuleState() {
        return 1;
    }

    /**
     * The argument is only logged; App.getInstance().UMInit() is posted to the main thread.
     */
    public static void EnterGame(String info) {
        Log.i(TAG, "EnterGame - " + info);
        GMainHandler.post(new Runnable() {
            @Override
            public void run() {
                App.getInstance().UMInit();
            }
        });
    }

    public static void ShowTips() {

    }

    /**
     * Shows a contact dialog on the main thread; the confirm listener is empty, so its button only
     * dismisses the dialog.
     */
    public static void NativeContact() {
        GMainHandler.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(GMainActivity)
                        .setTitle("客服联系方式：")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage("客服反馈邮箱：support@mail.example")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create().show();
            }
        });

    }

    public static void NativeMoreGame() {

    }

    // / VivoIconAd ///////////////////////////////////////////////
    public static void DoRecreateIconAD(String unitId) {
        // Same null fallback as the banner; with no id nothing changes.
        if (unitId == null) {
            if (GIconAdUnitId == null) {
                Log.d(TAG, "DoRecreateIconAD - 找不到AdUnitId");
                return;
            }
        }
        if (unitId != null && (GIconAdUnitId == null || !GIconAdUnitId.equals(unitId))) {
            GIconAdUnitId = unitId;
        }
        GIconAdCloseTime = 0;
        SettingSp settingSp = SettingSp.getInstance();
        // Looks up the stored "float_icon" setting with GIconAdUnitId as the second argument, and
        // the returned id builds the ad params.
        String iconId = settingSp.getStringValue("float_icon", GIconAdUnitId);
        final AdParams adParams = new AdParams.Builder(iconId).build();
        if (GIconAd != null) {
            // Destroy runs under the destroying flag so that onAdClose ignores the close it may
            // trigger.
            GIconAdDestroying = true;
            GIconAd.destroy();
            GIconAdDestroying = false;
            GIconAd = null;
        }
        GIconAd = new UnifiedVivoFloatIconAd(GMainActivity, adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                Log.d(TAG, "VivoIconAd.onAdFailed(" + vivoAdError.toString() + ")");
                // Clearing the reference on failure makes the next ShowIconAD rebuild.
                GIconAd = null;
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "VivoIconAd.onAdReady");
                // After 100 ms the icon is shown only if it still exists and is wanted. It is
                // placed at x = parent width - 200, y = 40; a parent 1080 wide gives x = 880. The
                // height is only logged.
                GMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GIconAd == null)
                            return;
                        if (GIconAdShow) {
                            View parent = (View)GBannerAdContainer.getParent();
                            int width = parent.getWidth();
                            int height = parent.getHeight();
                            Log.d(TAG, "ShowIconAD - " + width + ", " + height);
                            GIconAd.showAd(GMainActivity, width - 200, 40);
                        }
                    }
                }, 100);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "VivoIconAd.onAdClick");
            }

            @Override
            public void onAdClose() {
                GIconAdRealShow = false;
                // A user close records the time, clears the wanted flag and drops the ad, so the
                // next ShowIconAD rebuilds.
                if (!GIconAdDestroying) {
                    Log.d(TAG, "VivoIconAd.onAdClose");
                    GIconAdCloseTime = System.currentTimeMillis();
                    GIconAdShow = false;
                    GIconAd = null;
                }
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "VivoIconAd.onAdShow");
                GIconAdRealShow = true;
            }
        });
        // loadAd starts the request, and a successful load reaches onAdReady and its delayed show.
        if (GIconAd != null) {
            GIconAdCreateTime = System.currentTimeMillis();
            GIconAd.loadAd();
        }
    }

    /**
     * Unlike the banner, the unit id comes from the "AdUnitId" key of the JSON argument. When a
     * usable icon already exists, the call does nothing, not even set the wanted flag.
     */
    public static void ShowIconAD(String info) {
        Log.d(TAG, "ShowIconAD - " + info);
        if (GIconAd == null || GIconAdCloseTime > 0) {
            String unitId;
            try {
                JSONObject jsonObject = new JSONObject(info);
                unitId = jsonObject.getString("AdUnitId");
                DoRecreateIconAD(unitId);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // Set after the rebuild; the show in onAdReady runs from a delayed post and reads the
            // flag then. Malformed JSON returns before reaching it.
            GIconAdShow = true;
        }
    }

    /**
     * Destroys the icon outright, so the next ShowIconAD always builds and loads a new one.
     */
    public static void HideIconAD() {
        GIconAdShow = false;
        if (GIconAd != null) {
            GIconAd.destroy();
            GIconAd = null;
        }
    }
}
