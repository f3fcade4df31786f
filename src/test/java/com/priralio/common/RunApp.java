package com.priralio.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.priralio.server.RemarkServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, not a unit test: with the remark stand-in server running (not with
 * -Dserver=off) it launches the launcher activity, prints what each screen shows (an open dialog
 * too), saves target/screen-N.png, then takes the steps of -Dsteps, separated by ";": a text to
 * tap, or "hint=text" to type into the field with that hint. It follows the activities that open
 * and close.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RunApp {
    /**
     * Controllers of the opened activities, oldest first, and top() is the last one. An empty list
     * means every activity has finished, which ends run.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        HttpServer server = "off".equals(System.getProperty("server")) ? null
                : RemarkServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.remark_server)).getPort());
        try {
            open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            String steps = System.getProperty("steps", "");
            int n = 0;
            // The added ";" and the limit -1, which keeps trailing empty strings, give a final
            // empty step, so the screen after the last step is still shown before the break.
            // "OK;name=Tom" gives "OK", "name=Tom" and "", and saves screen-0 to screen-2. An
            // empty step in the middle, as in "a;;b", ends the run there.
            for (String step : (steps.isEmpty() ? "" : steps + ";").split(";", -1)) {
                View root = show(n++);
                if (step.isEmpty()) break;
                System.out.println(">>> " + step);
                // Only the first "=" splits, so "note=a=b" types "a=b" into the field hinted
                // "note".
                String[] typed = step.split("=", 2);
                View target = find(root, typed[0], typed.length == 2);
                if (target == null) {
                    System.out.println("!!! not on the screen: " + typed[0]);
                    break;
                } else if (typed.length == 2) {
                    ((EditText) target).setText(typed[1]);
                } else {
                    while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                    // A matched label often sits inside a clickable row, so the loop above climbs
                    // to the nearest clickable ancestor. When no ancestor is clickable it stops at
                    // the window's top view.
                    target.performClick();
                }
                settle();
                follow();
                if (stack.isEmpty()) {
                    System.out.println("=== the app has closed");
                    break;
                }
            }
        } finally {
            if (server != null) server.stop(0);
        }
    }

    private void open(Intent intent) throws Exception {
        // setup brings the activity to resumed. Following afterwards catches an activity started
        // during start-up, as from a splash, and open recurses for it.
        stack.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        settle();
        follow();
    }

    /** Opens the activity that was started, and goes back to the one below when the top finishes. */
    private void follow() throws Exception {
        // Taking the intent removes it from Robolectric's record, so each start is handled once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only explicit intents into this package are opened. Implicit ones, like a market link,
        // have no component and are just printed.
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            top().pause().stop();
            open(next);
            return;
        } else if (next != null) {
            System.out.println("=== started outside the app: " + next + " " + next.getExtras());
        }
        boolean back = false;
        // Pops finished activities from the top down. With [splash (finishing), main] and main
        // closed by back, both go, and run reports the app closed.
        while (!stack.isEmpty() && top().get().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            back = true;
        }
        for (int i = stack.size() - 1; i >= 0 && stack.get(i).get().isFinishing(); i--) stack.remove(i);
        if (back && !stack.isEmpty()) {
            top().restart().resume();
            settle();
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private static void settle() throws InterruptedException {
        // 20 rounds of 200 ms move the looper clock 4 s. The 20 ms real sleeps let server answers
        // on other threads get posted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** Prints and saves the top screen, or the dialog over it, and returns the one that takes taps. */
    private View show(int n) throws Exception {
        View root = top().get().getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) root = dialog.getWindow().getDecorView();
        // The bitmap takes the root's laid-out size, and a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A draw also finishes a page scroll of the ViewPager, so the second one shows where it ends.
        root.draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        System.out.println("=== " + top().get().getClass().getSimpleName());
        dump(top().get().getWindow().getDecorView(), "");
        if (root != top().get().getWindow().getDecorView()) {
            System.out.println("=== dialog");
            dump(root, "");
        }
        // The path is relative to the working directory, whose target folder must exist.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return root;
    }

    private static boolean onScreen(View v) {
        // getGlobalVisibleRect is false when no part of the view is on screen, such as under a
        // hidden ancestor or on a ViewPager page scrolled away.
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    private static void dump(View v, String indent) {
        // Under Robolectric a WebView has no size: it shows the address of its page instead.
        if (v instanceof WebView && v.isShown()) System.out.println(indent + "[page " + ((WebView) v).getUrl() + "]");
        // A zero-size WebView has no visible rect, which is why its address is printed above,
        // before this check.
        if (!onScreen(v)) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String state = v instanceof Checkable ? (((Checkable) v).isChecked() ? " [on]" : " [off]") : "";
            if (t.length() > 0) System.out.println(indent + t.getText() + state);
            else if (t.getHint() != null) System.out.println(indent + "[" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    private static View find(View v, String text, boolean byHint) {
        if (!onScreen(v)) return null;
        // The search is depth-first in child order, and the first match wins. Hint steps match
        // only EditText hints. Tap steps match a TextView's whole text exactly, or another view's
        // content description, such as an image button's.
        if (byHint ? v instanceof EditText && text.equals(String.valueOf(((EditText) v).getHint()))
                : text.equals(String.valueOf(v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, byHint);
                if (found != null) return found;
            }
        }
        return null;
    }
}
