package app.detail.commentcount;

import android.view.View;

/**
 * The action button's click: shows the panel it was given, or hides it when it is shown.
 */
public class DetailActionClickListener implements View.OnClickListener {
    private final DetailActionPresenter presenter;
    private final View panel;

    public DetailActionClickListener(DetailActionPresenter presenter, View panel) {
        this.presenter = presenter;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (panel != null) {
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
