/*
 * Encrypts a string with DES in CBC mode with PKCS7 padding and turns the ciphertext into text
 * with the BASE64 helper; decode reverses both steps. Both methods build the key from the UTF-8
 * bytes of the key string and use the same static ivs, so output from encode decodes only with the
 * same key. Failures are caught inside each method: encode returns null, decode returns its input
 * unchanged. The static $change field, when set, takes over both methods and construction.
 */
package com.telvoto.recycler.util.security;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncryptor {
    public static transient volatile IncrementalChange $change;
    /**
     * Eight bytes, the DES block size that CBC needs for its IV; encode and decode must share it
     * for a round trip.
     */
    private static byte[] ivs = {(byte) 18, (byte) 52, (byte) 86, (byte) 120, (byte) -112, (byte) -85, (byte) -51, (byte) -17};

    public DESEncryptor() {
        initInstance();
    }

    /**
     * Any failure prints the stack trace and returns null: a null argument, a key whose UTF-8 form
     * is under 8 bytes (DESKeySpec rejects it), or a provider lacking this transformation.
     */
    public static String encode(String encryptString, String encryKey) {
        IncrementalChange change = $change;
        if (change != null) {
            return (String) change._access$dispatch("encode.(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", encryptString, encryKey);
        }
        try {
            Cipher enCipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            // DESKeySpec reads only the first 8 key bytes, so keys differing only after the eighth
            // byte give the same cipher.
            enCipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(encryKey.getBytes("UTF-8"))), new IvParameterSpec(ivs));
            // PKCS7 pads to a multiple of 8 bytes: "hello" (5 bytes) becomes one 8-byte block,
            // while an 8-byte plaintext gains a full padding block and encrypts to 16 bytes before
            // encoding.
            return new String(BASE64.encode(enCipher.doFinal(encryptString.getBytes("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A bad key, malformed input or bad padding prints the trace and returns decodeString
     * unchanged; a null decodeString, with a usable key, comes back as null.
     */
    public static String decode(String decodeString, String decodeKey) {
        IncrementalChange change = $change;
        if (change != null) {
            return (String) change._access$dispatch("decode.(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", decodeString, decodeKey);
        }
        try {
            IvParameterSpec IvParameters = new IvParameterSpec(ivs);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(decodeKey.getBytes("UTF-8"))), IvParameters);
            // new String(byte[]) reads the plaintext with the platform default charset, while
            // encode produced those bytes with UTF-8.
            return new String(cipher.doFinal(BASE64.decode(decodeString.toCharArray())));
        } catch (Exception e) {
            e.printStackTrace();
            return decodeString;
        }
    }

    /**
     * Skips initInstance and hands args straight to initFromDispatch, which needs a String in
     * args[0].
     */
    DESEncryptor(Object[] args, InstantReloadException exception) {
        initFromDispatch(args, exception);
    }

    // Instant Run hook: calls Object's methods chosen by the hash of their signature.
    public static Object access$super(DESEncryptor encryptor, String methodName, Object... args) {
        try {
            Object result;
            // The signature's hashCode picks the Object method; an unknown one throws
            // InstantReloadException naming the method, hash and class.
            switch (methodName.hashCode()) {
                case -2128160755:
                    result = encryptor.super$toString();
                    break;
                case -1600833221:
                    encryptor.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    encryptor.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    encryptor.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    encryptor.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    encryptor.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = encryptor.super$getClass();
                    break;
                case 244142972:
                    encryptor.super$wait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = encryptor.super$hashCode();
                    // Primitive results are boxed into the Object slot; void calls yield null.
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = encryptor.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = encryptor.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/security/DESEncryptor"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked throwables from wait, finalize or clone pass through rethrow undeclared.
            throw rethrow(undeclared$);
        }
    }

    private void initInstance() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] initParams = new Object[1];
            // The array holds itself as its only element; init$args returns the array
            // initFromDispatch inspects.
            initParams[0] = initParams;
            initFromDispatch((Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", initParams), null);
        }
        // The body step runs after argument setup with this as receiver, and is skipped with it
        // when $change is null.
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/telvoto/recycler/util/security/DESEncryptor;)V", this);
        }
    }

    private void initFromDispatch(Object[] args, InstantReloadException exception) {
        try {
            String constructorName = (String) args[0];
            // One hash does nothing, the other reruns initInstance; anything else throws
            // InstantReloadException via rethrow.
            switch (constructorName.hashCode()) {
                case -1968665286:
                    break;
                case -1081056609:
                    initInstance();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            constructorName, Integer.valueOf(constructorName.hashCode()), "com/telvoto/recycler/util/security/DESEncryptor"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure means no run-time check; the RuntimeException return type lets callers write
        // "throw rethrow(...)".
        throw (T) thrown;
    }

    /**
     * These helpers call super for access$super, which is static and cannot.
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
