/*
 * Mirrors a player pause or resume onto the slide page. While bound, it listens on the default
 * EventBus for PlayPauseEvent, records the paused state in bit 21 of the shared injected BitSet,
 * and re-posts it as a PlayEvent for the view pager's current photo. doBindView must run before
 * any event arrives, because the handler reads viewPager.
 */
package app.slideplay.feed;

import com.smile.gifmaker.R;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import app.inject.InjectorProvider;
import app.player.event.PlayPauseEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SlidePlayPauseResumePresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Other holders of this injection key share the set, and this presenter only touches bit 21.
     */
    @Inject("THANOS_GLOBAL_PLAYER_RESUMEPAUSE_SET")
    public BitSet resumePauseBits;

    public SlidePlayViewPager viewPager;

    @Override
    public void onBind() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        // This is looked up from the root view rather than injected, and the event handler reads
        // it without a null check.
        viewPager = rootView.findViewById(R.id.slide_play_view_pager);
    }

    @Override
    public Object getObjectByTag(String name) {
        if (name.equals("injector")) {
            return new SlidePlayPauseResumeInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        Map<Class, Object> hashMap = new HashMap<>();
        if (name.equals("injector")) {
            // The map always has this class as its one key, and for any other tag the value is
            // null.
            hashMap.put(SlidePlayPauseResumePresenter.class, new SlidePlayPauseResumeInjector());
        } else {
            hashMap.put(SlidePlayPauseResumePresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayPauseEvent event) {
        boolean state = event.paused;
        BaseFeed photo = viewPager.getCurrPhoto();
        // Setting and clearing keep the bit equal to the last event's paused flag, and both
        // PlayEvents carry the same 21 as the bit index.
        if (event.paused) {
            resumePauseBits.set(21);
            EventBus.getDefault().post(new PlayEvent(photo, PlayEvent.Type.PAUSE, 21));
        } else {
            resumePauseBits.clear(21);
            EventBus.getDefault().post(new PlayEvent(photo, PlayEvent.Type.RESUME, 21));
        }
    }
}
