package ad.detail.webpop;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/** Moves the card with the spring it slides in on. */
class PanelSpringCallback extends SimpleSpringListener {
    final AdWebPopPresenter presenter;

    PanelSpringCallback(AdWebPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        presenter.dialogLayout.setTranslationY((float) spring.getCurrentValue());
    }
}
