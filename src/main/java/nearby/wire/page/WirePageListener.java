package nearby.wire.page;

import app.core.main.page.PageListener;

/** The wire page as the web bridge hears it: a pause closes its open dialog. */
public class WirePageListener implements PageListener {
    public final NearbyWirePresenter presenter;

    public WirePageListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPagePause() {
        presenter.dismissDialog();
    }
}
