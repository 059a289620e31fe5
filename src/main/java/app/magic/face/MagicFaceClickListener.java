/*
 * Forwards each click to the held MagicFacePresenter2's onClick with the clicked view; the
 * listener keeps no state beyond that presenter.
 */
package app.magic.face;

import android.view.View;

/**
 * A tap on a magic face's cell.
 */
public class MagicFaceClickListener implements View.OnClickListener {
    public final MagicFacePresenter2 presenter;

    public MagicFaceClickListener(MagicFacePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }
}
