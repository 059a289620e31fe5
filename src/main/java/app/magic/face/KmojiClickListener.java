/*
 * Forwards each click on its view to the held exclusive kmoji presenter's onClick, passing the
 * clicked view along unchanged.
 */
package app.magic.face;

import android.view.View;

/**
 * A tap on an exclusive kmoji.
 */
public class KmojiClickListener implements View.OnClickListener {
    public final ShowExclusiveKmojiPresenter presenter;

    public KmojiClickListener(ShowExclusiveKmojiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }
}
