package j.a.a.detail.comment.editor;

/** Hides the fans top tip when its time is up. */
public class FansTopHideTask implements Runnable {
    private final FansTopTipPresenter presenter;

    public FansTopHideTask(FansTopTipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.hideTip();
    }
}
