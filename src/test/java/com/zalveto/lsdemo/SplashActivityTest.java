/*
 * Checks where the splash screen leads: to the guide on a first run, and to home once the "opened"
 * flag is stored in preferences. Both cases use screenAfterSplash, which runs the splash activity,
 * advances the main looper three seconds so its delayed start fires, and reads the next started
 * activity.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalveto.lsdemo.util.SpUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Asserts that the splash finishes itself and returns the class name of the screen it started;
     * if nothing started within the three seconds, next is null and reading its component throws.
     */
    private String screenAfterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheGuide() {
        assertEquals(GuideActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void laterRunsOpenHome() {
        // Storing "opened" beforehand is what makes the splash skip the guide.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "opened", true);
        assertEquals(HomeAct.class.getName(), screenAfterSplash());
    }
}
