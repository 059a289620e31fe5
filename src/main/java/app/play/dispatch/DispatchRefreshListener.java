package app.play.dispatch;

import app.play.autoplay.AutoPlayRefreshEvent;
import com.kwai.library.widget.refresh.RefreshLayout;

/** A pull to refresh works out again whether cards may play. */
public class DispatchRefreshListener implements RefreshLayout.OnRefreshListener {
    private final AutoPlayDispatchPresenter presenter;

    public DispatchRefreshListener(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.onRefreshEvent(new AutoPlayRefreshEvent());
    }
}
