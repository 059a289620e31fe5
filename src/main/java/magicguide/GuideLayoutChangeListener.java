package magicguide;

import android.view.View;

/**
 * The guide takes the focus once laid out, so the back key closes it.
 */
public class GuideLayoutChangeListener implements View.OnLayoutChangeListener {
    public final MagicGuidePresenter presenter;

    public GuideLayoutChangeListener(MagicGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        v.requestFocus();
    }
}
