package app.detail.comment3;

/**
 * Logs the player's attach once the detail page's attach has settled, or once a game video page
 * attaches (its video plays).
 */
public class AttachListener implements app.detail.attach.DetailAttachListener, j.a.a.v3.g0.attach.GameAttachListener {
    private final DetailEventPresenter presenter;

    public AttachListener(DetailEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttachSettled() {
        presenter.logPlayerAttached();
    }

    @Override
    public void onAttach() {
        onAttachSettled();
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }
}
