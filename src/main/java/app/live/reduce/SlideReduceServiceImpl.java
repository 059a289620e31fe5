/*
 * Exposes the presenter's reduce decision as SlideReduceService and forwards closeLive unchanged
 * to onReduceDecision.
 */
package app.live.reduce;

/**
 * The reduce presenter's service.
 */
public class SlideReduceServiceImpl implements SlideReduceService {
    private final LivePhotoReducePresenter presenter;

    public SlideReduceServiceImpl(LivePhotoReducePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReduceDecision(boolean closeLive) {
        presenter.onReduceDecision(closeLive);
    }
}
