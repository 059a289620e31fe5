package detail.comment.panel.presenter;

import android.view.View;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/**
 * The voice comment button: a voice comment needs the audio recorder SDK, which the host does not
 * have, so the button stays hidden.
 */
public class CommentAudioPresenter extends PresenterManager {
    @Override
    public void onBind() {
        View button = getRootView().findViewById(R.id.comment_audio_btn);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }
}
