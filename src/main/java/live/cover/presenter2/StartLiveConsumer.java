package live.cover.presenter2;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.live.core.base.common.cover.cache.LiveEntryCache;
import app.singleton.SingletonRegistry;
import io.reactivex.functions.Consumer;
import live.core.cover.LiveCoverCache;
import live.push.LivePushFragment;
import live.push.config.LivePushConfig;

/**
 * The live is on: the title and cover it went live with are kept for the next entry, the entry's
 * start is done, and the anchor's push page takes the entry page's place.
 */
class StartLiveConsumer implements Consumer<LivePushConfig> {
    final LiveEntryShowCoverPresenter presenter;

    StartLiveConsumer(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(LivePushConfig config) throws Exception {
        String title = presenter.liveEntryContext.liveTitle;
        if (!TextUtils.isEmpty(title)) {
            SingletonRegistry.get(LiveCoverCache.class).setLastTitle(title);
            SingletonRegistry.get(LiveEntryCache.class).saveCaption(title);
        }
        if (presenter.coverFile != null && presenter.coverFile.exists()) {
            SingletonRegistry.get(LiveEntryCache.class).saveCover(presenter.coverFile);
        }
        presenter.liveEntryContext.pushConfig = config;
        presenter.resetStartButton();
        Fragment entry = (Fragment) presenter.liveEntryContext.fragment;
        entry.getParentFragmentManager().beginTransaction()
                .replace(entry.getId(), LivePushFragment.newInstance(config)).commitAllowingStateLoss();
    }
}
