package com.zalveto.lsdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.util.Base64;

import org.robolectric.Robolectric;

/**
 * The app as a device runs it (Robolectric picks this class up by its name): the package carries a signing
 * certificate (a throwaway one, so requests are signed with nothing), and the services the app starts run.
 */
public class TestBZApplication extends BZApplication {
    private static final String CERT = "MIIBNzCB3aADAgECAghAkBOQ+irkIjAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0ZXN0MCAXDTI2MTIxNTE2MDUxMloYDzIxMjYxMTIxMTYwNTEyWjAPMQ0wCwYDVQQDEwR0ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEhaIkO5ESJsT53y6p6Wt7j5mfMTmroDsPknwNfhXcMZgo7A3YERsGweTHOKrboY9YdLi4K8eYpfk76KbQi9lcbaMhMB8wHQYDVR0OBBYEFNgvdQ7GjhxXVQMuGmWLM1IsBPJhMAoGCCqGSM49BAMCA0kAMEYCIQD6q9SvTFp/I00l0bvmzbWKvMNLB3xSzt0wvzCG5lQbigIhAJ8OrfCueZ6QSiFBhOuS5qdJTY76afeh05hmCBNk6WGO";

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature(Base64.decode(CERT, Base64.DEFAULT))};
        super.onCreate();
    }

    @Override
    public ComponentName startService(Intent intent) {
        ComponentName started = super.startService(intent);
        try {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return started;
    }
}
