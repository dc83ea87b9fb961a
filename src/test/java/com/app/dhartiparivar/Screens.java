package com.app.dhartiparivar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts activities as the app does: by intent, resolved through the manifest. */
final class Screens {
    private Screens() {
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        assertNotNull("not in the manifest: " + intent,
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The manifest's launcher activity, started as the system starts it. */
    static Activity launcher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The activity that {@code from} has just started, started in turn. */
    static Activity startedFrom(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return start(next);
    }

    /**
     * Runs the main looper, as the server's answer and the images arrive, until the latest dialog
     * is no longer a showing progress dialog, for 10 s at most; returns that dialog.
     */
    static Dialog awaitProgress() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return ShadowDialog.getLatestDialog();
    }
}
