package j.a.p.presenter;

import app.core.map.fragment.ResortInfo;

/**
 * Loads the hot places again when the resort info changes.
 */
public class HotResortInfoListener implements ResortInfo.UpdateListener {
    public final HotResortPresenter presenter;

    public HotResortInfoListener(HotResortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResortInfoUpdated() {
        presenter.refreshLocation();
    }
}
