/*
 * Turns a tap on an order row's action control into a call on OrderChildAdpter, using the adapter
 * and position stored when lambdaFactory$ built the listener. Every method first reads the static
 * $change field. When that field is set, the method hands its call to _access$dispatch with a
 * signature string and skips its own body. Construction runs through initialize, which on that
 * path asks $change for constructor arguments and runs initFromArgs on them, then leaves the body
 * to $change. The super$ methods give access$super a route to Object's own implementations.
 */
package com.telvoto.recycler.module.main;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;


/**
 * Click listener that carries an adapter and a position fixed at creation. Each click passes both,
 * plus the clicked view, to OrderChildAdpter.onActionClick.
 */
public final class OrderActionClickListener implements View.OnClickListener {
    /**
     * One hook shared by every instance. While it is null each method runs its own body; once it
     * is set, each method forwards its call and arguments to it. Because it is volatile, other
     * threads see a new value on their next read.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Assigned only on the direct path of initialize and never reassigned here, so a click always
     * reports the position given at creation, whatever the list holds at click time.
     */
    private OrderChildAdpter adapter;
    private int position;

    /**
     * Private, so ordinary instances come only from the factory methods in this class.
     */
    private OrderActionClickListener(OrderChildAdpter self, int position) {
        initialize(self, position);
    }

    /**
     * Skips initialize and lets initFromArgs choose the constructor body from args[0]; the
     * exception argument is never read.
     */
    OrderActionClickListener(Object[] args, InstantReloadException e) {
        initFromArgs(args, e);
    }

    // Instant Run: forwards calls to Object's methods, selected by the hash of their signature
    public static Object access$super(OrderActionClickListener target, String method, Object... args) throws Throwable {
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
                    // Primitive results are boxed because access$super returns Object.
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
            // A hash that matches no case throws, so an unknown method name fails instead of
            // quietly returning null.
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        method, Integer.valueOf(method.hashCode()), "com/telvoto/recycler/module/main/OrderActionClickListener"));
        }
        return result;
    }

    /**
     * Gives the same result as lambdaFactory$: either a new listener or whatever $change returns.
     */
    private static View.OnClickListener get$Lambda(OrderChildAdpter self, int position) {
        IncrementalChange change = $change;
        if (change != null) {
            return (View.OnClickListener) change._access$dispatch("get$Lambda.(Lcom/telvoto/recycler/module/main/OrderChildAdpter;I)Landroid/view/View$OnClickListener;", self, new Integer(position));
        }
        return new OrderActionClickListener(self, position);
    }

    /**
     * Builds a fresh listener on each call. When $change is set, the dispatch result is returned
     * and the constructor is never reached. The position is boxed because dispatch takes Object
     * arguments.
     */
    public static View.OnClickListener lambdaFactory$(OrderChildAdpter self, int position) {
        IncrementalChange change = $change;
        if (change != null) {
            return (View.OnClickListener) change._access$dispatch("lambdaFactory$.(Lcom/telvoto/recycler/module/main/OrderChildAdpter;I)Landroid/view/View$OnClickListener;", self, new Integer(position));
        }
        return new OrderActionClickListener(self, position);
    }

    @Override
    public void onClick(View view) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onClick.(Landroid/view/View;)V", this, view);
        } else {
            // The handler logic lives in a static method of the adapter, and this object only
            // carries the values it captured.
            OrderChildAdpter.onActionClick(this.adapter, this.position, view);
        }
    }

    private void initialize(OrderChildAdpter self, int position) {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = new Object[3];
            args[0] = args;
            args[1] = self;
            args[2] = new Integer(position);
            // The dispatch returns a new argument array, and its String head tells initFromArgs
            // which constructor body to run. Slots 1 and 2 of the local array are read back
            // afterward, so the parameters pick up any values the hook wrote there.
            Object[] initArgs = (Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/telvoto/recycler/module/main/OrderChildAdpter;I)Ljava/lang/Object;", args);
            self = (OrderChildAdpter) args[1];
            position = ((Number) args[2]).intValue();
            initFromArgs(initArgs, null);
        }
        if (change != null) {
            // On the forwarded path the hook sets up the object and the method returns, so the two
            // field writes below run only when $change is null.
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/module/main/OrderActionClickListener;Lcom/telvoto/recycler/module/main/OrderChildAdpter;I)V", this, self, new Integer(position));
            return;
        }
        this.adapter = self;
        this.position = position;
    }

    // Picks the constructor to run from the hash of its signature
    private void initFromArgs(Object[] args, InstantReloadException e) {
        try {
            // args[0] must be a String. Any other type throws ClassCastException, which the catch
            // passes on unchanged.
            String constructor = (String) args[0];
            switch (constructor.hashCode()) {
                // This case adds no work of its own.
                case -1968665286:
                    break;
                case 1204325384:
                    // Re-enters initialize with the adapter from args[1] and the position from
                    // args[2].
                    initialize((OrderChildAdpter) args[1], ((Number) args[2]).intValue());
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructor, Integer.valueOf(constructor.hashCode()),
                            "com/telvoto/recycler/module/main/OrderActionClickListener"));
            }
        } catch (Throwable undeclared$) {
            // Every Throwable leaves as it is, including the InstantReloadException from the
            // default case.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because the cast to T is
     * unchecked and erased. The RuntimeException return type only lets callers write throw
     * rethrow$(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ method calls Object's version directly, bypassing any override, so access$super
     * can reach it.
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
