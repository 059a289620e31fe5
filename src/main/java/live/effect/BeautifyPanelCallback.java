package live.effect;

import app.beauty.BeautifyConfig;
import livebeauty.dialog.LiveBeautifyFragment;

/** Tells the beauty panel which beauty the push has, so it marks it. */
class BeautifyPanelCallback implements LiveBeautifyFragment.BeautifyCallback {
    final BeautyPresenter presenter;

    BeautifyPanelCallback(BeautyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BeautifyConfig getBeautifyConfig() {
        return presenter.beautyModel;
    }
}
