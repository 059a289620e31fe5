/*
 * Clears the gift panel's prompt whenever a live item is removed or selected; size changes and
 * user binding are ignored.
 */
package live.gift.audience;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.framework.model.user.UserInfo;

import app.live.core.basic.feature.tab.item.callback.LiveEventCallback;
import app.live.core.basic.feature.tab.item.callback.LiveItem;

/** The room's item goes or another is picked: the panel's prompt goes. */
class AudienceEventCallback implements LiveEventCallback {
    final AudienceGiftPanel panel;

    AudienceEventCallback(AudienceGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemRemoved(LiveItem item) {
        panel.dismissPrompt();
    }

    @Override
    public void onItemSelected(LiveItem item) {
        panel.dismissPrompt();
    }

    /**
     * Left empty, so a size change or a bound user leaves the prompt as it is.
     */
    @Override
    public void onSizeChanged(int index, int size) {
    }

    @Override
    public void onUserBound(@NonNull LiveItem item, @Nullable UserInfo info) {
    }
}
