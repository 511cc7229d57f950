package com.selmeza.vehiclemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.selmeza.stubserver.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test support: the backend stand-in, the app pointed at it, waiting on the main looper, screens and screenshots. */
public final class Harness {
    private static BackendServer backend;

    private Harness() {
    }

    /** Starts the backend stand-in once per sandbox and stores its address as the app's host setting. */
    public static BackendServer backend() throws Exception {
        if (backend == null) backend = BackendServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.selmeza.its.ztc.server_host", backend.url()).commit();
        return backend;
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and starts that one as the system would. */
    public static Activity next(Activity from) throws InterruptedException {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    public static Activity start(Intent intent) {
        try {
            // ButterKnife ignores clicks until a runnable it posted re-enables them; a test that ended before that
            // runnable ran would leave clicks off for the next test in this sandbox.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible views of the activity's window (or under a view), in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The first view under v, depth first, that p accepts; null if none. */
    public static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** The list row (parent view) of the first view in the activity showing text. */
    public static View row(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    /** Taps the marker on the map view as a finger would. */
    public static void tap(TextureMapView view, Marker m) {
        Point p = view.getMap().getProjection().toScreenLocation(m.getPosition());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started again as after process death: its saved state goes through a Parcel. */
    public static Activity revive(ActivityController<? extends Activity> c) {
        Bundle out = new Bundle();
        c.pause().saveInstanceState(out).stop().destroy();
        Parcel p = Parcel.obtain();
        out.writeToParcel(p, 0);
        p.setDataPosition(0);
        return Robolectric.buildActivity(c.get().getClass(), c.get().getIntent()).setup(p.readBundle(Harness.class.getClassLoader())).get();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** Lets the requests still in flight finish and their answers run, so none lands in the next test. */
    public static void quiesce() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor)
                com.selmeza.library.net.http.HttpUtils.getClient().getThreadPool();
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** Signs in through the login screen (phone-state permission granted) and returns the screen it opens. */
    public static Activity login(String user, String password) throws Exception {
        backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // as after a logout: the stored account must not sign itself in while the form is filled
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("com.selmeza.feature.is_auto_login", false).commit();
        return next(signIn(start(new Intent(RuntimeEnvironment.getApplication(), com.selmeza.vehiclemanager.ui.LoginActivity.class)), user, password));
    }

    /** Fills the login screen's form once its start-up has settled and taps sign-in. */
    public static Activity signIn(Activity login, String user, String password) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TextView) login.findViewById(R.id.et_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static com.selmeza.stubserver.PushServer push;

    /**
     * Starts the push stand-in once per sandbox on the app's push port; the backend's new messages are pushed through it.
     * The phone gets its IMEI, which the push client logs in with.
     */
    public static com.selmeza.stubserver.PushServer push() throws Exception {
        System.setProperty("io.netty.noPreferDirect", "true"); // heap buffers as on Android (the client reads ByteBuf.array())
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class)).setDeviceId("860000000000001");
        if (push == null) {
            push = new com.selmeza.stubserver.PushServer();
            push.start(Integer.parseInt(com.selmeza.vehiclemanager.configure.BuildConfig.ANDROID_PN_PORT));
        }
        backend().pushHook(push::send);
        return push;
    }

    /** Logs in to the backend stand-in as user (outside the app) and posts json to path; returns the answer. */
    public static com.google.gson.JsonObject api(String user, String pwd, String path, String json) throws Exception {
        String login = "{\"userName\":\"" + user + "\",\"password\":\""
                + com.selmeza.library.utils.EncryptionUtils.getMD5Str(pwd, false) + "\"}";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend().url() + "gps/appLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(login.getBytes("UTF-8"));
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        c = (java.net.HttpURLConnection) new java.net.URL(backend().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }
}
