package app.local.home.header;

import com.yxcorp.gifshow.widget.TipRefreshView;

/** The local page's refresh tip: the city it now shows. */
public class TipConfigProvider implements TipRefreshView.TipConfig {
    public final LocalRefreshPresenter presenter;

    public TipConfigProvider(LocalRefreshPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CharSequence getTipText() {
        return presenter.getCityTitle();
    }
}
