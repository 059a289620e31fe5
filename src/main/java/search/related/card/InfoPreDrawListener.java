package search.related.card;

import android.view.ViewTreeObserver;

/** Once laid out, a related user's info line keeps to one line (the card is narrow), then stops listening. */
public class InfoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final SearchRelatedUserPresenter presenter;

    public InfoPreDrawListener(SearchRelatedUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onPreDraw() {
        presenter.infoView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (presenter.infoView.getLineCount() > 1) {
            presenter.infoView.setMaxLines(1);
            presenter.infoView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
        return true;
    }
}
