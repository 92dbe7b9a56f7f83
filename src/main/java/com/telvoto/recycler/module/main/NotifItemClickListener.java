/*
 * Builds click listeners that hold a NotifAdpter and an int and forward each click, with the
 * clicked view, to the static NotifAdpter.onItemClick. Both factory methods and onClick first read
 * the static $change. When it is set, the call goes through its _access$dispatch under a signature
 * string; otherwise the plain body runs. Construction goes through init, which lets a replacement
 * rewrite the arguments through init$args and take over field setup through init$body.
 * initFromArgs and access$super give that replacement a way back to the constructor and to
 * Object's own methods.
 */
package com.telvoto.recycler.module.main;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;


/**
 * Click listener that captures an adapter and an int. On each click it passes both, with the
 * clicked view, to NotifAdpter.onItemClick.
 */
public final class NotifItemClickListener implements View.OnClickListener {
    /**
     * Static, so one value covers every listener; while it holds an IncrementalChange, the
     * factories, onClick and init route through it.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Assigned only in init, and only when $change is null; read only by onClick.
     */
    private NotifAdpter adapter;
    private int position;

    private NotifItemClickListener(NotifAdpter notifAdpter, int i) {
        init(notifAdpter, i);
    }

    /**
     * Does the same as lambdaFactory$: it returns the dispatched listener when $change is set,
     * otherwise a new instance over the two arguments.
     */
    private static View.OnClickListener get$Lambda(NotifAdpter notifAdpter, int i) {
        IncrementalChange incrementalChange = $change;
        // instanceof IncrementalChange is false for null, so this is a null test; the int is boxed
        // because _access$dispatch takes an Object array.
        return incrementalChange instanceof IncrementalChange ? (View.OnClickListener) incrementalChange._access$dispatch("get$Lambda.(Lcom/telvoto/recycler/module/main/NotifAdpter;I)Landroid/view/View$OnClickListener;", new Object[]{notifAdpter, new Integer(i)}) : new NotifItemClickListener(notifAdpter, i);
    }

    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange instanceof IncrementalChange) {
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // adapter and position are only set by init. If a replacement's init$body did not set them,
            // the call receives null and 0.
            NotifAdpter.onItemClick(this.adapter, this.position, view);
        }
    }

    /**
     * Public factory, needed because the constructor is private; each call builds a new listener,
     * so two listeners for the same adapter and int are distinct objects.
     */
    public static View.OnClickListener lambdaFactory$(NotifAdpter notifAdpter, int i) {
        IncrementalChange incrementalChange = $change;
        return incrementalChange instanceof IncrementalChange ? (View.OnClickListener) incrementalChange._access$dispatch("lambdaFactory$.(Lcom/telvoto/recycler/module/main/NotifAdpter;I)Landroid/view/View$OnClickListener;", new Object[]{notifAdpter, new Integer(i)}) : new NotifItemClickListener(notifAdpter, i);
    }

    /**
     * Skips init and the $change check; objArr[0] must name a case that initFromArgs knows.
     */
    NotifItemClickListener(Object[] objArr, InstantReloadException instantReloadException) {
        initFromArgs(objArr);
    }

    // Body of the (NotifAdpter, int) constructor; lets a hot-swapped class take over construction.
    private void init(NotifAdpter notifAdpter, int i) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            Object[] objArr = new Object[3];
            objArr[0] = objArr;
            objArr[1] = notifAdpter;
            objArr[2] = new Integer(i);
            String str = "init$args.([Ljava/lang/Object;Lcom/telvoto/recycler/module/main/NotifAdpter;I)Ljava/lang/Object;";
            // The dispatch may rewrite objArr, so the arguments are read back from it below, and
            // the reply objArr2 picks the constructor branch. For example, if the replacement puts
            // Integer 4 into objArr[2], init$body receives 4 instead of the caller's int.
            Object[] objArr2 = (Object[]) incrementalChange._access$dispatch(str, objArr);
            notifAdpter = (NotifAdpter) objArr[1];
            i = ((Number) objArr[2]).intValue();
            initFromArgs(objArr2);
        }
        if (incrementalChange != null) {
            // With $change set, field setup is left entirely to init$body, and the else branch
            // does not run.
            incrementalChange._access$dispatch("init$body.(Lcom/telvoto/recycler/module/main/NotifItemClickListener;Lcom/telvoto/recycler/module/main/NotifAdpter;I)V", this, notifAdpter, new Integer(i));
        } else {
            this.adapter = notifAdpter;
            this.position = i;
        }
    }

    // Runs the constructor chosen by its signature hash in objArr[0].
    private void initFromArgs(Object[] objArr) {
        try {
            String str = (String) objArr[0];
            switch (str.hashCode()) {
                case -1968665286:
                    break;
                case -1310028871:
                    // objArr[1] is cast to NotifAdpter and objArr[2] is unboxed through Number,
                    // matching the layout that init builds.
                    init((NotifAdpter) objArr[1], ((Number) objArr[2]).intValue());
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{str, Integer.valueOf(str.hashCode()), "com/telvoto/recycler/module/main/NotifItemClickListener"}));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike WeixinPayBean.access$super, this version has no catch and declares throws Throwable,
     * so checked exceptions from wait, finalize or clone reach the caller directly.
     */
    public static Object access$super(NotifItemClickListener lambda, String str, Object... objArr) throws Throwable {
        Object result;
        switch (str.hashCode()) {
            case -2128160755:
                result = lambda.super$toString();
                break;
            case -1600833221:
                lambda.super$wait(((Number) objArr[0]).longValue(), ((Number) objArr[1]).intValue());
                result = null;
                break;
            case -1554832987:
                lambda.super$finalize();
                result = null;
                break;
            case -1166127280:
                lambda.super$notify();
                result = null;
                break;
            case -1021472056:
                lambda.super$wait(((Number) objArr[0]).longValue());
                result = null;
                break;
            case -712101345:
                lambda.super$notifyAll();
                result = null;
                break;
            case 201261558:
                result = lambda.super$getClass();
                break;
            case 244142972:
                lambda.super$wait();
                result = null;
                break;
            case 1403628309: {
                int hashCode = lambda.super$hashCode();
                result = new Integer(hashCode);
                break;
            }
            case 1814730534: {
                boolean equals = lambda.super$equals(objArr[0]);
                result = new Boolean(equals);
                break;
            }
            case 2025021518:
                result = lambda.super$clone();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{str, Integer.valueOf(str.hashCode()), "com/telvoto/recycler/module/main/NotifItemClickListener"}));
        }
        return result;
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Used by initFromArgs so that checked exceptions need no throws clause; the original
        // Throwable is thrown unchanged.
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

    /**
     * The class does not implement Cloneable, so Object.clone throws CloneNotSupportedException.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
