/*
 * Throttles clicks: onClick passes a tap on to the subclass's clicked only when at least 500 ms
 * have passed since the last tap it passed on. lastClickTime is the state the two share; it is set
 * at construction and again before each forwarded tap. When the static $change is non-null,
 * onClick and the no-argument init hand their work to that Instant Run object instead of running
 * their own bodies. access$super and the private super-prefixed helpers give that object a way to
 * reach the Object implementations by method name.
 */
package com.telvoto.recycler.ui.customview;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * 防止快速点击
 *
 */
public abstract class PausedClickedListener implements View.OnClickListener {

    /**
     * This field is static, so one value is shared by every instance. When it is set, the 500 ms
     * throttle and the timestamp taken at construction are both skipped.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Holds the System.currentTimeMillis value of the last click that reached clicked, or of
     * construction. Dropped clicks leave it unchanged, so each window counts from the last
     * accepted click. It is public, so setting it to 0 lets the next click through at once.
     */
    public long lastClickTime;

    public PausedClickedListener() {
        // Because the time is stamped here, a click within 500 ms of creating the listener is also
        // dropped.
        init();
    }

    // Constructor entry point used by the Instant Run runtime
    PausedClickedListener(Object[] objArr, InstantReloadException instantReloadException) {
        // This runs the string-switch init instead of the no-argument one, so lastClickTime stays
        // 0 unless that switch calls init().
        init(objArr, instantReloadException);
    }

    public abstract void clicked(View view);

    public void onClick(View view) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onClick.(Landroid/view/View;)V", this, view);
        } else if (System.currentTimeMillis() >= this.lastClickTime + 500) {
            // The time is recorded before clicked runs, so a click fired from inside clicked
            // already falls within the new window.
            this.lastClickTime = System.currentTimeMillis();
            clicked(view);
        }
    }

    /**
     * The switch matches the hash code of name to one super helper. Checked exceptions leave
     * through rethrow unwrapped. int and boolean results are boxed because the return type is
     * Object, and void calls return null. An unmatched hash throws InstantReloadException naming
     * the string, its hash and this class.
     */
    public static Object access$super(PausedClickedListener listener, String name, Object... args) {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = listener.superToString();
                    break;
                case -1600833221:
                    listener.superWait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    listener.superFinalize();
                    result = null;
                    break;
                case -1166127280:
                    listener.superNotify();
                    result = null;
                    break;
                case -1021472056:
                    listener.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    listener.superNotifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = listener.superGetClass();
                    break;
                case 244142972:
                    listener.superWait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = listener.superHashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = listener.superEquals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = listener.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/telvoto/recycler/ui/customview/PausedClickedListener"));
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void init(Object[] objArr, InstantReloadException instantReloadException) {
        try {
            String str = (String) objArr[0];
            // Element 0 must be a String. One known hash returns without doing anything, another
            // runs the no-argument init, and any other hash throws.
            switch (str.hashCode()) {
                case -1968665286:
                    return;
                case -478738058:
                    init();
                    return;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            str, Integer.valueOf(str.hashCode()), "com/telvoto/recycler/ui/customview/PausedClickedListener"));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void init() {
        IncrementalChange change = $change;
        if (change != null) {
            // The array holds itself as element 0. It goes to the runtime's init$args entry, and
            // whatever that returns is passed to the string-switch init.
            Object[] objArr = new Object[1];
            objArr[0] = objArr;
            init((Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", objArr), null);
        }
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/ui/customview/PausedClickedListener;)V", this);
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write throw rethrow(t), so the
        // compiler treats the branch as ending. The cast to T is erased, so the original throwable
        // is thrown as it is.
        throw (T) thrown;
    }

    /**
     * These helpers call the Object versions through super, bypassing any override, so that
     * access$super can reach them.
     */
    private String superToString() {
        return super.toString();
    }

    private void superWait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void superFinalize() throws Throwable {
        super.finalize();
    }

    private void superNotify() {
        super.notify();
    }

    private void superWait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void superNotifyAll() {
        super.notifyAll();
    }

    private Class superGetClass() {
        return super.getClass();
    }

    private void superWait() throws InterruptedException {
        super.wait();
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private boolean superEquals(Object other) {
        return super.equals(other);
    }

    private Object superClone() throws CloneNotSupportedException {
        return super.clone();
    }

}
