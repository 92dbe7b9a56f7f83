/*
 * Drives a once-per-second countdown over an order list. Each run lowers every order's remaining
 * time by one and retires status-5 or status-6 orders whose time has run out. It then either
 * rebinds the whole list or rewrites the countdown text of the rows on screen. Every run ends by
 * reposting itself on the adapter's handler with a 1000 ms delay, so a single start keeps it
 * ticking. It reads and changes the adapter's listDatas and recyclerView directly, and it shares
 * the $change forwarding scheme of the click listeners.
 */
package com.telvoto.recycler.module.main;

import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.telvoto.recycler.R;
import com.telvoto.recycler.base.LogCat;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.module.order.OrderDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderCountdownTicker implements Runnable {
    /**
     * While this is set, run and construction forward to it instead of running the bodies below.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Public and set at construction. run reaches listDatas, recyclerView and the handler through
     * it, so it must not be null when run executes.
     */
    public OrderChildAdpter adapter;

    public OrderCountdownTicker(OrderChildAdpter adapter) {
        initialize(adapter);
    }

    OrderCountdownTicker(Object[] args, InstantReloadException e) {
        initFromArgs(args, e);
    }

    @Override
    public void run() {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("run.()V", this);
            return;
        }

        RecyclerOrderBean orderBean;
        // Removals are collected here and applied after the loop, because changing a java.util
        // list during a for-each over it fails with ConcurrentModificationException.
        List<RecyclerOrderBean> removeDatas = new ArrayList<>();
        for (RecyclerOrderBean bean : this.adapter.listDatas) {
            // Every order loses one unit on each run, whatever its status, so one unit is one tick
            // of about a second. For example, a status-5 order with remainTime 1 drops to 0 here
            // and is collected below.
            bean.setRemainTime(bean.getRemainTime() - 1);
            // The test is <= 0, so an order already at or below zero is still caught.
            if ((bean.getRecycleStatus() == 5 || bean.getRecycleStatus() == 6) && bean.getRemainTime() <= 0) {
                removeDatas.add(bean);
            }
        }
        boolean dataChanged = false;
        for (RecyclerOrderBean bean : removeDatas) {
            dataChanged = true;
            // Status-5 orders leave the list. Status-6 orders stay but move to status 1000, which
            // no longer matches 5 or 6, so they are collected only once. For example, a status-6
            // order at 1 falls to 0, becomes 1000 and keeps its row.
            if (bean.getRecycleStatus() == 5) {
                this.adapter.listDatas.remove(bean);
            } else if (bean.getRecycleStatus() == 6) {
                bean.setRecycleStatus(1000);
            }
        }
        // After any removal or status change the whole list is rebound and the run returns early,
        // so row text is never patched against positions that have just shifted. The early path
        // must still repost, or the countdown would stop.
        if (dataChanged) {
            this.adapter.notifyDataSetChanged();
            OrderChildAdpter.getHandler(this.adapter).postDelayed(this, 1000);
            return;
        }
        TextView txtCountDown;
        // Only rows that are currently laid out get new text, so nothing is rebound on an ordinary
        // tick.
        if (this.adapter.recyclerView != null) {
            for (int i = 0; i < this.adapter.recyclerView.getChildCount(); i++) {
                try {
                    // Maps each visible child to its adapter position. A child with no position
                    // gives -1, get throws, and the catch logs it and moves on to the next child.
                    orderBean = this.adapter.listDatas.get(this.adapter.recyclerView.getChildAdapterPosition(this.adapter.recyclerView.getChildAt(i)));
                    if (orderBean.getRecycleStatus() == 5 || orderBean.getRecycleStatus() == 6) {
                        // A row layout without R.id.txt_countdown yields null here, and the
                        // NullPointerException is logged the same way.
                        txtCountDown = (TextView) this.adapter.recyclerView.getChildAt(i).findViewById(R.id.txt_countdown);
                        txtCountDown.setText(OrderDetialActivity.formatCountdown(orderBean.getRemainTime()));
                    }
                } catch (Exception e) {
                    LogCat.e("Exception", e.toString());
                }
            }
        }
        // Reposting on this path too means one posting of this Runnable produces a call about
        // every second.
        OrderChildAdpter.getHandler(this.adapter).postDelayed(this, 1000);
    }

    private void initialize(OrderChildAdpter adapter) {
        IncrementalChange change = $change;
        // adapter is assigned before any swap dispatch, so it is set even when the swapped body
        // runs.
        this.adapter = adapter;
        if (change != null) {
            Object[] args = new Object[2];
            args[0] = args;
            args[1] = adapter;
            // The returned array's String head chooses the constructor body in initFromArgs, and
            // adapter is read back from args[1] afterward.
            Object[] initArgs = (Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/telvoto/recycler/module/main/OrderChildAdpter;)Ljava/lang/Object;", args);
            adapter = (OrderChildAdpter) args[1];
            initFromArgs(initArgs, null);
        }
        if (change != null) {
            // Nothing follows this dispatch, so on the forwarded path the hook does all remaining
            // setup.
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/module/main/OrderCountdownTicker;Lcom/telvoto/recycler/module/main/OrderChildAdpter;)V", this, adapter);
        }
    }

    // Picks the constructor to run from the hash of its signature
    private void initFromArgs(Object[] args, InstantReloadException e) {
        try {
            String constructor = (String) args[0];
            switch (constructor.hashCode()) {
                // This case adds no work beyond what the caller has already done.
                case -1968665286:
                    break;
                case 2035604227:
                    // Re-enters initialize with args[1] as the adapter, which sets the field at
                    // once.
                    initialize((OrderChildAdpter) args[1]);
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructor, Integer.valueOf(constructor.hashCode()), "com/telvoto/recycler/module/main/OrderCountdownTicker"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Instant Run: forwards calls to Object's methods, selected by the hash of their signature
    public static Object access$super(OrderCountdownTicker target, String method, Object... args) {
        // Unlike the listeners' versions, this one declares no throws and instead passes every
        // Throwable, checked or not, through rethrow$.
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
                    {
                        int hashCode = target.super$hashCode();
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
                default:
                    // An unmatched hash throws rather than returning null.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            method, Integer.valueOf(method.hashCode()), "com/telvoto/recycler/module/main/OrderCountdownTicker"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged without a throws clause, because the cast to T is
     * unchecked. The RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ method reaches Object's own implementation on behalf of access$super.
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
