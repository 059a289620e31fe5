/*
 * Callback given to the security SDK at initialization that records the outcome in the shared
 * SecurityStatus fields. Success sets the flag and its time; an error clears the flag and appends
 * the exception to the error list.
 */
package j.a.a.h.startup;

import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;

import j.base.app.security.SecurityStatus;

public class SecurityLogListener implements KSecuritySdkILog {
    public SecurityLogListener(SecurityManager manager) {
    }

    @Override
    public void onSecuriySuccess() {
        SecurityStatus.initSuccess = true;
        SecurityStatus.successTime = System.currentTimeMillis();
    }

    @Override
    public void onSeucrityError(KSException exception) {
        exception.printStackTrace();
        SecurityStatus.initSuccess = false;
        SecurityStatus.errors.add(exception);
    }

    @Override
    public void report(String key, String value) {
    }
}
