/*
 * Drives MainActivity and InsideNativeBridge's other calls as the scripts do: the start layout,
 * the back key, the privacy policy and customer service dialogs, Umeng start-up and exit. start()
 * clears the video ad's back handler, so that a handler left by an earlier test cannot take the
 * back key, and then builds the activity. Dialogs are read through ShadowAlertDialog after idling
 * the main looper, and process ends through ShadowProcess.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.djyx.mfqs.vivo.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

// J0, J6-J10: the start, the back key and the dialog and app jobs, called as the scripts call them.
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;

    @Before
    public void start() {
        InsideNativeBridge.GVideoAdActivityBridge = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles first, so that a dialog posted to the main looper is already showing when the latest
     * one is fetched.
     */
    private static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Compares a dialog button's label with the string resource whose id is given.
     */
    private void assertButton(AlertDialog dialog, int which, int text) {
        assertEquals(activity.getString(text), dialog.getButton(which).getText().toString());
    }

    @Test
    public void startPutsBannerContainerAtTheBottomOfAFullScreenParent() {
        assertSame(activity, InsideNativeBridge.GMainActivity);
        View parent = (View) InsideNativeBridge.GBannerAdContainer.getParent();
        View content = activity.findViewById(android.R.id.content);
        // The root layout matches the content frame's size, so it fills the screen.
        assertEquals(content.getWidth(), parent.getWidth());
        assertEquals(content.getHeight(), parent.getHeight());
        assertTrue(InsideNativeBridge.GBannerAdContainer.isShown());
        // The container's bottom meets the parent's because of the ALIGN_PARENT_BOTTOM rule.
        assertEquals(parent.getHeight(), InsideNativeBridge.GBannerAdContainer.getBottom());
    }

    private void pressBack() {
        // Sends a down and an up, like a real press; Activity handles back on the up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesToTheVideoAdFirstThenTheActivity() {
        // A handler that returns true must keep the activity from finishing; once it is cleared,
        // back finishes the activity.
        InsideNativeBridge.GVideoAdActivityBridge = () -> true;
        pressBack();
        assertFalse(activity.isFinishing());
        InsideNativeBridge.GVideoAdActivityBridge = null;
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyAgreeViewAndRefuse() {
        InsideNativeBridge.PrivacyPolicy();
        // The policy dialog must offer agree, refuse and view buttons and must not be cancelable.
        AlertDialog policy = shownDialog();
        assertEquals(activity.getString(R.string.privacy_policy_message), shadowOf(policy).getMessage());
        assertButton(policy, DialogInterface.BUTTON_POSITIVE, R.string.privacy_policy_ok);
        assertButton(policy, DialogInterface.BUTTON_NEGATIVE, R.string.privacy_policy_cancel);
        assertButton(policy, DialogInterface.BUTTON_NEUTRAL, R.string.privacy_policy_view);
        assertFalse(shadowOf(policy).isCancelable());

        // View opens the content dialog, and its close button is expected to dismiss it and bring
        // the policy dialog back.
        policy.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AlertDialog content = shownDialog();
        TextView text = content.findViewById(R.id.privacy_policy_content_text);
        assertEquals(activity.getString(R.string.privacy_policy_content), text.getText().toString());
        content.findViewById(R.id.btn_close).performClick();
        AlertDialog again = shownDialog();
        assertFalse(content.isShowing());
        assertTrue(again.isShowing());
        assertEquals(activity.getString(R.string.privacy_policy_message), shadowOf(again).getMessage());

        // Agreeing must send DoPrivacyPolicy(true) as the first script and leave the process
        // alive.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RunJS XNativeBridge.DoPrivacyPolicy(true)", ShadowLog.getLogsForTag("ConchJNI").get(0).msg);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        InsideNativeBridge.PrivacyPolicy();
        // Refusing is expected to kill the process.
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void customerServiceDialogs() {
        // Each call is expected to show a dialog with fixed contact text.
        InsideNativeBridge.Feedback();
        assertEquals("客服QQ：10000000", shadowOf(shownDialog()).getMessage());
        InsideNativeBridge.NativeContact();
        ShadowAlertDialog contact = shadowOf(shownDialog());
        assertEquals("客服联系方式：", contact.getTitle());
        assertEquals("客服反馈邮箱：support@mail.example", contact.getMessage());
    }

    @Test
    public void enterGameInitialisesUmengWithTheManifestKeyAndChannel() throws Exception {
        // EnterGame is expected to start Umeng with the key and channel from the manifest's
        // meta-data, the same keys that App.UMInit relies on.
        InsideNativeBridge.EnterGame("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UMConfigure.getInitStatus());
        Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertEquals(meta.getString("UMENG_APPKEY"), UMConfigure.sAppkey);
        assertEquals(meta.getString("UMENG_CHANNEL"), UMConfigure.sChannel);
    }

    @Test
    public void exitEndsTheActivityAndTheProcess() {
        // Exiting must both finish the activity and kill the process.
        InsideNativeBridge.ExitApplication();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
