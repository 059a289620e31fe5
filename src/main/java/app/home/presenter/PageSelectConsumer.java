package app.home.presenter;

import app.page.tab.TabPagerFragment;
import io.reactivex.functions.Consumer;

/**
 * Tries the pending incentive popup again when the home page is selected.
 */
public class PageSelectConsumer implements Consumer<Boolean> {
    public final IncentivePopupPresenter presenter;

    public PageSelectConsumer(IncentivePopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean selected) {
        if (selected) {
            presenter.showPendingIncentive(((TabPagerFragment) presenter.fragment).getCurrentPosition());
        }
    }
}
