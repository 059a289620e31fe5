/*
 * Reports data or an exception message; each call returns a boolean.
 */
package com.kuaishou.android.security.guard.state.api;

public interface Reporter {
    boolean reportData(String data);

    boolean reportException(String message);
}
