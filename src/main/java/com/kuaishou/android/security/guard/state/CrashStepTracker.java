/*
 * Keeps step progress and a crash flag in a SharedPrefStore named by key, so they outlive the
 * process. The expected step and the in-memory counter live only in this instance. init opens the
 * store once; until it succeeds, the persisted checks return fixed values and writes are skipped.
 * incrementStep writes each new count to last_step, markCrash sets crash_record, and isRecovering
 * compares the stored last step with the expected step.
 */
package com.kuaishou.android.security.guard.state;

import android.content.Context;

import com.kuaishou.android.security.guard.state.api.StepTracker;

public class CrashStepTracker implements StepTracker {

	public Context context;
	public String key;
	public SharedPrefStore prefs;
	public boolean ready;

	// 期待步骤
	public int expectedStep = 0;
	// 执行进度
	public int step = 0;

	public CrashStepTracker(String s, Context c) {
		try {
			this.key = s;
			this.context = c.getApplicationContext();
		} catch (Throwable t) {
			this.context = c;
		}
	}

	@Override
	public int setExpectedStep(int s) {
		expectedStep = s;
		return expectedStep;
	}

	@Override
	public boolean init() {
		// The class-wide lock creates the store once per instance even under concurrent calls. A
		// store whose init failed stays in place, so later init calls return false without
		// retrying.
		synchronized (CrashStepTracker.class) {
			if (prefs == null) {
				prefs = new SharedPrefStore(key);
				ready = prefs.init(context);
			}
		}
		return ready;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public int getExpectedStep() {
		return expectedStep;
	}

	// Overrides
	@Override
	public int getStep() {
		return step;
	}

	// Overrides
	@Override
	public int incrementStep() {
		if (!isReady()) {
			return 10086;
		}
		// step starts at 0 in each new instance whatever is stored, so the first call writes 1
		// even if last_step held 5.
		step += 1;
		prefs.putInt("last_step", step);
		return step;
	}

	// Overrides
	@Override
	public boolean hasCrashRecord() {
		if (!isReady()) {
			return true;
		}
		return prefs.getBoolean("crash_record", false);
	}

	// Overrides
	@Override
	public boolean hasLastStep() {
		if (!isReady()) {
			return true;
		}
		int laststep = prefs.getInt("last_step", 0);
		// Zero doubles as no record: a stored 0, as resetStep writes, reads the same as a missing
		// key.
		return laststep != 0;
	}

	// Overrides
	@Override
	public boolean isRecovering() {
		if (!isReady()) {
			return false;
		}
		if (!hasLastStep()) {
			return true;
		}
		// With setExpectedStep(3), a stored 3 returns true and a stored 2 returns false. The
		// expected step starts at 0, so before any setExpectedStep a nonzero stored step gives
		// false.
		int laststep = prefs.getInt("last_step", 0);
		return laststep == expectedStep;
	}

	@Override
	public void markCrash() {
		if (!isReady()) {
			return;
		}
		// No method here writes false to this key, and resetStep clears only last_step.
		prefs.putBoolean("crash_record", true);
	}

	public void resetStep() {
		// Writes only when a nonzero step is stored. Before ready, hasLastStep is true and the
		// write is skipped, before init entirely and after a failed init by the store with a warning.
		if (hasLastStep() && prefs != null) {
			step = 0;
			prefs.putInt("last_step", 0);
		}
	}

}
