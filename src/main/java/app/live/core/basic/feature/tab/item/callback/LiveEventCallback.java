/*
 * Receives live item events: removal, selection, index-and-size changes, and a possibly null user
 * bound to a non-null item.
 */
package app.live.core.basic.feature.tab.item.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.framework.model.user.UserInfo;

public interface LiveEventCallback {
    void onItemRemoved(LiveItem item);
    void onItemSelected(LiveItem item);
    void onSizeChanged(int index, int size);
    void onUserBound(@NonNull LiveItem item, @Nullable UserInfo info);
}
