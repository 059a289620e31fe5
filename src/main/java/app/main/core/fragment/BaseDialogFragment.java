package app.main.core.fragment;

import android.view.Window;

import androidx.fragment.app.KwaiDialogFragment;

/**
 * A dialog fragment whose window takes the given width and height when it starts; 0 keeps the
 * window's own size.
 */
public class BaseDialogFragment extends KwaiDialogFragment {
    public int dialogWidth;
    public int dialogHeight;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && (dialogWidth != 0 || dialogHeight != 0)) {
            window.setLayout(dialogWidth != 0 ? dialogWidth : window.getAttributes().width,
                    dialogHeight != 0 ? dialogHeight : window.getAttributes().height);
        }
    }
}
