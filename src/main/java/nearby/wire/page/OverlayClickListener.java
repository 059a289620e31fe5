/*
 * Opens a new WireSceneFragment on each scene-button tap. The dialog gets the presenter's scene
 * data and dialog listener, the current scene's id when there is one, and is kept as the
 * presenter's dialogFragment.
 */
package nearby.wire.page;

import android.view.View;

import app.social.nearby.wire.scenes.WireSceneFragment;

/** A tap on the scene button opens the scene picker, the scene shown marked. */
public class OverlayClickListener implements View.OnClickListener {
    public final NearbyWirePresenter presenter;
    public final boolean checkLogin;

    public OverlayClickListener(NearbyWirePresenter presenter, boolean checkLogin) {
        this.presenter = presenter;
        this.checkLogin = checkLogin;
    }

    @Override
    public void onClick(View view) {
        // With checkLogin set, a tap does nothing while the fragment has no activity, since the
        // dialog is shown through its child fragment manager.
        if (checkLogin && presenter.fragment.getActivity() == null) {
            return;
        }
        WireSceneFragment dialog = new WireSceneFragment();
        dialog.sceneData = presenter.sceneData;
        dialog.listener = presenter.dialogListener;
        // A scene with a null id sends no id to the picker.
        if (presenter.sceneView.scene.mId != null) {
            dialog.viewModel.session.sceneIdSubject.onNext(presenter.sceneView.scene.mId);
        }
        presenter.dialogFragment = dialog;
        dialog.show(presenter.fragment.getChildFragmentManager(), "wire_scene");
    }
}
