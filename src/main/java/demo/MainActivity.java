/*
 * Launch activity that publishes itself and a banner container through InsideNativeBridge's static
 * fields and lays the container out at the bottom of a full-screen RelativeLayout. The back key
 * goes to InsideNativeBridge first. exitGameProcess finishes the given activity and then kills the
 * current process.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

// 游戏的启动Activity：全屏的根布局，底部放Banner广告容器
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InsideNativeBridge.GMainActivity = this;

        RelativeLayout root = new RelativeLayout(this);
        // Each onCreate replaces the container, and the tests read it right after setup.
        InsideNativeBridge.GBannerAdContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(InsideNativeBridge.GBannerAdContainer, params);
        setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        // Only when the bridge returns false does the default back run and finish the activity, as
        // AppTest's back test expects.
        if (!InsideNativeBridge.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // 结束Activity并结束进程
    public static void exitGameProcess(Activity activity) {
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
