/*
 * Click listener, built on PausedClickedListener, that finishes the BaseActivity given to its
 * constructor when clicked runs. The activity is stored in a final field. When the static $change
 * is set, clicked forwards the click to the dispatcher instead, and the public constructor also
 * passes its argument through the dispatcher's selector and body steps. access$super exposes
 * PausedClickedListener.onClick and the Object methods to replacement code through private super$
 * bridges.
 */
package com.telvoto.recycler.base;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.telvoto.recycler.ui.customview.PausedClickedListener;

public class FinishActivityListener extends PausedClickedListener {
    /**
     * When set, both clicked and the public constructor forward to it. It is volatile, so a value
     * set on another thread is seen at the next call.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Final and assigned once by each constructor; the package-private constructor can leave it
     * null.
     */
    public final BaseActivity activity;

    @Override
    public void clicked(View v) {

        final IncrementalChange localChange = $change;
        if (localChange != null) {
            // The dispatcher receives this and the view; returning afterwards skips the local
            // finish call.
            localChange._access$dispatch("clicked.(Landroid/view/View;)V", this, v);
            return;
        }

        // A null activity makes this throw NullPointerException.
        activity.finish();

    }

    // Resolves the outer activity for the constructor chosen by the hot-swapped class.
    @SuppressWarnings("all")
    private BaseActivity initWithArgs(final Object[] init$args, final InstantReloadException init$reload) {
        try {
            // Slot 0 must be the selector string; anything else throws ClassCastException, which
            // the catch below rethrows unchanged.
            final String switchString = (String) init$args[0];
            switch (switchString.hashCode()) {
                // One selector returns the outer activity from slot 1. The other returns null,
                // leaving activity null.
                case -916896957:
                    return (BaseActivity) init$args[1];
                case -478738058:
                    return null;
                default:
                    throw new InstantReloadException(
                            String.format(
                                    "String switch could not find '%s' with hashcode %s in %s",
                                    switchString, switchString.hashCode(),
                                    "com/telvoto/recycler/base/FinishActivityListener"));
            }
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    // Lets hot-swapped code reach the superclass methods.
    public static Object access$super(FinishActivityListener target, String method, Object... args) {
        try {
            Object result;
            switch (method.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1912803358:
                    // The one case beyond Object's methods: it reaches
                    // PausedClickedListener.onClick, casting args[0] to View.
                    target.super$onClick((View) args[0]);
                    result = null;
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
                    throw new InstantReloadException(
                            String.format(
                                    "String switch could not find '%s' with hashcode %s in %s",
                                    method, method.hashCode(),
                                    "com/telvoto/recycler/base/FinishActivityListener"));
            }
            return result;
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws e unchanged, so checked exceptions from the bridges pass through the catch blocks
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable e) throws T {
        throw (T) e;
    }

    private String super$toString() {
        return super.toString();
    }

    /**
     * Calls PausedClickedListener.onClick on this instance; only access$super calls this bridge.
     */
    private void super$onClick(View view) {
        super.onClick(view);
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

    public FinishActivityListener(BaseActivity activity) {
        // The parent constructor runs before $change is read, so that part is never redirected.
        super();
        final IncrementalChange localChange = $change;
        // Assigned before any dispatch, so the field always holds the caller's argument, whatever
        // the dispatcher puts back in the array.
        this.activity = activity;

        if (localChange != null) {
            // Slot 0 holds the array itself and slot 1 the activity. Slot 1 is read back after the
            // dispatch, so a value the dispatcher writes there replaces the local activity.
            final Object[] localConstructor$args = new Object[2];
            localConstructor$args[0] = localConstructor$args;
            localConstructor$args[1] = activity;
            final Object[] localInit$args = (Object[]) localChange._access$dispatch(
                    "init$args.([Ljava/lang/Object;Lcom/telvoto/recycler/base/BaseActivity;)Ljava/lang/Object;",
                    localConstructor$args);
            activity = (BaseActivity) localConstructor$args[1];
            // The returned activity is discarded, so activity keeps the argument assigned above.
            initWithArgs(localInit$args, null);
        }

        // The body step gets this and the activity read back from slot 1, which may differ from
        // the field.
        if (localChange != null) {
            localChange._access$dispatch(
                    "init$body.(Lcom/telvoto/recycler/base/FinishActivityListener;Lcom/telvoto/recycler/base/BaseActivity;)V",
                    this, activity);
        }

    }

    /**
     * Constructor used by hot-swapped code. activity comes from initWithArgs and may be null.
     */
    FinishActivityListener(Object[] init$args, InstantReloadException init$reload) {
        // Only the parent constructor and the selector run here; $change is not consulted and no
        // body step follows.
        super();
        this.activity = initWithArgs(init$args, init$reload);
    }
}
