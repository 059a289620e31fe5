package nearby.wire.page;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPagePlugin;

import app.availability.PluginManager;
import app.live.core.show.basic.widget.LiveDialogFragment;
import app.social.nearby.wire.camera.state.CameraPanel;
import j.a.a.listeners.ResultConsumer;

/**
 * A tap on the face button opens the magic face panel (the record page's faces) as the camera owner's
 * magic dialog; a face picked in it goes on the camera, whose face listeners show it on the button.
 */
public class FaceClickListener implements View.OnClickListener {
    public final NearbyWirePresenter presenter;
    public final boolean checkLogin;

    public FaceClickListener(NearbyWirePresenter presenter, boolean checkLogin) {
        this.presenter = presenter;
        this.checkLogin = checkLogin;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        if (checkLogin && presenter.fragment.getActivity() == null) {
            return;
        }
        CameraPanel.CameraState state = presenter.cameraFragment.controller.cameraState;
        if (state == null) {
            return;
        }
        CameraPanel.Owner owner = ((CameraPanel.ActiveCameraState) state).owner;
        if (owner.magicDialog == null) {
            Fragment faces = PluginManager.getPlugin(MagicEmojiPagePlugin.class).newMagicEmojiFragment(null, null, null);
            ((ResultConsumer<MagicEmoji.MagicFace>) faces).subscribe(presenter.cameraFragment.controller::selectFace);
            LiveDialogFragment panel = new LiveDialogFragment();
            panel.contentFragment = faces;
            owner.magicDialog = panel;
        }
        if (!owner.magicDialog.isAdded()) {
            ((LiveDialogFragment) owner.magicDialog).show(presenter.fragment.getChildFragmentManager(), "wire_magic");
        }
    }
}
