package com.telvoto.recycler;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class BuildConfig {

    public static transient volatile IncrementalChange $change;

    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final boolean LOG_DEBUG = true;
    public static final String APPLICATION_ID = "com.telvoto.recycler";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "Alpha";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private void initDefault() {
        final IncrementalChange localChange = $change;
        if (localChange != null) {
            final Object[] arguments = new Object[1];
            arguments[0] = arguments;
            initWithArgs((Object[]) localChange
                    ._access$dispatch(
                            "init$args.([Ljava/lang/Object;)Ljava/lang/Object;",
                            arguments), null);
        } else {
        }
        if (localChange != null) {
            localChange._access$dispatch("init$body.(Lcom/telvoto/recycler/BuildConfig;)V",
                    this);
        }
    }

    @SuppressWarnings("all")
    private void initWithArgs(final Object[] init$args, final InstantReloadException init$reload) {
        try {
            final String switchString = (String) init$args[0];
            switch (switchString.hashCode()) {
                case -1968665286:
                    break;
                case -1419355913:
                    initDefault();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", switchString, switchString.hashCode(), "com/telvoto/recycler/BuildConfig"));
            }
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    // Lets hot-swapped code reach the superclass methods.
    public static Object access$super(BuildConfig target, String method, Object... args) {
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", method, method.hashCode(), "com/telvoto/recycler/BuildConfig"));
            }
            return result;
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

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

    public BuildConfig() {
        initDefault();
    }

    BuildConfig(Object[] init$args, InstantReloadException init$reload) {
        this.initWithArgs(init$args, init$reload);
    }
}
