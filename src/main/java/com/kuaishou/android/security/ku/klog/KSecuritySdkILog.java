package com.kuaishou.android.security.ku.klog;

import com.kuaishou.android.security.ku.KSException;

/**
 * The app's callback for the outcome of the security library's start and for its reports.
 */
public interface KSecuritySdkILog {
    void onSecuriySuccess();

    void onSeucrityError(KSException exception);

    void report(String key, String value);
}
