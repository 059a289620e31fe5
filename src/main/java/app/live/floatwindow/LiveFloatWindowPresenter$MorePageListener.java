/*
 * Logs a show event for the floating window's item when the room's "more" panel opens. It reads
 * two pieces of state from the LiveFloatWindowPresenter it holds: the item's visibility and the
 * room's log helper.
 */
package app.live.floatwindow;

import android.view.View;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.live.more.MorePageListener;
import app.log.ClientLogger;

/** Logs that the floating window's item was shown when the room's "more" panel opens with it. */
public class LiveFloatWindowPresenter$MorePageListener implements MorePageListener {
    public final LiveFloatWindowPresenter presenter;

    public LiveFloatWindowPresenter$MorePageListener(LiveFloatWindowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMorePageShown() {
        // Only a visible item is logged; an INVISIBLE or GONE item returns before any package is
        // built.
        if (presenter.floatState.visibility != View.VISIBLE) {
            return;
        }
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        // The content package carries this room's live stream package, which ties the logged show
        // to the current stream.
        contentPackage.liveStreamPackage = presenter.liveContext.liveLogHelper.buildLiveStreamPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "MORE_FLOAT_BUTTON";
        ClientLogger.logShowEvent(elementPackage, contentPackage);
    }
}
