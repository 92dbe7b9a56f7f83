/*
 * Builds lookup tables that turn PullToRefreshBase.Mode and Orientation constants into small
 * integer keys, and the static block fills them once when the class initialises. The rebuild
 * constructor and access$super both pick a branch from the hashCode of a string argument. Both
 * send any failure, their own InstantReloadException included, through rethrow$ unchanged. The
 * super$ helpers let access$super reach Object's methods.
 */
package com.handmark.pulltorefresh.library.internal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LoadingLayoutDefault$1 {

    /**
     * Instant Run patch slot; volatile so a value one thread stores is visible to later reads on
     * other threads.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Indexed by Mode ordinal and sized from values(), so each constant has a slot. Slots left
     * unset stay 0, so PULL_FROM_END gives 1, PULL_FROM_START gives 2 and any other mode gives 0.
     */
    public static final int[] $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode = new int[PullToRefreshBase.Mode.values().length];
    /**
     * Blank final, set once in the static block after the Mode entries: HORIZONTAL gives 1,
     * VERTICAL 2, any other constant 0.
     */
    public static final int[] $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Orientation;

    static {
        // Each entry has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, leaves only its own slot at 0, and the other entries are still filled.
        try {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Orientation = new int[PullToRefreshBase.Orientation.values().length];
        try {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Orientation[PullToRefreshBase.Orientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Orientation[PullToRefreshBase.Orientation.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }

    // Constructor used by Instant Run to rebuild an instance from dispatched arguments.
    LoadingLayoutDefault$1(Object[] args, InstantReloadException exception) {
        try {
            // args[0] must be a String key. The one accepted hash returns at once, since the class
            // has no instance fields to set. Null or empty args, a non-String first element or an
            // unknown hash all end in the catch below.
            String key = (String) args[0];
            switch (key.hashCode()) {
                case -1968665286:
                    return;
            }
            // Thrown inside the try, so it also passes through rethrow$ and reaches the caller
            // unchanged.
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{key, Integer.valueOf(key.hashCode()), "com/handmark/pulltorefresh/library/internal/LoadingLayoutDefault$1"}));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Lets patched code reach the superclass methods by their hashed descriptor.
    public static Object access$super(LoadingLayoutDefault$1 target, String name, Object... args) {
        try {
            Object result;
            // Only the hash is compared, not the string itself, so each case is one int test. A
            // name hashing to 1403628309, for example, returns target's identity hash boxed as an
            // Integer.
            switch (name.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    // Timeouts arrive boxed. Casting to Number accepts Integer, Long or any other
                    // Number, and any other type throws ClassCastException, which is rethrown
                    // below.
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
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = target.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    // The class does not implement Cloneable, so Object.clone throws
                    // CloneNotSupportedException here and it leaves through rethrow$.
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/LoadingLayoutDefault$1"}));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable, checked or not, is thrown
        // as is. The RuntimeException return type lets callers write throw rethrow$(x), which
        // makes the branch end visibly.
        throw (T) thrown;
    }

    private String super$toString() {
        return super.toString();
    }

    /**
     * Each wait, notify and notifyAll helper needs the calling thread to hold target's monitor, or
     * Object throws IllegalMonitorStateException.
     */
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
