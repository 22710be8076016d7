/*
 * Sets up the application around the real onCreate in three steps. First it clears the static
 * "instance" field of each listed singleton by reflection. Next it gives the package a signature.
 * Then it calls super.onCreate while collecting every startService request; requests made during
 * onCreate run as Robolectric services only after super returns, while later requests run at once.
 * A listed class or field that cannot be found stops start-up with an IllegalStateException.
 */
package com.zalveto.lsdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.util.Base64;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The app as a device runs it (Robolectric picks this class up by its name): the package carries a signing
 * certificate (a throwaway one, so requests are signed with nothing), its singletons start empty, and the services it
 * starts run (those asked for in onCreate once it has returned, as on a device).
 */
public class TestBZApplication extends BZApplication {
    /**
     * Base64 text of the certificate that becomes the package's only signature.
     */
    private static final String CERT = "MIIBNzCB3aADAgECAghAkBOQ+irkIjAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0ZXN0MCAXDTI2MTIxNTE2MDUxMloYDzIxMjYxMTIxMTYwNTEyWjAPMQ0wCwYDVQQDEwR0ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEhaIkO5ESJsT53y6p6Wt7j5mfMTmroDsPknwNfhXcMZgo7A3YERsGweTHOKrboY9YdLi4K8eYpfk76KbQi9lcbaMhMB8wHQYDVR0OBBYEFNgvdQ7GjhxXVQMuGmWLM1IsBPJhMAoGCCqGSM49BAMCA0kAMEYCIQD6q9SvTFp/I00l0bvmzbWKvMNLB3xSzt0wvzCG5lQbigIhAJ8OrfCueZ6QSiFBhOuS5qdJTY76afeh05hmCBNk6WGO";

    /** Singletons that hold screens, dialogs or observers; each test is a fresh process, so they start empty. */
    private static final String[] SINGLETONS = {"model.MenuCacheManager", "model.BalanceCache", "model.UserInfoHrdCache",
            "model.UserPicCache", "model.ShenpiCache", "service.AppNavigator", "util.SignatureUtils", "model.PayManager",
            "model.CameraPhotoManager", "model.AvatarLoader"};

    /** Services asked for during onCreate; a device starts them once onCreate has returned. */
    private List<Intent> starting;

    @Override
    public void onCreate() {
        for (String name : SINGLETONS) {
            try {
                // Each name is resolved under the app's package and must declare a static field
                // named "instance"; setting it to null makes the singleton build anew.
                Field instance = Class.forName("com.zalveto.lsdemo." + name).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Installed before super.onCreate so that code reading the signature during start-up
        // already finds it.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature(Base64.decode(CERT, Base64.DEFAULT))};
        // A non-null list marks onCreate as in progress, and startService queues into it.
        starting = new ArrayList<Intent>();
        super.onCreate();
        // The list is taken and the field cleared before the services run, so a service started by
        // one of these runs at once instead of going into a list no one reads.
        List<Intent> asked = starting;
        starting = null;
        for (Intent intent : asked) {
            run(intent);
        }
    }

    @Override
    public ComponentName startService(Intent intent) {
        if (starting == null) {
            run(intent);
        } else {
            starting.add(intent);
        }
        // Robolectric's own record of the start is kept as well, so tests can still read the
        // started intent.
        return super.startService(intent);
    }

    /**
     * Builds the service named by the intent's component, creates it and delivers one start
     * command with flags 0 and start id 1; the intent must name an explicit component, or
     * getComponent returns null.
     */
    private static void run(Intent intent) {
        try {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
