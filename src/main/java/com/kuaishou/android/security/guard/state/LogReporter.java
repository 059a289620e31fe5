/*
 * Logs reports under the tag "a". reportException also forwards the message to KGuardPerf and
 * swallows any Throwable from it. Both methods return false.
 */
package com.kuaishou.android.security.guard.state;

import com.kuaishou.android.security.guard.state.api.Reporter;
import com.kuaishou.android.security.ku.klog.KLogger;
import com.kuaishou.android.security.ku.perf.KGuardPerf;

public class LogReporter implements Reporter {

	public static final String TAG = "a";

	@Override
	public boolean reportData(String s) {
		KLogger.info(TAG + "->reportData:" + s);
		return false;
	}

	private void reportPerf(String s) {
		try {
			KGuardPerf.report(KGuardPerf.RType.ALL, s, 300000);
		} catch (Throwable t) {
			// 性能上报失败时忽略
		}
	}

	@Override
	public boolean reportException(String s) {
		KLogger.info(TAG + "->reportException:" + s);
		reportPerf(s);
		return false;
	}

}
