/*
 * Hands a tap on the floating pendant icon to the retention icon presenter.
 */
package app.home.presenter;

import android.view.View;

/**
 * A tap on the floating pendant icon.
 */
public class IconClickListener implements View.OnClickListener {
    public final RetentionActivityIconPresenter presenter;

    public IconClickListener(RetentionActivityIconPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is passed on unchanged.
        presenter.onIconClick(view);
    }
}
