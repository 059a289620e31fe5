package app.upgrade;

import android.app.Application;

/**
 * What the upgrade check runs in: the application.
 */
public class UpgradeContext {
    public final Application application;

    public UpgradeContext(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
