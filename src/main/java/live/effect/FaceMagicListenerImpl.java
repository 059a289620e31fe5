package live.effect;

import com.kwai.video.westeros.v2.faceless.FaceMagicController;

/** The beauty presenter's listener on the push's face magic (nothing to do when one is applied). */
class FaceMagicListenerImpl implements FaceMagicController.FaceMagicListener {
    final BeautyPresenter presenter;

    FaceMagicListenerImpl(BeautyPresenter presenter) {
        this.presenter = presenter;
    }
}
