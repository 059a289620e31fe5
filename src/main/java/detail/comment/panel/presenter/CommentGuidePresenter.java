package detail.comment.panel.presenter;

import android.view.View;
import android.widget.Toast;

import com.smile.gifmaker.R;

import app.prefs2.AppPreferences;
import mvps.presenter.PresenterManager;

/** The first time the panel shows its emotion button, a guide tells of the GIF emotions, once. */
public class CommentGuidePresenter extends PresenterManager {
    @Override
    public void onBind() {
        View emotion = getRootView().findViewById(R.id.emotion_btn);
        if (emotion == null || emotion.getVisibility() != View.VISIBLE || AppPreferences.showCommentGifEmotionGuideBubbleV2()) {
            return;
        }
        AppPreferences.setShowCommentGifEmotionGuideBubbleV2(true);
        Toast.makeText(getContext(), R.string.comment_gif_emotion_guide, Toast.LENGTH_SHORT).show();
    }
}
