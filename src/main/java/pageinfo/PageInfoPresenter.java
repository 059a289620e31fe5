package pageinfo;

import mvps.presenter.PresenterManager;

/** Reports the page of all results as it is shown. */
public class PageInfoPresenter extends PresenterManager {
}
