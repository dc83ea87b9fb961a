package com.app.dhartiparivar;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app as its host runs it here, not a test (scripts/start.sh runs it):
 * launches the manifest's launcher activity in Robolectric, lets the splash finish and prints what
 * is then on screen. Then each text in the system property tap (separated by "|") is tapped in
 * turn, through the nearest clickable view that shows it, and the screen or dialog that follows is
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Screens.launcher();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = Screens.startedFrom(screen);
        View shown = show(screen.getLocalClassName(), screen.getWindow().getDecorView());
        for (String text : System.getProperty("tap", "").split("\\|")) {
            View view = text.isEmpty() ? null : find(shown, text);
            if (view == null) {
                System.out.print(text.isEmpty() ? "" : "nothing on screen shows " + text + "\n");
                continue;
            }
            System.out.println("tap: " + text);
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = Screens.startedFrom(screen);
                shown = show(screen.getLocalClassName(), screen.getWindow().getDecorView());
            } else if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                shown = show("dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            } else {
                shown = show(screen.getLocalClassName(), screen.getWindow().getDecorView());
            }
        }
    }

    /**
     * Waits for the screen's progress dialog to close, and a second more for images, then prints
     * the texts that the screen shows.
     */
    private static View show(String name, View root) throws InterruptedException {
        Screens.awaitProgress();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + name + " ==");
        print(root);
        return root;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  [image " + view.getResources().getResourceEntryName(view.getId()) + " "
                    + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
