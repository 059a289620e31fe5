package app.main.core.common.toolbar;

import android.view.View;

import com.yxcorp.gifshow.detail.view.DetailToolBarButtonView;
import com.yxcorp.gifshow.detail.view.DoubleFloorsTextView;

/**
 * Fades a comment bar's panel, buttons and text floors together as the detail content scrolls.
 */
public class ToolBarFadeHelper {
    private final View panelView;
    private final DetailToolBarButtonView emojiButton;
    private final DetailToolBarButtonView atButton;
    private final DoubleFloorsTextView commentText;

    public ToolBarFadeHelper(View panelView, DetailToolBarButtonView emojiButton, DetailToolBarButtonView atButton,
            DoubleFloorsTextView commentText) {
        this.panelView = panelView;
        this.emojiButton = emojiButton;
        this.atButton = atButton;
        this.commentText = commentText;
    }

    /** The first floor, panel and buttons at alpha, the second floor at secondAlpha. */
    public void applyFade(float alpha, float secondAlpha) {
        panelView.setAlpha(alpha);
        emojiButton.setProgress(alpha);
        atButton.setProgress(alpha);
        commentText.firstFloor.setAlpha(alpha);
        commentText.secondFloor.setAlpha(secondAlpha);
    }

    public void reset() {
        applyFade(1.0f, 0.0f);
    }
}
