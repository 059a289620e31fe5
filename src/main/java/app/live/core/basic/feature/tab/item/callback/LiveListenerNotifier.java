/*
 * Static helpers matching each LiveEventCallback method, each taking the callback plus that
 * event's arguments; notifyUser requires a non-null callback but allows a null item.
 */
package app.live.core.basic.feature.tab.item.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.framework.model.user.UserInfo;

public final class LiveListenerNotifier {
    public static void notifyUser(@NonNull LiveEventCallback callback, @Nullable LiveItem item, UserInfo info) {
    }

    public static void notifySize(LiveEventCallback callback, int index, int size) {
    }

    public static void notifyItem(LiveEventCallback callback, LiveItem item) {
    }

    public static void notifyRemoved(LiveEventCallback callback, LiveItem item) {
    }
}
