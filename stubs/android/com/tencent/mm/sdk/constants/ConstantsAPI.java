// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which is not served: command types.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    /** The type of a WeChat payment request and its response. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
