package com.telvoto.recycler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvoto.recycler.base.ActivityManager;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.module.account.LoginActivity;
import com.telvoto.recycler.module.main.MainActivity;

import com.telvoto.recycler.stub.backend.BackendServer;
import com.telvoto.recycler.util.AppUpdateUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would under Robolectric: the launcher intent, then each activity the app
 * starts, with the main looper turning while requests to the backend stand-in are answered.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts the backend stand-in with its seeded state and sends the launcher intent. Each launch is
     * a new process: the app's singletons, which Robolectric keeps between tests, start empty.
     */
    public static Activity launch() {
        ReflectionHelpers.setStaticField(RuntimeCache.class, "instant", null);
        ReflectionHelpers.setStaticField(ActivityManager.class, "activities", new ArrayList<Activity>());
        ReflectionHelpers.setStaticField(AppUpdateUtil.class, "instant", null);
        BackendServer.start();
        BackendServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launcher);
    }

    /** The seeded merchant account of the backend stand-in. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";

    /** From the launcher: types the seeded account into the login form and logs in. */
    public static MainActivity login() {
        AppDriver.launch();
        LoginActivity form = next(LoginActivity.class);
        ((EditText) form.findViewById(R.id.phone)).setText(PHONE);
        ((EditText) form.findViewById(R.id.password)).setText(PASSWORD);
        form.findViewById(R.id.login).performClick();
        return next(MainActivity.class);
    }

    /** Opens the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the main looper until the app starts another activity, and opens that one. */
    public static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return open(started[0]);
    }

    /** Follows each activity the app starts until none starts for a second; returns the last. */
    public static Activity settle(Activity current) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        while (turnUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 1_000)) {
            current = open(started[0]);
        }
        return current;
    }

    /** Turns the main looper, as time passes, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        if (!turnUntil(condition, 10_000)) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Turns the main looper for a while, so any request the app sent would reach the server. */
    public static void turn(long millis) {
        turnUntil(() -> false, millis);
    }

    /** The text a TextView of the activity shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean turnUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the screen shows: each visible text, hint or label, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        dump(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
            if (text.getText().length() > 0) {
                out.append(name).append(": ").append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append(name).append(" (").append(text.getHint()).append(")\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }
}
