/*
 * Shows a toast with the number of videos recommended for the user and logs a show event for it.
 * RecoConfig decides the mode at bind: when enabled, only the first FirstPageLoadedEvent this
 * instance sees shows the toast, with the count read at bind; when disabled, each non-cache
 * FeedLoadedEvent shows it with the stored count until the user interacts. In both modes the toast
 * appears only if no enclosing PageSelectAware fragment reports its page unselected, and each
 * toast sets the stored count back to 0.
 */
package app.home.presenter;

import androidx.fragment.app.Fragment;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifmaker.R;

import app.core.main.feed.FeedLoadedEvent;
import app.core.main.feed.UserInteractEvent;
import app.core.main.fragment.PageSelectAware;
import app.core.main.home.HomeFeedFragment;
import app.log.ClientLogger;
import app.core.main.reco.RecoConfig;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import mvps.presenter.PresenterManager;
import app.platform.base.feed.load.FirstPageLoadedEvent;
import app.prefs.provider.FilterPreferences;
import app.util.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecoToastPresenter extends PresenterManager {
    /**
     * The constructor casts its argument, so it must be given a HomeFeedFragment.
     */
    public HomeFeedFragment fragment;

    /**
     * Set by the first FirstPageLoadedEvent and not cleared by onBind, so later first-page loads
     * are ignored.
     */
    public boolean handled;
    /**
     * Cleared on each bind; any UserInteractEvent after that stops further toasts in the disabled
     * mode.
     */
    public boolean userInteracted;
    public boolean recoEnabled;

    public RecoConfig recoHelper;
    public int pendingRecoCount = 0;

    public RecoToastPresenter(Fragment fragment) {
        this.fragment = (HomeFeedFragment) fragment;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        recoHelper = new RecoConfig();
        recoEnabled = recoHelper.isEnabled();
        // The count is read once per bind for the first page's toast; each load's toast reads the
        // stored count, which the toast resets and the shown feed's last load sets.
        pendingRecoCount = FilterPreferences.getRecoCount();
        userInteracted = false;
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public final void showRecoToast(int count) {
        // No check skips a zero count, so a count of 0 still shows the toast and is logged.
        CommonUtils.showToast(String.format(ResourceHelper.getString(R.string.reco_feed_toast), count));
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "RECO_SOME_VIDEO_FOR_YOU";
        elementPackage.params = "98";
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = elementPackage;
        ClientLogger.logShowEvent(null, showEvent);
        FilterPreferences.setRecoCount(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedLoadedEvent event) {
        if (!recoEnabled) {
            // visible only if no enclosing page is unselected
            boolean visible = true;
            Fragment parentFragment = fragment;
            // Walks up from the feed fragment through its parents, and the first PageSelectAware
            // ancestor that is not selected hides the toast; a feed inside a selected pager page
            // that sits in an unselected tab gets no toast.
            while (parentFragment != null) {
                if (parentFragment instanceof PageSelectAware) {
                    if (!((PageSelectAware) (parentFragment)).isPageSelect()) {
                        visible = false;
                        break;
                    }
                }
                parentFragment = parentFragment.getParentFragment();
            }
            if (visible) {
                // Cached loads and loads after any interaction since bind are skipped.
                if (!event.fromCache && !userInteracted) {
                    showRecoToast(FilterPreferences.getRecoCount());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInteractEvent event) {
        userInteracted = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstPageLoadedEvent event) {
        if (handled) {
            return;
        }
        // Marked handled before the mode and visibility checks, so a first page loaded while
        // hidden or with reco disabled still uses up the one chance.
        handled = true;
        if (recoEnabled) {
            boolean visible = true;
            Fragment parentFragment = fragment;
            while (parentFragment != null) {
                if (parentFragment instanceof PageSelectAware) {
                    if (!((PageSelectAware) (parentFragment)).isPageSelect()) {
                        visible = false;
                        break;
                    }
                }
                parentFragment = parentFragment.getParentFragment();
            }
            if (visible) {
                showRecoToast(pendingRecoCount);
            }
        }
    }
}
