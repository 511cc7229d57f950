package com.selmeza.vehiclemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selmeza.stubserver.PushServer;
import com.selmeza.vehiclemanager.ui.receiver.MsgReceiverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the program. Run with {@code mvn -q test -Dtest=StartApp}. It starts the backend and push
 * stand-ins on 127.0.0.1, points the app's host setting at it, launches the manifest's launcher activity and follows the
 * screens a user reaches (login with the demo account, then home), printing each screen's texts and writing
 * target/screenshots/NN-Screen.png; it runs the push service the login starts, as the phone would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shown;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushServer push = Harness.push();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(Harness.start(launch));
        if (!screen.getClass().getSimpleName().equals("HomeActivity")) {
            screen = show(Harness.next(screen));
        }
        if (screen.getClass().getSimpleName().equals("LoginActivity")) {
            screen = show(Harness.next(Harness.signIn(screen, "demo", "123456")));
        }
        Intent service = shadowOf(app).getNextStartedService(); // the phone runs the push service the login started
        if (service != null) {
            Robolectric.buildService(MsgReceiverService.class, service).create();
            Harness.waitFor(() -> push.isLoggedIn("1001"));
            System.out.println("== push: the client is logged in to the push stand-in");
        }
    }

    private Activity show(Activity activity) throws Exception {
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        System.out.println("== " + activity.getClass().getName() + " " + Harness.texts(activity));
        System.out.println("   screenshot: " + Harness.screenshot(activity, name).getPath());
        return activity;
    }
}
