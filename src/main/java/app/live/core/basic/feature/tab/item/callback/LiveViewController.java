/*
 * Contract for a live view: bind a non-null view model, add or remove event callbacks, query
 * enabled, loading and showing state, observe visibility, and dismiss, reset or show a
 * string-resource message.
 */
package app.live.core.basic.feature.tab.item.callback;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.live.core.basic.feature.tab.item.callback.view.LiveViewModel;

import io.reactivex.Observable;

public interface LiveViewController {
    void addListener(LiveEventCallback callback);
    void bindViewModel(@NonNull LiveViewModel viewModel);
    void dismiss();
    boolean isEnabled();
    boolean isLoading();
    boolean isShowing();
    Observable<Boolean> observeVisible();
    void removeListener(LiveEventCallback callback);
    void reset();
    void showMessage(@StringRes int message);
}
