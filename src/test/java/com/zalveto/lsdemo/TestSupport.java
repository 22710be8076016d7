/*
 * Helpers shared by the UI tests. waitUntil polls a condition while draining the main looper.
 * visibleTexts walks a view tree for its shown text. FixedGeocoder, together with geocodeTo, gives
 * every geocoder lookup a chosen address. FixedGeocoder takes effect only in tests that register
 * it as a shadow, and it answers with whatever Address the static field holds at the time of the
 * lookup.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.fail;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** Waits for the app's work on other threads and the server's replies, running the main looper meanwhile. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Polls every 20 ms for at most 15 seconds, idling the main looper after each sleep so posted
     * callbacks can run. The timeout fails with "timed out waiting"; an exception thrown by the
     * condition or by sleep is wrapped in an AssertionError.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    /**
     * Walks depth-first, visiting a parent before its children. A view that is not shown cuts off
     * its whole subtree, and empty texts are skipped, so a cleared label adds nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The platform geocoder, naming every point as geocodeTo says (Robolectric's own answers only on the instance a test holds). */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Shared by every geocoder instance; until geocodeTo runs it is null, and a lookup then
         * returns a list holding null.
         */
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Ignores the coordinates and the max count: every point gives the same single
            // address.
            return Collections.singletonList(address);
        }
    }

    /** What FixedGeocoder answers from now on: the city and the address lines. */
    public static void geocodeTo(String locality, String... lines) {
        // Each call builds a new Address that replaces the previous one; lines are stored at
        // indexes 0 to lines.length - 1.
        FixedGeocoder.address = new Address(Locale.CHINA);
        FixedGeocoder.address.setLocality(locality);
        for (int i = 0; i < lines.length; i++) {
            FixedGeocoder.address.setAddressLine(i, lines[i]);
        }
    }
}
