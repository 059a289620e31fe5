package j.a.a.e6.panel.callback;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel lifecycle callbacks. In onViewCreated the view is never null, but the saved-state bundle
 * may be null.
 */
public interface PanelLifecycleListener {
    @JvmDefault
    void onViewCreated(@NotNull View view, @Nullable Bundle bundle);

    @JvmDefault
    void onPause2();

    @JvmDefault
    void onResume();

    @JvmDefault
    void onEnter();

    @JvmDefault
    void onExit();

    @JvmDefault
    void onPrepare();

    @JvmDefault
    void onShow();

    @JvmDefault
    void onHide();

    @JvmDefault
    void onVisibilityChanged(boolean visible);
}
