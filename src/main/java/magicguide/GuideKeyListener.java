/*
 * Routes key events on the guide view to the presenter, which closes the guide on a back-key
 * press.
 */
package magicguide;

import android.view.KeyEvent;
import android.view.View;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

/**
 * The back key closes the guide.
 */
public class GuideKeyListener implements View.OnKeyListener {
    public final MagicGuidePresenter presenter;
    public final MagicFace magicFace;

    public GuideKeyListener(MagicGuidePresenter presenter, MagicFace magicFace) {
        this.presenter = presenter;
        this.magicFace = magicFace;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returns the presenter's result, so only a consumed back-key press stops further key
        // handling.
        return presenter.onGuideKey(magicFace, view, keyCode, event);
    }
}
