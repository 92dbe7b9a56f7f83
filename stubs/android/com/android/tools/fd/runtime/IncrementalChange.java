// Stand-in for the Instant Run runtime (com.android.tools.fd.runtime), which is not served: the
// app's classes keep their $change fields, which stay null here, so no patch is ever dispatched.
package com.android.tools.fd.runtime;

/**
 * A hot-swapped replacement of a class's methods; the app calls it as _access$dispatch.
 */
public interface IncrementalChange {

    Object _access$dispatch(String methodName, Object... args);
}
