/*
 * Logs the result code of a share link pull report when it arrives, or a warning when the report
 * fails.
 */
package app.base.share.token;

import app.base.share.token.response.PullReportResponse;
import app.core.utility.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Logs how a share link pull report went.
 */
public class PullReportObserver implements Observer<PullReportResponse> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(PullReportResponse response) {
        // mResult holds the server's "result" field, which is read through Gson.
        Logger.info("PullReport", "pull report result " + response.mResult);
    }

    @Override
    public void onError(Throwable e) {
        Logger.warn("PullReport", "pull report failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
