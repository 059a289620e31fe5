package app.detail.photo.log;

import app.log.ClientLogger;
import mvps.presenter.PresenterManager;

/**
 * Logs the page its group belongs to, by page id, each time the group is bound.
 */
public class PageLogPresenter extends PresenterManager {
    public final int pageId;

    public PageLogPresenter(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public void onBind() {
        ClientLogger.logPageEvent("PAGE_SHOW", pageId);
    }
}
