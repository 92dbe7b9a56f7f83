/*
 * Supplies one shared click listener for timeout actions; a click hands only the view to
 * OrderChildAdpter's static onTimeoutActionClick. The listener holds no per-row data, so a single
 * instance created during class initialization serves every caller of lambdaFactory$. Each method
 * checks the static $change hook first and forwards through _access$dispatch when it is set.
 * access$super and the super$ methods expose Object's methods to forwarded code.
 */
package com.telvoto.recycler.module.main;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;


/**
 * Stateless click listener: it captures nothing and passes only the clicked view to
 * OrderChildAdpter.onTimeoutActionClick.
 */
public final class TimeoutActionClickListener implements View.OnClickListener {
    /**
     * While non-null, this hook receives every call in place of the local bodies.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * $change has no initializer and is declared first, so it is null while this line runs, and
     * initialize does no work for this instance.
     */
    private static final TimeoutActionClickListener instance = new TimeoutActionClickListener();

    /**
     * Private, so the only ordinary instance is the one held in instance.
     */
    private TimeoutActionClickListener() {
        initialize();
    }

    /**
     * Skips initialize and lets initFromArgs pick the body from args[0]; the exception parameter
     * is unused.
     */
    TimeoutActionClickListener(Object[] args, InstantReloadException e) {
        initFromArgs(args, e);
    }

    // Instant Run: forwards calls to Object's methods, selected by the hash of their signature
    public static Object access$super(TimeoutActionClickListener target, String method, Object... args) throws Throwable {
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
                {
                    int hashCode = target.super$hashCode();
                    // Boxing lets primitive results fit the Object return type.
                    result = new Integer(hashCode);
                    break;
                }
            case 1814730534:
                {
                    boolean equals = target.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
            case 2025021518:
                result = target.super$clone();
                break;
            // An unmatched hash throws instead of returning null.
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        method, Integer.valueOf(method.hashCode()), "com/telvoto/recycler/module/main/TimeoutActionClickListener"));
        }
        return result;
    }

    /**
     * Returns the same object on every call, so every listener from here is one identity. When
     * $change is set, the dispatch result is returned instead and may be a different object.
     */
    public static View.OnClickListener lambdaFactory$() {
        IncrementalChange change = $change;
        if (change != null) {
            return (View.OnClickListener) change._access$dispatch("lambdaFactory$.()Landroid/view/View$OnClickListener;", new Object[0]);
        }
        return instance;
    }

    @Override
    public void onClick(View view) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onClick.(Landroid/view/View;)V", this, view);
        } else {
            // The listener adds no state, so the view is the only input it passes on.
            OrderChildAdpter.onTimeoutActionClick(view);
        }
    }

    private void initialize() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = new Object[1];
            args[0] = args;
            // The hook's returned array goes straight to initFromArgs, whose String head picks the
            // constructor body.
            initFromArgs((Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
        }
        // There are no fields to set, so when $change is null this method does nothing; all setup
        // here happens through the hook.
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/module/main/TimeoutActionClickListener;)V", this);
        }
    }

    // Picks the constructor to run from the hash of its signature
    private void initFromArgs(Object[] args, InstantReloadException e) {
        try {
            String constructor = (String) args[0];
            switch (constructor.hashCode()) {
                // This case adds no work.
                case -1968665286:
                    break;
                case -1571296910:
                    // Runs initialize again. With $change still set, that repeats the dispatches
                    // above.
                    initialize();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructor, Integer.valueOf(constructor.hashCode()),
                            "com/telvoto/recycler/module/main/TimeoutActionClickListener"));
            }
        } catch (Throwable undeclared$) {
            // Every Throwable is rethrown as it is, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable without declaring it, since the cast to T is unchecked. It never
     * returns, and the return type only serves throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ method calls Object's own version for access$super.
     */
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
}
