/*
 * Follow-related presenter for the detail page. It looks up the FollowView in the given root view
 * and keeps a player info listener attached for the length of each bind. It records the follow
 * guide as shown once a follow event reports FOLLOWING. onCreate and onDestroy pair the EventBus
 * registration. onBind and onUnbind add and remove the same listener on playerHolder's player, so
 * both calls need to reach the same player instance.
 */
package j.a.a.k.b.a.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.User;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.helper.FollowView;
import com.yxcorp.gifshow.entity.QPhoto;

import app.reco.tag.follow.FollowEvent;
import app.home.permission.ViewInflater;
import app.detail.player.PlayerHolder;
import app.page.tab.BaseFragment;
import app.prefs.provider.FilterPreferences;
import j.e0.t.c.l.c.GuidePanel;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class FollowViewPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public User user;

    @Inject
    public QPhoto photo;

    @Inject
    public PlayerHolder playerHolder;

    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;

    public FollowView followView;

    /**
     * A single final instance, so onUnbind removes exactly the listener that onBind added.
     */
    public final FollowPlayerInfoListener playerInfoListener = new FollowPlayerInfoListener();

    /**
     * Inflates layoutResId without attaching it to parent; the panel and saved-state arguments are
     * not read.
     */
    public static View createView(int layoutResId, GuidePanel guidePanel, LayoutInflater inflater,
                                  ViewGroup parent, Bundle savedInstanceState) {
        return ViewInflater.inflate(inflater, layoutResId, parent, false);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // ButterKnife binds the annotated members first; followView is then looked up by id in the
        // same view, and the cast throws if that view is not a FollowView.
        this.followView = (FollowView) view.findViewById(2131299098);
    }

    @Override
    public void onBind() {
        this.playerHolder.getPlayer().addOnInfoListener(this.playerInfoListener);
    }


    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        this.playerHolder.getPlayer().removeOnInfoListener(this.playerInfoListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Any follow event, for any user, whose status is FOLLOWING sets the flag; other statuses
        // leave it unchanged.
        if (event.user.getFollowStatus() == User.FollowStatus.FOLLOWING) {
            // 已关注，记录关注引导已展示
            FilterPreferences.setFollowGuideShown(true);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    private class FollowPlayerInfoListener implements IMediaPlayer.OnInfoListener {

        @Override
        public boolean onInfo(IMediaPlayer player, int what, int extra) {
            // Returns false for every info code and has no other effect.
            return false;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The tag must be non-null; any tag other than "injector" yields null.
        if (tag.equals("injector")) {
            return new FollowViewInjector();
        }

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds this class as its only key, mapped to a new injector for "injector"
        // and to null otherwise.
        Map<Class, Object> map = new HashMap<>();

        if (tag.equals("injector")) {
            map.put(FollowViewPresenter.class, new FollowViewInjector());
            return map;
        }

        map.put(FollowViewPresenter.class, null);
        return map;
    }
}
