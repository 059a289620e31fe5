package app.social.nearby.wire.page.scene;

import android.content.DialogInterface;

import androidx.fragment.app.KwaiDialogFragment;

import app.social.nearby.wire.model.Scene;

/** A wire dialog: its listener hears the scene picked, a cancel and its dismissal. */
public class WireDialogFragment extends KwaiDialogFragment {
    public interface Listener {
        void onSceneSelected(WireDialogFragment dialog, Scene scene);

        void onCancel(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);
    }

    public Listener listener;
}
