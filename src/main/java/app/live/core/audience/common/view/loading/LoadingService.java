package app.live.core.audience.common.view.loading;

/**
 * Shows the live room's loading state while the stream is not playing yet.
 */
public interface LoadingService {
    void showLoading();

    void hideLoading();
}
