/*
 * A one-method callback that is handed the Throwable of a failure.
 */
package com.kuaishou.android.security.guard.state.api;

public interface ErrorCallback {
    void onError(Throwable t);
}
