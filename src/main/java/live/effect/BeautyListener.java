package live.effect;

import app.beauty.BeautifyConfig;
import livebeauty.dialog.listener.OnBeautifyChangeListener;

/** Keeps the presenter's beauty and face flags, which the next panel opens with. */
class BeautyListener implements OnBeautifyChangeListener {
    final BeautyPresenter presenter;

    BeautyListener(BeautyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBeautifyChanged(BeautifyConfig config) {
        presenter.beautyEnabled = config != null;
        presenter.faceEnabled = config != null;
    }
}
