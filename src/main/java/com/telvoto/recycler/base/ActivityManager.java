/*
 * Tracks open activities in one static list shared by the whole process, so they can be finished
 * by class or all at once. addActivity appends an activity only if it is not already present, and
 * removeActivity drops one. finish(Class) finishes every listed activity of exactly that class,
 * and finishAll finishes every listed activity not already finishing and then empties the list.
 * Every public method first checks $change; when it is set, the method hands the call to the
 * dispatcher and returns without touching the list.
 */
package com.telvoto.recycler.base;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * activity列表管理
 */
public class ActivityManager {
    /**
     * While this is null, every static method here runs its own body. Once it is set, each call is
     * forwarded and the list stays untouched.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Entries stay strongly referenced until removeActivity, finish or finishAll drops them;
     * nothing here removes them automatically.
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * 添加
     *
     * @param activity
     */
    public static void addActivity(Activity activity) {
        final IncrementalChange localChange = $change;
        if (localChange != null) {
            localChange._access$dispatch("addActivity.(Landroid/app/Activity;)V", activity);
            // Returning right after the dispatch keeps the local body from also running.
            return;
        }
        // The contains check keeps one entry per activity, so adding the same activity twice
        // leaves the list unchanged; contains and remove both match by equals.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    /**
     * 移除
     *
     * @param activity
     */
    public static void removeActivity(Activity activity) {
        final IncrementalChange localChange = $change;
        if (localChange != null) {
            localChange._access$dispatch("removeActivity.(Landroid/app/Activity;)V", activity);
            return;
        }
        try {
            // ArrayList.remove(Object) removes the first equal entry and returns false when there
            // is none, so removing an activity that is not listed, or null, changes nothing.
            activities.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除指定的Activity
     *
     * @param claz
     */
    public static void finish(Class claz) {
        final IncrementalChange localChange = $change;
        if (localChange != null) {
            localChange._access$dispatch("finish.(Ljava/lang/Class;)V", claz);
            return;
        }
        Activity act = null;
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            // Compares class names, so only instances of exactly claz match, not its subclasses.
            // For example, finish(A.class) with the list [A, B, A] calls finish on both A entries.
            if (next.getClass().getName().equals(claz.getName())) {
                next.finish();
                // act ends up holding the last matching entry, or stays null when nothing matched.
                act = next;
            }
        }
        // The removal waits until iteration ends, because removing from activities inside the loop
        // would make the next iterator call throw ConcurrentModificationException.
        activities.remove(act);
    }

    /**
     * 程序结束 移除所有Activity
     */
    public static void finishAll() {
        final IncrementalChange localChange = $change;
        if (localChange != null) {
            localChange._access$dispatch("finishAll.()V");
            return;
        }
        for (Activity activity : activities) {
            // Null entries are skipped, and activities already finishing are not asked to finish
            // again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptying the list after the loop, not during it, avoids ConcurrentModificationException.
        activities.clear();
    }

    /**
     * Hot-swap hook; with $change null, the instance constructor does nothing more.
     */
    private void initDefault() {
        final IncrementalChange localChange = $change;
        if (localChange != null) {
            final Object[] arguments = new Object[1];
            arguments[0] = arguments;
            initWithArgs((Object[]) localChange
                            ._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;",
                                    arguments),
                    null);
        } else {
        }
        if (localChange != null) {
            localChange._access$dispatch("init$body.(Lcom/telvoto/recycler/base/ActivityManager;)V",
                    this);
        }
    }

    /**
     * Selector switch as in the other hooked classes; an unknown hash throws
     * InstantReloadException naming ActivityManager.
     */
    @SuppressWarnings("all")
    private void initWithArgs(final Object[] init$args, final InstantReloadException init$reload) {
        try {
            final String switchString = (String) init$args[0];
            switch (switchString.hashCode()) {
                case -1968665286:
                    break;
                case -1882955385:
                    initDefault();
                    break;
                default:
                    throw new InstantReloadException(String
                            .format("String switch could not find '%s' with hashcode %s in %s",
                                    switchString, switchString.hashCode(),
                                    "com/telvoto/recycler/base/ActivityManager"));
            }
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    // Lets hot-swapped code reach the superclass methods.
    public static Object access$super(ActivityManager target, String method, Object... args) {
        // Only Object's methods are bridged, since ActivityManager extends nothing else.
        try {
            Object result;
            switch (method.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    target.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    target.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    target.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    result = new Integer(target.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(target.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String
                            .format("String switch could not find '%s' with hashcode %s in %s",
                                    method, method.hashCode(),
                                    "com/telvoto/recycler/base/ActivityManager"));
            }
            return result;
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws e unchanged; the RuntimeException return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable e) throws T {
        throw (T) e;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The class is used through its static methods; creating an instance only runs the hook in
     * initDefault.
     */
    public ActivityManager() {
        initDefault();
    }

    /**
     * Constructor for replacement code; it goes straight to the selector switch.
     */
    ActivityManager(Object[] init$args, InstantReloadException init$reload) {
        this.initWithArgs(init$args, init$reload);
    }
}
