/*
 * Rates a password 0, 1 or 2 by matching the whole string against regular expressions: the medium
 * pattern is tried first and wins, and the strong pattern is checked only when medium fails. The
 * static $change field, when set, takes over checkPwdStrength and construction. The remaining
 * members let access$super reach Object's own methods and pass exceptions on.
 */
package com.telvoto.recycler.util;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.regex.Pattern;

public class PrivateValidtor {
    /**
     * When non-null, checkPwdStrength forwards its argument here under its signature string and
     * returns the dispatched result, and initInstance asks it for constructor arguments and body;
     * being static, one assignment affects every call and every new instance.
     */
    public static transient volatile IncrementalChange $change;

    /**
     * Two alternatives: 6 to 11 characters with a letter, a digit and no non-word character, or 6
     * to 9 characters with a letter, a digit and a non-word character; underscore counts as a word
     * character for \W.
     */
    public static final String REGEX_MEDIUMPASSWORD = "(^(?=.{6,})(?!.*\\W)(?=.*[a-zA-Z])(?=.*[0-9]).{6,11}$)|(^(?=.{6,})(?=.*[a-zA-Z])(?=.*[0-9])(?=.*\\W).{6,9}$)";

    /**
     * 12 or more characters with a letter and a digit, or 10 or more when a non-word character is
     * also present; for example "abc123456789" (12, alphanumeric) fails medium and matches here.
     */
    public static final String REGEX_STRONGPASSWORD = "(^(?=.{12,})(?=.*[a-zA-Z])(?=.*[0-9]).*$)|(^(?=.{10,})(?=.*[a-zA-Z])(?=.*[0-9])(?=.*\\W).*$)";

    /**
     * At least 6 characters with a digit and a letter, not starting with a dot or newline.
     */
    public static final String REGEX_WEAKPASSWORD = "^(?=^.{6,}$)((?=.*\\d)|(?=.*\\W+))(?![.\\n])(?=.*[0-9])(?=.*[a-zA-Z]).*$";

    public PrivateValidtor() {
        initInstance();
    }

    /**
     * A password matching neither pattern, such as "abcdef" with no digit, stays 0; a null pwd
     * throws NullPointerException from the matcher.
     */
    public static int checkPwdStrength(String pwd) {
        IncrementalChange change = $change;
        if (change != null) {
            return ((Number) change._access$dispatch("checkPwdStrength.(Ljava/lang/String;)I", pwd)).intValue();
        }
        int strength = 0;
        if (!Pattern.matches(REGEX_WEAKPASSWORD, pwd)) {
            strength = 0;
        }
        // Example: "abcdef123" (9, alphanumeric) meets the first medium alternative and gives 1;
        // "abc123!@#x" (10, with symbols) fails both medium alternatives and gives 2 through the
        // strong branch.
        if (Pattern.matches(REGEX_MEDIUMPASSWORD, pwd)) {
            strength = 1;
        } else if (Pattern.matches(REGEX_STRONGPASSWORD, pwd)) {
            strength = 2;
        }
        return strength;
    }

    /**
     * Skips initInstance and goes straight to initFromDispatch, so args[0] must be a String.
     */
    PrivateValidtor(Object[] args, InstantReloadException exception) {
        initFromDispatch(args, exception);
    }

    // Instant Run hook: calls Object's methods chosen by the hash of their signature.
    public static Object access$super(PrivateValidtor validtor, String methodName, Object... args) {
        try {
            Object result;
            // Matches on the String hashCode of the signature; an unknown name throws
            // InstantReloadException naming the method, its hash and this class.
            switch (methodName.hashCode()) {
                case -2128160755:
                    result = validtor.super$toString();
                    break;
                case -1600833221:
                    validtor.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    validtor.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    validtor.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    validtor.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    validtor.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = validtor.super$getClass();
                    break;
                case 244142972:
                    validtor.super$wait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = validtor.super$hashCode();
                    // The result slot is an Object, so primitive results are boxed, and void calls
                    // yield null.
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = validtor.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = validtor.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/PrivateValidtor"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked throwables, such as InterruptedException from wait, leave unchanged and
            // undeclared through rethrow.
            throw rethrow(undeclared$);
        }
    }

    private void initInstance() {
        IncrementalChange change = $change;
        if (change != null) {
            // The array's only element is the array itself; init$args returns the array that
            // initFromDispatch then inspects.
            Object[] initParams = new Object[1];
            initParams[0] = initParams;
            initFromDispatch((Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", initParams), null);
        }
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/util/PrivateValidtor;)V", this);
        }
    }

    private void initFromDispatch(Object[] args, InstantReloadException exception) {
        try {
            String constructorName = (String) args[0];
            // One hash does nothing and the other reruns initInstance; any other first element
            // throws InstantReloadException, and a non-String one fails the cast.
            switch (constructorName.hashCode()) {
                case -1968665286:
                    break;
                case -305194728:
                    initInstance();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructorName, Integer.valueOf(constructorName.hashCode()), "com/telvoto/recycler/util/PrivateValidtor"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at run time; the RuntimeException return type
        // lets callers write "throw rethrow(...)" so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls super on this instance, which the static access$super cannot do
     * itself.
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
