/*
 * Forwards the scene dialog's three callbacks to the presenter unchanged. A picked scene goes to
 * onSceneSelected with its dialog, a cancel goes to onCancelWiring, and a dismissal goes to
 * onDismissWiring.
 */
package nearby.wire.page;

import android.content.DialogInterface;

import app.social.nearby.wire.model.Scene;
import app.social.nearby.wire.page.scene.WireDialogFragment;

/** The scene dialog: a scene picked, a cancel, a dismissal. */
public class DialogListener implements WireDialogFragment.Listener {
    public final NearbyWirePresenter presenter;

    public DialogListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSceneSelected(WireDialogFragment dialog, Scene scene) {
        presenter.onSceneSelected(dialog, scene);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        presenter.onCancelWiring(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.onDismissWiring(dialog);
    }
}
