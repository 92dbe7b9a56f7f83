/*
 * Generic response envelope: error details (DetailError, ErrCode, ErrMsg, IsError), a message, a
 * record count and a payload of type T. Like the other model beans, each accessor either forwards
 * to $change._access$dispatch or reads or writes its field directly. Because it extends BasePojo,
 * its fields and those of any subclass appear in the reflection-based getFieldAscMap and toString.
 */
package com.telvoto.recycler.model;

import com.android.tools.fd.runtime.IncrementalChange;

/**
 * T is erased at runtime, so Data is stored as a plain Object and nothing checks its type inside
 * this class.
 */
public class BaseModel<T> extends BasePojo {
    // Set by the Instant Run runtime to redirect calls to hot-swapped code
    public static transient volatile IncrementalChange $change;

    public String  DetailError;
    public int     ErrCode;
    public String  ErrMsg;
    public boolean IsError;
    /**
     * Java serialization writes this field too, so serializing a BaseModel fails with
     * NotSerializableException if Data holds an object that is not Serializable.
     */
    public T       Data;
    public String  Message;
    /**
     * Defaults to 0 and is changed only through setRecordCount or a direct write, so its value is
     * not tied to the contents of Data.
     */
    public int     RecordCount;

    public BaseModel() {
        super();
    }

    public String getDetailError() {
        IncrementalChange incrementalChange = BaseModel.$change;
        return (String) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getDetailError.()Ljava/lang/String;",
                        this) : this.DetailError);
    }

    public void setDetailError(final String detailError) {
        final IncrementalChange incrementalChange = BaseModel.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setDetailError.(Ljava/lang/String;)V", this, detailError);
        }
        else {
            this.DetailError = detailError;
        }
    }

    public int getErrCode() {
        IncrementalChange incrementalChange = BaseModel.$change;
        return (incrementalChange != null) ? ((Number) incrementalChange
                ._access$dispatch("getErrCode.()I", this)).intValue() : this.ErrCode;
    }

    public void setErrCode(final int errCode) {
        final IncrementalChange incrementalChange = BaseModel.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setErrCode.(I)V", this, errCode);
        }
        else {
            this.ErrCode = errCode;
        }
    }

    public String getErrMsg() {
        IncrementalChange incrementalChange = BaseModel.$change;
        return (String) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getErrMsg.()Ljava/lang/String;",
                        this) : this.ErrMsg);
    }

    public void setErrMsg(final String errMsg) {
        final IncrementalChange incrementalChange = BaseModel.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setErrMsg.(Ljava/lang/String;)V", this, errMsg);
        }
        else {
            this.ErrMsg = errMsg;
        }
    }

    /**
     * Boolean bean naming: the accessors are isError and setError, while the field is IsError.
     */
    public boolean isError() {
        IncrementalChange incrementalChange = BaseModel.$change;
        // The Boolean from dispatch is unboxed; a null result would throw NullPointerException.
        return (incrementalChange != null) ? ((Boolean) incrementalChange
                ._access$dispatch("isError.()Z", this)).booleanValue() : this.IsError;
    }

    public void setError(final boolean error) {
        final IncrementalChange incrementalChange = BaseModel.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setError.(Z)V", this, error);
        }
        else {
            this.IsError = error;
        }
    }

    public T getData() {
        IncrementalChange incrementalChange = BaseModel.$change;
        // This cast to T is unchecked because of erasure, so a wrongly typed payload fails only
        // later, where the caller uses it as T.
        return (T) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getData.()Ljava/lang/Object;",
                        this) : this.Data);
    }

    public void setData(final T data) {
        final IncrementalChange incrementalChange = BaseModel.$change;
        if (incrementalChange != null) {
            // The descriptor says Object because T erases to Object in the method signature.
            incrementalChange._access$dispatch("setData.(Ljava/lang/Object;)V", this, data);
        }
        else {
            this.Data = data;
        }
    }

    public String getMessage() {
        IncrementalChange incrementalChange = BaseModel.$change;
        return (String) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getMessage.()Ljava/lang/String;",
                        this) : this.Message);
    }

    public void setMessage(final String message) {
        final IncrementalChange incrementalChange = BaseModel.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setMessage.(Ljava/lang/String;)V", this, message);
        }
        else {
            this.Message = message;
        }
    }

    public int getRecordCount() {
        IncrementalChange incrementalChange = BaseModel.$change;
        // Same unboxing as getErrCode: the dispatched Number is converted with intValue.
        return (incrementalChange != null) ? ((Number) incrementalChange
                ._access$dispatch("getRecordCount.()I", this)).intValue() : this.RecordCount;
    }

    public void setRecordCount(final int recordCount) {
        final IncrementalChange incrementalChange = BaseModel.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setRecordCount.(I)V", this, recordCount);
        }
        else {
            this.RecordCount = recordCount;
        }
    }
}
