package kuaishan.edit.preview;

import io.reactivex.functions.Action;

/**
 * The share step ended: its loading dialog goes.
 */
public class ShareFinallyAction implements Action {
    public final EditPreviewPresenter presenter;

    public ShareFinallyAction(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() throws Exception {
        presenter.dismissProgressDialog();
    }
}
