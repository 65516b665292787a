/*
 * Drives InsideNativeBridge's ad calls the way the scripts do, then checks the scripts sent back
 * by reading ConchJNI's log, along with the banner container and the float icon views. Ad loads
 * answer on the main looper, so each test idles the looper before it checks anything. start()
 * clears the bridge's banner and icon statics and builds a fresh MainActivity, so each test starts
 * with no ad objects and zero close times.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.vivodemo.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// J1-J5: the ad jobs, called as the scripts call them; the scripts' side is read from ConchJNI's log.
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private MainActivity activity;
    private RelativeLayout container;

    @Before
    public void start() {
        // Static fields outlive an activity, so these are reset here by hand.
        InsideNativeBridge.GBannerAd = null;
        InsideNativeBridge.GBannerAdCloseTime = 0;
        InsideNativeBridge.GBannerAdShow = false;
        InsideNativeBridge.GIconAd = null;
        InsideNativeBridge.GIconAdCloseTime = 0;
        // setup() runs onCreate, which sets the GBannerAdContainer that is read next.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        container = InsideNativeBridge.GBannerAdContainer;
    }

    /**
     * Runs the main-looper tasks due within the given time, delayed posts included; idle(0) runs
     * only what is already due, such as the load answers posted by StandInLoader.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Strips the prefix from each ConchJNI log line, in logged order, so "RunJS
     * XNativeBridge.DoOnPause()" becomes "DoOnPause()".
     */
    private static List<String> scripts() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI"))
            calls.add(item.msg.replace("RunJS XNativeBridge.", ""));
        return calls;
    }

    @Test
    public void rewardVideoWatchedToTheEndIsRewarded() {
        // The load answers on the tick and the shown video plays start, completion and
        // close-after-complete, so the expected order is pause, rewarded success, resume.
        InsideNativeBridge.ShowRewardVideoAd("{}");
        idle(0);
        assertEquals(Arrays.asList("DoOnPause()", "DoShowRewardVideoAd(\"\",false,true)", "DoOnResume()"), scripts());
    }

    @Test
    public void rewardVideoAskedForTwiceBeforeItLoadsShowsBoth() {
        InsideNativeBridge.ShowRewardVideoAd("{}");
        // The second request arrives before the first load has answered; both are expected to end
        // rewarded.
        InsideNativeBridge.ShowRewardVideoAd("{}");
        idle(0);
        assertEquals(2, Collections.frequency(scripts(), "DoShowRewardVideoAd(\"\",false,true)"));
    }

    @Test
    public void rewardVideoFailuresReachTheScriptsAsFailure() {
        // An empty id makes the load fail with the blank-id message, which is the first expected
        // script.
        InsideNativeBridge.InitRewardVideoAd("");
        InsideNativeBridge.GRewardVideoAd.loadAd();
        idle(0);
        // The listener is driven by hand: a start, an early close at position 3, a playback error
        // and a frequency limit. The expected list pairs each with its scripts, and the frequency
        // limit yields a tip and then a failure with an empty message.
        VideoAdListener video = InsideNativeBridge.GRewardVideoAd.listener;
        video.onVideoStart();
        video.onVideoClose(3);
        video.onVideoError("解码失败");
        video.onFrequency();
        assertEquals(Arrays.asList("DoShowRewardVideoAd(\"广告位ID为空\",true,false)", "DoOnPause()",
                "DoShowRewardVideoAd(\"广告未播放完就关闭\",true,false)", "DoShowRewardVideoAd(\"解码失败\",true,false)",
                "DoShowTips(\"广告请求过于频繁，请稍后再试。\")", "DoShowRewardVideoAd(\"\",true,false)"), scripts());
    }

    @Test
    public void bannerShowsInItsContainerAndReportsItsLoad() {
        // One tick lets the banner load, which reports ready and then shown.
        InsideNativeBridge.ShowBanner("{}");
        idle(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(scripts().contains("DoLoadBannerAdResult(false,\"\")"));
        assertTrue(scripts().contains("DoJSUpdateBannerStyle()"));
    }

    /**
     * The expected delay before a rebuilt banner shows lies after 1000 ms and by 1500 ms.
     */
    @Test
    public void recreatedBannerShowsAfterTheDelayUnlessHiddenOrAlreadyShown() {
        InsideNativeBridge.ShowBanner("{}");
        InsideNativeBridge.RecreateBanner();
        // The rebuild hides the container at once.
        assertEquals(View.GONE, container.getVisibility());
        idle(1000);
        assertEquals(View.GONE, container.getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        // A rebuild while the banner is shown is expected to keep the same object.
        VivoBannerAd shown = InsideNativeBridge.GBannerAd;
        InsideNativeBridge.RecreateBanner();
        assertSame(shown, InsideNativeBridge.GBannerAd);

        // Once hidden, a rebuild makes a new banner, but the container stays hidden even after
        // 2000 ms.
        InsideNativeBridge.HideBanner();
        InsideNativeBridge.RecreateBanner();
        assertNotSame(shown, InsideNativeBridge.GBannerAd);
        idle(2000);
        assertEquals(View.GONE, container.getVisibility());
        // the close that destroy() fired during the rebuilds was no user close
        assertTrue(!scripts().contains("DoDisableShowBannerAd(60000)"));
    }

    @Test
    public void userClosedBannerIsBlockedAndRebuiltOnTheNextShow() {
        InsideNativeBridge.ShowBanner("{}");
        idle(2000);
        // 2000 ms covers both the load and any delayed show.
        VivoBannerAd closed = InsideNativeBridge.GBannerAd;
        // Calling onAdClosed directly acts as the user's close, which is expected to hide the
        // container and send a 60000 block to the scripts.
        closed.listener.onAdClosed();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(scripts().contains("DoDisableShowBannerAd(60000)"));

        // A show after that close is expected to build a new banner and make the container visible
        // at once.
        InsideNativeBridge.ShowBanner("{}");
        assertNotSame(closed, InsideNativeBridge.GBannerAd);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void bannerStyleMovesTheShownBannerAndIgnoresBadJson() {
        InsideNativeBridge.ShowBanner("{}");
        idle(2000);
        float screenWidth = ((View) container.getParent()).getWidth();
        float bannerWidth = container.getWidth();
        // The 300 dp banner must be narrower than the screen, or the expected x below would mean
        // nothing.
        assertTrue(bannerWidth > 0 && bannerWidth < screenWidth);
        InsideNativeBridge.UpdateBannerStyle("{\"offx\":90,\"offy\":0}");
        // Expected x is the centred left edge plus a quarter of the banner width; for example, a
        // 480 px screen and a 300 px banner give 0.5 × 150 + 90 = 165.
        float x = 0.5f * (bannerWidth / 2) + (screenWidth - bannerWidth) / 2;
        assertEquals(x, container.getX(), 0.01f);
        // Truncated JSON must leave the position unchanged.
        InsideNativeBridge.UpdateBannerStyle("{\"offx\":");
        assertEquals(x, container.getX(), 0.01f);
    }

    @Test
    public void interstitialReportsShownThenClosed() {
        InsideNativeBridge.ShowInteractionAd("{}");
        idle(0);
        // Calling onAdClosed by hand closes the interstitial that was shown on the tick, so true
        // is sent before false.
        InsideNativeBridge.GInterstitialAd.listener.onAdClosed();
        assertEquals(Arrays.asList("DoShowInteractionAd(true)", "DoShowInteractionAd(false)"), scripts());
    }

    @Test
    public void interstitialAskedForTwiceBeforeItLoadsShowsBoth() {
        InsideNativeBridge.ShowInteractionAd("{}");
        // Both requests come before any load answers; each is expected to end shown.
        InsideNativeBridge.ShowInteractionAd("{}");
        idle(0);
        assertEquals(Arrays.asList("DoShowInteractionAd(true)", "DoShowInteractionAd(true)"), scripts());
    }

    @Test
    public void floatIconShowsAtTheTopRightUntilHidden() {
        InsideNativeBridge.ShowIconAD("{\"AdUnitId\":\"icon_unit\"}");
        // 100 ms lets the load answer and the icon be placed.
        idle(100);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content frame is MainActivity's root layout, so child 1 is the view that
        // the icon added with addContentView.
        View icon = content.getChildAt(1);
        // The icon is expected 200 px left of the root's right edge and 40 px below its top.
        assertEquals(((View) container.getParent()).getWidth() - 200, icon.getX(), 0);
        assertEquals(40, icon.getY(), 0);
        InsideNativeBridge.HideIconAD();
        // Hiding removes the icon view, so only the root is left.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void floatIconTakesTheStoredIdAndNeedsAnAdUnitId() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Without an AdUnitId, no icon object is expected.
        InsideNativeBridge.ShowIconAD("{}");
        idle(100);
        assertNull(InsideNativeBridge.GIconAd);

        // a stored blank id replaces the given one, so the icon's load fails and nothing shows
        App.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .edit().putString("float_icon", "").commit();
        InsideNativeBridge.ShowIconAD("{\"AdUnitId\":\"icon_unit\"}");
        idle(100);
        // The failed load must leave no icon object and add no view.
        assertNull(InsideNativeBridge.GIconAd);
        assertEquals(1, content.getChildCount());
    }
}
