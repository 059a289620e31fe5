/*
 * hide searches the child fragments of the room's page for detail fragments and removes each with
 * a commit that tolerates state loss, calling the callback once per fragment removed. Nothing
 * happens when the page is missing or not added. reset has an empty body.
 */
package app.live.redpacket.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.live.redpacket.detail.RedPacketDetailFragment;
import live.audience.offline.TopUserService;
import live.core.LiveBasicContext;

/**
 * The room's red packet detail (RedPacketDetailFragment over the room): hidden when a packet is
 * opened or the room stops.
 */
public class DetailHelper {
    /** Told when the detail was hidden. */
    public interface Callback {
        void onDetailHidden();
    }

    public final GifshowActivity activity;
    public final LiveBasicContext basicContext;
    public final Callback callback;
    public final TopUserService topUserService;

    public DetailHelper(GifshowActivity activity, LiveBasicContext basicContext, Callback callback, TopUserService topUserService) {
        this.activity = activity;
        this.basicContext = basicContext;
        this.callback = callback;
        this.topUserService = topUserService;
    }

    public void hide() {
        Fragment page = basicContext.getPage();
        if (page == null || !page.isAdded()) {
            return;
        }
        FragmentManager manager = page.getChildFragmentManager();
        // Each commit is only scheduled, so the list being looped over does not change while the
        // loop runs.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof RedPacketDetailFragment) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                // The callback may be null; with two detail fragments present, it fires twice.
                if (callback != null) {
                    callback.onDetailHidden();
                }
            }
        }
    }

    public void reset() {
    }
}
