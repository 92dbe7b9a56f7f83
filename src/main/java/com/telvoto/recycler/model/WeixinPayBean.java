/*
 * Holds nine string values as public fields, each with a getter and a setter, and is Serializable
 * so an instance can be passed whole. Every accessor first reads the static $change. When it is
 * null, the accessor touches the field directly; when it is set, the call goes to its
 * _access$dispatch under a name-and-descriptor string, so a replacement implementation can take
 * over. The constructor runs through init and initFromArgs using the same hook, and access$super
 * gives a replacement a way to reach the Object methods this class inherits.
 */
package com.telvoto.recycler.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

public class WeixinPayBean implements Serializable {
    /**
     * Shared by every instance: when non-null, each getter, setter and init routes through it
     * instead of running its own body. Being static, it is not part of the serialized form;
     * volatile makes an assignment visible to all threads.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * The fields are public, so code that reads or writes them directly skips the $change routing
     * that the accessors perform.
     */
    public String AppId;
    public String NonceStr;
    public String Package;
    public String PartnerId;
    public String PrepayId;
    public String RetCode;
    public String RetMsg;
    public String Sign;
    public String TimesTamp;

    /**
     * With $change null, init does nothing, so all nine fields start as null.
     */
    public WeixinPayBean() {
        init();
    }

    public String getAppId() {
        // $change is read once into a local so the null test and the dispatch use the same
        // reference even if another thread replaces it in between; every accessor below follows
        // this pattern.
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getAppId.()Ljava/lang/String;", this) : AppId;
    }

    public void setAppId(String AppId) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // The replacement receives this and the new value and is responsible for storing it;
            // the field here is left untouched on this path.
            incrementalChange._access$dispatch("setAppId.(Ljava/lang/String;)V", this, AppId);
        } else {
            this.AppId = AppId;
        }
    }

    public String getNonceStr() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getNonceStr.()Ljava/lang/String;", this) : NonceStr;
    }

    public void setNonceStr(String NonceStr) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setNonceStr.(Ljava/lang/String;)V", this, NonceStr);
        } else {
            this.NonceStr = NonceStr;
        }
    }

    public String getPackage() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getPackage.()Ljava/lang/String;", this) : Package;
    }

    public void setPackage(String Package) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setPackage.(Ljava/lang/String;)V", this, Package);
        } else {
            this.Package = Package;
        }
    }

    public String getPartnerId() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getPartnerId.()Ljava/lang/String;", this) : PartnerId;
    }

    public void setPartnerId(String PartnerId) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setPartnerId.(Ljava/lang/String;)V", this, PartnerId);
        } else {
            this.PartnerId = PartnerId;
        }
    }

    public String getPrepayId() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getPrepayId.()Ljava/lang/String;", this) : PrepayId;
    }

    public void setPrepayId(String PrepayId) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setPrepayId.(Ljava/lang/String;)V", this, PrepayId);
        } else {
            this.PrepayId = PrepayId;
        }
    }

    public String getRetCode() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getRetCode.()Ljava/lang/String;", this) : RetCode;
    }

    public void setRetCode(String RetCode) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setRetCode.(Ljava/lang/String;)V", this, RetCode);
        } else {
            this.RetCode = RetCode;
        }
    }

    public String getRetMsg() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getRetMsg.()Ljava/lang/String;", this) : RetMsg;
    }

    public void setRetMsg(String RetMsg) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setRetMsg.(Ljava/lang/String;)V", this, RetMsg);
        } else {
            this.RetMsg = RetMsg;
        }
    }

    public String getSign() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getSign.()Ljava/lang/String;", this) : Sign;
    }

    public void setSign(String Sign) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setSign.(Ljava/lang/String;)V", this, Sign);
        } else {
            this.Sign = Sign;
        }
    }

    public String getTimesTamp() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? (String) incrementalChange._access$dispatch("getTimesTamp.()Ljava/lang/String;", this) : TimesTamp;
    }

    public void setTimesTamp(String TimesTamp) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setTimesTamp.(Ljava/lang/String;)V", this, TimesTamp);
        } else {
            this.TimesTamp = TimesTamp;
        }
    }

    /**
     * Second constructor with a distinct signature: it skips init and the $change check and goes
     * straight to initFromArgs, so objArr[0] must hold a String whose hashCode matches one of its
     * cases; the exception parameter is not read.
     */
    WeixinPayBean(Object[] objArr, InstantReloadException instantReloadException) {
        initFromArgs(objArr);
    }

    /**
     * Lets a replacement invoke the Object methods of a given instance, which a separate class
     * cannot reach with super. str is matched by its hashCode, results come back boxed, and
     * methods returning void yield null.
     */
    public static Object access$super(WeixinPayBean bean, String str, Object... objArr) {
        try {
            Object result;
            switch (str.hashCode()) {
                case -2128160755:
                    result = bean.super$toString();
                    break;
                case -1600833221:
                    // objArr[0] is unboxed as a long and objArr[1] as an int, so the caller must
                    // pass two Numbers in that order; a missing element throws
                    // ArrayIndexOutOfBoundsException, and a non-Number throws ClassCastException.
                    bean.super$wait(((Number) objArr[0]).longValue(), ((Number) objArr[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    bean.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    bean.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    bean.super$wait(((Number) objArr[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    bean.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = bean.super$getClass();
                    break;
                case 244142972:
                    bean.super$wait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = bean.super$hashCode();
                    // The primitive result is boxed so it fits the Object return type.
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = bean.super$equals(objArr[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    // The class does not implement Cloneable, so Object.clone throws
                    // CloneNotSupportedException, which the catch below passes on.
                    result = bean.super$clone();
                    break;
                default:
                    // The message carries the unmatched name, its hash and the class path, so a
                    // failed lookup can be traced to the string that was sent.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            str, Integer.valueOf(str.hashCode()), "com/telvoto/recycler/model/WeixinPayBean"));
            }
            return result;
        } catch (Throwable throwable) {
            // Every Throwable, checked or not, leaves unchanged through rethrow, so the method
            // needs no throws clause even though wait, finalize and clone declare checked
            // exceptions.
            throw rethrow(throwable);
        }
    }

    // Body of the no-arg constructor; lets a hot-swapped class take over construction.
    private void init() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            Object[] objArr = new Object[1];
            // The array is stored in its own first slot and sent as the only dispatch argument;
            // the reply must be an Object[] whose first element is a String for initFromArgs.
            objArr[0] = objArr;
            initFromArgs((Object[]) incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", objArr));
        }
        if (incrementalChange != null) {
            // After the argument step, init$body is dispatched with this so the replacement can
            // perform the constructor's work on the instance.
            incrementalChange._access$dispatch("init$body.(Lcom/telvoto/recycler/model/WeixinPayBean;)V", this);
        }
    }

    // Runs the constructor chosen by its signature hash in objArr[0].
    private void initFromArgs(Object[] objArr) {
        try {
            String str = (String) objArr[0];
            // Matching uses String.hashCode alone, so a different string with the same hash would
            // take the same branch.
            switch (str.hashCode()) {
                case -1968665286:
                    // This case returns with no further work.
                    break;
                case 653451511:
                    // This case runs init again on the same instance.
                    init();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            str, Integer.valueOf(str.hashCode()), "com/telvoto/recycler/model/WeixinPayBean"));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat the throw as a T, which callers infer as
        // unchecked; at run time the original Throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw rethrow(...)" so flow analysis sees the method
        // end.
        throw (T) thrown;
    }

    /**
     * Each super$ method exposes one Object method for access$super; they are private, so only
     * that switch calls them.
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
