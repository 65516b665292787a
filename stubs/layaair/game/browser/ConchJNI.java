package layaair.game.browser;

import android.util.Log;

// Stand-in for the LayaNative engine (the engine can't be had here): RunJS logs the script that the
// engine would run in the game's JavaScript.
public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS " + script);
    }
}
