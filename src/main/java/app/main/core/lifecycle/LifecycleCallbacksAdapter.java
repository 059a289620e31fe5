package app.main.core.lifecycle;

import app.lifecycle.LifecycleCallbacks;

/**
 * Activity lifecycle callbacks that do nothing unless overridden (the same as LifecycleCallbacks).
 */
public class LifecycleCallbacksAdapter extends LifecycleCallbacks {
}
