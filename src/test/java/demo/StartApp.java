package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

// The README's start: launches the app under Robolectric and, for each line "Method argument" of the
// file named by -Dcalls, calls that method of InsideNativeBridge as the game's scripts do.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Sends the logs, including each script call, to standard output.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        String calls = System.getProperty("calls");
        // Without -Dcalls the app only starts.
        if (calls == null)
            return;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (String line : Files.readAllLines(Paths.get(calls))) {
            // The line is split at the first space only, so the argument may contain spaces, such
            // as JSON. A blank line names no method and does nothing.
            String[] call = line.trim().split(" ", 2);
            // Every public method with that name is called, overloads included, and a name that
            // matches nothing is skipped. The receiver is null, so only static methods work.
            for (Method method : InsideNativeBridge.class.getMethods()) {
                if (method.getName().equals(call[0])) {
                    // A method without parameters ignores the argument. Any other method gets the
                    // argument, or "" when the line has none.
                    Object result = method.getParameterCount() == 0 ? method.invoke(null)
                            : method.invoke(null, call.length > 1 ? call[1] : "");
                    if (result != null)
                        System.out.println(call[0] + " -> " + result);
                }
            }
            // runs the main looper's tasks, delayed ones and the ones that they post included
            while (!main.getNextScheduledTaskTime().isZero())
                main.runToEndOfTasks();
        }
    }
}
