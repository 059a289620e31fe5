/*
 * Forwards a tap on the card's close button to the web card presenter's onCloseClick, passing
 * along the tapped view.
 */
package ad.detail.webpop;

import android.view.View;

/** The card's close button. */
public class CloseClickListener implements View.OnClickListener {
    private final AdWebCardPresenter presenter;

    public CloseClickListener(AdWebCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onCloseClick(view);
    }
}
