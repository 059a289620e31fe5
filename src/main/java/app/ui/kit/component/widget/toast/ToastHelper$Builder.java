package app.ui.kit.component.widget.toast;

import android.view.ViewGroup;

/**
 * A toast: its text and the view it shows over.
 */
public class ToastHelper$Builder {
    public CharSequence text;
    public ViewGroup container;
}
