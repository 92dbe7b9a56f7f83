/*
 * Builds one lookup table that turns PullToRefreshBase.Mode constants into small integer keys,
 * filled by the static block when the class initialises, alongside Instant Run hooks. The rebuild
 * constructor and access$super choose a branch from a string argument's hashCode. Every exception
 * raised inside them, including their own, leaves through rethrow$. The super$ helpers give
 * access$super a path to Object's methods.
 */
package com.handmark.pulltorefresh.library.internal.customer;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class RefreshLayoutHeader$1 {

    /**
     * Patch slot for Instant Run; volatile for visibility across threads.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * One slot per Mode ordinal, zero by default: PULL_FROM_END becomes 1, PULL_FROM_START 2,
     * every other mode 0.
     */
    public static final int[] $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode = new int[PullToRefreshBase.Mode.values().length];

    static {
        // Separate try blocks keep a NoSuchFieldError for one absent constant from stopping the
        // next assignment.
        try {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }

    // Constructor used by Instant Run to rebuild an instance from dispatched arguments.
    RefreshLayoutHeader$1(Object[] args, InstantReloadException exception) {
        try {
            // A null args, an empty array or a non-String first element throws here and is
            // rethrown by the catch. A null key fails on hashCode the same way.
            String key = (String) args[0];
            switch (key.hashCode()) {
                case -1968665286:
                    // Matching key: nothing to initialise, as the class holds only static fields.
                    return;
            }
            // Built for any key whose hash matches no case. Because it is thrown inside the try,
            // it reaches the caller through rethrow$.
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{key, Integer.valueOf(key.hashCode()), "com/handmark/pulltorefresh/library/internal/customer/RefreshLayoutHeader$1"}));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Lets patched code reach the superclass methods by their hashed descriptor.
    public static Object access$super(RefreshLayoutHeader$1 target, String name, Object... args) {
        try {
            Object result;
            // Dispatch compares hashes only, so a name is accepted exactly when its hashCode
            // equals a case label.
            switch (name.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    // wait needs the calling thread to own target's monitor. Otherwise it throws
                    // IllegalMonitorStateException, which rethrow$ passes on.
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
                case 1403628309: {
                    int hashCode = target.super$hashCode();
                    // Boxing lets the int and boolean results share the single Object return.
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = target.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    // This class does not implement Cloneable, so Object.clone throws
                    // CloneNotSupportedException.
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/customer/RefreshLayoutHeader$1"}));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so no cast check happens and checked throwables escape without a throws
        // clause on the caller.
        throw (T) thrown;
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
}
