/*
 * Holds the permission string constant JPUSH_MESSAGE in a nested permission class, and both
 * Manifest and permission carry the same hot-swap hooks. Each public constructor calls
 * initDefault, which does nothing unless the class's static $change is set. When it is set,
 * construction is routed through the dispatcher in two steps: argument selection, then body.
 * access$super lets replacement code call the Object methods on an instance through private super$
 * bridges, and rethrow lets any Throwable leave those paths unwrapped.
 */
package com.telvoto.recycler;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class Manifest {

    /**
     * Read on every construction; while it is null, construction takes the plain path and nothing
     * is dispatched. It is volatile, so a value set from another thread is seen by the next
     * constructor call.
     */
    public static transient volatile IncrementalChange $change;

    private void initDefault() {
        // Reading the field once into a local makes both checks below agree even if $change
        // changes in between.
        final IncrementalChange localChange = $change;
        if (localChange != null) {
            final Object[] arguments = new Object[1];
            // Slot 0 holds the array itself. The dispatcher receives it and returns an init$args
            // array whose slot 0 is a constructor selector string.
            arguments[0] = arguments;
            // initWithArgs receives that returned array, with null as the reload argument, and
            // acts on its selector.
            initWithArgs((Object[]) localChange
                    ._access$dispatch(
                            "init$args.([Ljava/lang/Object;)Ljava/lang/Object;",
                            arguments), null);
        } else {
        }
        // The second dispatch runs the replacement body with this as its receiver, after the
        // selector step above has finished.
        if (localChange != null) {
            localChange._access$dispatch("init$body.(Lcom/telvoto/recycler/Manifest;)V", this);
        }
    }

    /**
     * Switches on the hash code of the selector string in slot 0. One hash does nothing, the other
     * calls initDefault, and any other hash throws InstantReloadException naming the string, its
     * hash and this class.
     */
    @SuppressWarnings("all")
    private void initWithArgs(final Object[] init$args, final InstantReloadException init$reload) {
        try {
            // A slot 0 that is not a String throws ClassCastException, and a null one throws
            // NullPointerException at hashCode; both reach the catch below.
            final String switchString = (String) init$args[0];
            switch (switchString.hashCode()) {
                case -1968665286:
                    break;
                case 1812907542:
                    initDefault();
                    break;
                default:
                    throw new InstantReloadException(
                            String.format(
                                    "String switch could not find '%s' with hashcode %s in %s",
                                    switchString, switchString.hashCode(),
                                    "com/telvoto/recycler/Manifest"));
            }
        } catch (final Throwable e) {
            // rethrow throws e itself, so callers see the original exception, checked or not,
            // rather than a wrapper.
            throw rethrow(e);
        }
    }

    // Lets hot-swapped code reach the superclass methods.
    public static Object access$super(Manifest target, String method, Object... args) {
        // Matches the method selector by its hash code alone, so the caller must pass a selector
        // string whose hash is one of the cases. Each case calls exactly one private super$
        // bridge, and an unmatched hash throws InstantReloadException.
        try {
            Object result;
            switch (method.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive as boxed objects. Casting to Number and reading longValue
                    // and intValue accepts any numeric box, so args {500L, 0} waits 500 ms plus 0
                    // ns.
                    target.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    // Bridges that return void report null as the result.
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
                    // Primitive results are boxed so they fit the single Object return type.
                    result = new Integer(target.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(target.super$equals(args[0]));
                    break;
                case 2025021518:
                    // Manifest does not implement Cloneable, so Object.clone throws
                    // CloneNotSupportedException here, which the catch passes on unchanged.
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(
                            String.format(
                                    "String switch could not find '%s' with hashcode %s in %s",
                                    method, method.hashCode(),
                                    "com/telvoto/recycler/Manifest"));
            }
            return result;
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Mirrors the outer class's hooks under its own $change, so hot-swapping Manifest and
     * hot-swapping permission are controlled separately.
     */
    public static final class permission {

        public static transient volatile IncrementalChange $change;

        /**
         * The permission name is the application package followed by .permission.JPUSH_MESSAGE.
         */
        public static final String JPUSH_MESSAGE = "com.telvoto.recycler.permission.JPUSH_MESSAGE";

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
            // Same two-step routing as Manifest.initDefault, but the body selector names
            // Manifest$permission as the receiver type.
            if (localChange != null) {
                localChange._access$dispatch("init$body.(Lcom/telvoto/recycler/Manifest$permission;)V",
                        this);
            }
        }

        /**
         * Works like the outer initWithArgs, with its own second hash that re-enters initDefault;
         * other selectors throw InstantReloadException naming Manifest$permission.
         */
        @SuppressWarnings("all")
        private void initWithArgs(final Object[] init$args, final InstantReloadException init$reload) {
            try {
                final String switchString = (String) init$args[0];
                switch (switchString.hashCode()) {
                    case -1968665286:
                        break;
                    case 1118845707:
                        initDefault();
                        break;
                    default:
                        throw new InstantReloadException(
                                String.format(
                                        "String switch could not find '%s' with hashcode %s in %s",
                                        switchString, switchString.hashCode(),
                                        "com/telvoto/recycler/Manifest$permission"));
                }
            } catch (final Throwable e) {
                throw rethrow(e);
            }
        }

        // Lets hot-swapped code reach the superclass methods.
        public static Object access$super(permission target, String method, Object... args) {
            try {
                Object result;
                // The case hashes match those in Manifest.access$super, but each call goes to this
                // class's own bridges.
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
                        throw new InstantReloadException(
                                String.format(
                                        "String switch could not find '%s' with hashcode %s in %s",
                                        method, method.hashCode(),
                                        "com/telvoto/recycler/Manifest$permission"));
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

        /**
         * permission does not implement Cloneable either, so this bridge throws
         * CloneNotSupportedException.
         */
        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * With $change null, this constructor does nothing beyond creating the object.
         */
        public permission() {
            initDefault();
        }

        /**
         * Entry point for replacement code. It skips initDefault and goes straight to the selector
         * switch, so $change is not consulted here.
         */
        permission(Object[] init$args, InstantReloadException init$reload) {
            this.initWithArgs(init$args, init$reload);
        }
    }

    /**
     * The unchecked cast to the type variable T is erased, so e is thrown as-is. The declared
     * RuntimeException return type lets callers write throw rethrow(e), though the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable e) throws T {
        throw (T) e;
    }

    /**
     * The private super$ bridges are reached only through access$super; each one calls the Object
     * implementation of a single method.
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

    public Manifest() {
        initDefault();
    }

    /**
     * Package-private constructor for replacement code; it hands init$args straight to
     * initWithArgs without reading $change.
     */
    Manifest(Object[] init$args, InstantReloadException init$reload) {
        this.initWithArgs(init$args, init$reload);
    }
}
