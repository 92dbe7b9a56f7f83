// Stand-in for the Instant Run runtime (com.android.tools.fd.runtime), which is not served: thrown
// by the app's Instant Run constructors and access$super when a hashed name is unknown.
package com.android.tools.fd.runtime;

public class InstantReloadException extends Exception {

    public InstantReloadException(String message) {
        super(message);
    }
}
