/*
 * Wraps a RefreshView in a Runnable whose run() calls invalidate on it, with Instant Run hooks
 * around each body. The main constructor stores the outer view and then offers the constructor
 * body to any installed patch. run() reads $change once and either hands the call to the patch or
 * invalidates directly. The second constructor rebuilds an instance from an argument array keyed
 * by a string's hashCode, and access$super with the super$ helpers lets patched code reach
 * Object's methods.
 */
package com.handmark.pulltorefresh.library.internal.customer;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class RefreshView$1 implements Runnable {

    public static transient volatile IncrementalChange $change;

    /**
     * Outer RefreshView that run() invalidates; final, and set by each constructor.
     */
    public final RefreshView this$0;

    public RefreshView$1(RefreshView this$0) {
        // Read once into a local: $change is volatile and can change between reads, so the null
        // test and the dispatch use the same value.
        IncrementalChange change = $change;
        // Set before the dispatch so the patched body gets an instance whose outer reference is
        // already in place.
        this.this$0 = this$0;
        if (change != null) {
            // The descriptor string names the constructor body and its signature; the instance and
            // the outer view follow as arguments.
            change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/internal/customer/RefreshView$1;Lcom/handmark/pulltorefresh/library/internal/customer/RefreshView;)V", this, this$0);
        }
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            // A patch replaces the body entirely, so invalidate is not called from here.
            change._access$dispatch("run.()V", this);
        } else {
            this$0.invalidate();
        }
    }

    // Constructor used by Instant Run to rebuild an instance from dispatched arguments.
    RefreshView$1(Object[] args, InstantReloadException exception) {
        // target starts null and is written to the final this$0 once, after the switch. Every path
        // that finishes normally assigns it exactly once, and rethrow$ ends the others by
        // throwing.
        RefreshView target = null;
        try {
            String key = (String) args[0];
            switch (key.hashCode()) {
                // This key leaves this$0 null.
                case -1968665286:
                    break;
                case 307024387:
                    // args[1] must be a RefreshView, otherwise ClassCastException, rethrown below.
                    target = (RefreshView) args[1];
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{key, Integer.valueOf(key.hashCode()), "com/handmark/pulltorefresh/library/internal/customer/RefreshView$1"}));
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
        this.this$0 = target;
    }

    // Lets patched code reach the superclass methods by their hashed descriptor.
    public static Object access$super(RefreshView$1 target, String name, Object... args) {
        try {
            Object result;
            // Unknown hashes fall to default and throw InstantReloadException naming the key and
            // this class.
            switch (name.hashCode()) {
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
                case 1403628309: {
                    int hashCode = target.super$hashCode();
                    // int and boolean results are boxed; void methods yield null.
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = target.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    // Object.clone throws CloneNotSupportedException, as the class is not
                    // Cloneable.
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/customer/RefreshView$1"}));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the throwable leaves as is. The
        // RuntimeException return type lets throw rethrow$(x) end a branch, which the rebuild
        // constructor above relies on to assign its final field.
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
