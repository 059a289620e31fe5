package app.core.feed.experiment.abtest.home.switches;

import app.inject.ValueHolder;

/**
 * The home page's experiment switches: the camera entry on the classic home, and the prompt to
 * install a finished game download when back is pressed.
 */
public final class HomeExperiments {
    public static final ValueHolder<Boolean> cameraEntryEnabled = new ValueHolder<>(Boolean.TRUE);
    public static final ValueHolder<Boolean> installPopupDisabled = new ValueHolder<>(Boolean.FALSE);

    private HomeExperiments() {
    }

    public static boolean isCameraEntryEnabled() {
        return cameraEntryEnabled.get();
    }

    public static boolean isInstallPopupDisabled() {
        return installPopupDisabled.get();
    }
}
