package search.pymk;

import com.yxcorp.gifshow.model.response.PymkUserListResponse;

/** Once the panel is laid out, the users of its first page are logged as shown. */
public class PymkExposureRunnable implements Runnable {
    private final SearchPymkPresenter presenter;
    private final PymkUserListResponse response;

    public PymkExposureRunnable(SearchPymkPresenter presenter, PymkUserListResponse response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void run() {
        presenter.showFirstPage(response);
    }
}
