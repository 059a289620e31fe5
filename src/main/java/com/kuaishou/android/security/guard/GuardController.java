/*
 * Tracks progress through numbered steps and a crash flag across process runs by delegating to a
 * CrashStepTracker keyed by the given string. init must run first: it installs an empty error
 * handler and a LogReporter, creates the tracker, and sets started from the tracker's init. Until
 * all three are present, the step and state methods return fixed defaults instead of reaching
 * storage. setStep sets the expected step, nextStep persists progress, onException persists a
 * crash flag, and isRecovering compares them.
 */
package com.kuaishou.android.security.guard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.android.security.guard.state.CrashStepTracker;
import com.kuaishou.android.security.guard.state.LogReporter;
import com.kuaishou.android.security.guard.state.api.ErrorCallback;
import com.kuaishou.android.security.guard.state.api.GuardControl;
import com.kuaishou.android.security.guard.state.api.Reporter;

public class GuardController implements GuardControl {

	public String key;
	public Context context;
	public CrashStepTracker tracker; 
	public boolean started = false; 

	public GuardController(@NonNull String key, @NonNull Context context) {
		try {
			this.key = key;
			// If getApplicationContext throws, the passed context is kept. key is assigned first,
			// so it is set either way.
			this.context = context.getApplicationContext();
		} catch (Throwable t1) {
			this.context = context;
		}
	}

	private void reportError(final Throwable t) {
		// Nothing is reported while no handler is set. The reporter is optional and receives only
		// the localized message.
		if (errorHandler != null) {
			if (reporter != null) {
				reporter.reportException(t.getLocalizedMessage());
			}
			errorHandler.onError(t);
		}
	}

	public ErrorCallback errorHandler;
	public Reporter reporter;

	private ErrorCallback emptyErrorHandler() {
		return new ErrorCallback() {
			@Override
			public void onError(Throwable t) {
			}
		};
	}

	@Override
	public int setStep(int step) {
		if (!isReady()) {
			return 0;
		}
		return tracker.setExpectedStep(step);
	}

	public GuardController setErrorHandler(@NonNull ErrorCallback handler) {
		this.errorHandler = handler;
		return this;
	}

	@Override
	public void onException(Throwable t) {
		if (tracker != null) {
			tracker.markCrash();
		}
	}

	@Override
	public boolean init() {
		try {
			// These assignments replace any handler passed earlier to setErrorHandler, so a custom
			// handler takes effect only if it is set after init.
			errorHandler = emptyErrorHandler();
			reporter = new LogReporter();
			tracker = new CrashStepTracker(key, context);
			started = tracker.init();
		} catch (Throwable t) {
			// A throw leaves started unchanged, so a first init that fails returns false.
			reportError(t);
		}
		return started;
	}

	@Override
	public boolean isReady() {
		return started && (reporter != null) && (tracker != null);
	}

	@Override
	public boolean isUnsafe() {
		if (!isReady()) {
			// Not ready counts as unsafe, and in hasPendingStep as having a pending step.
			return true;
		}
		return tracker.hasCrashRecord();
	}

	/**
	 * 是否存在步骤记录
	 */
	@Override
	public boolean hasPendingStep() {
		if (!isReady()) {
			return true;
		}
		return tracker.hasLastStep();
	}

	/**
	 * 记录执行进度
	 */
	@Override
	public int nextStep() {
		if (!isReady()) {
			return 0;
		}
		return tracker.incrementStep();
	}

	/**
	 * 无崩溃记录，且步骤记录不存在或与期待步骤一致
	 */
	@Override
	public boolean isRecovering() {
		if (!isReady()) {
			return false;
		}
		// With setStep(3), a stored last step of 3 and no crash flag gives true. A stored 2, or a
		// set crash flag, gives false.
		return (!tracker.hasCrashRecord()) && tracker.isRecovering();
	}

	public GuardController reset() {
		// Relies on init having created the tracker, since unlike the other methods there is no
		// readiness check here.
		tracker.resetStep();
		return this;
	}

}
