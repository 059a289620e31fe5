package j.a.a.e6.panel.callback;

import android.os.Bundle;
import android.view.View;

/**
 * Told of the prettify panel's life: its view made, prepared, shown, entered, left and hidden.
 */
public interface PanelLifecycleListener {
    void onViewCreated(View view, Bundle savedInstanceState);

    void onPrepare();

    void onShow();

    void onEnter();

    void onExit();

    void onHide();
}
