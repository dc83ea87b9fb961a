package com.app.dhartiparivar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
}
