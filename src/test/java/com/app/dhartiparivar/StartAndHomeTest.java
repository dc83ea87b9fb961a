package com.app.dhartiparivar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void launcherSplashOpensHomeAfterThreeSecondsAndFinishes() throws Exception {
        Activity splash = Screens.launcher();
        assertTrue(splash instanceof SplashScreenAcrivity);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Screens.startedFrom(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachHomeControlOpensTheScreenThatBearsItsLabel() throws Exception {
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        int[] controls = {R.id.btn_members, R.id.btn_business_members, R.id.btn_matrimony, R.id.btn_business};
        for (int control : controls) {
            Button button = home.findViewById(control);
            button.performClick();
            TextView title = Screens.startedFrom(home).findViewById(R.id.title);
            assertEquals(button.getText().toString(), title.getText().toString());
        }
    }
}
