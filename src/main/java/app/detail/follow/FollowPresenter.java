/*
 * Shows the follow button on a photo detail page and reports its first exposure. doBindView finds
 * the follow view, and onBind then wraps it in a FollowViewHelper. The button is revealed
 * immediately if the reward info says so. Otherwise it is revealed by a 7-second timer for atlas,
 * long or single photos, by an interaction event of type 1, or by a like on the same photo. Every
 * trigger sets followShown and calls exposeFollow. The button's follow predicate reads
 * followShown. Toasts are allowed only while the detail fragment is resumed.
 */
package app.detail.follow;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.user.User;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.helper.FollowView;
import com.yxcorp.gifshow.detail.helper.FollowViewHelper;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;
import com.yxcorp.gifshow.entity.RewardPhotoInfo;

import app.post.EventBusHelper;
import app.post.PostUtils;
import app.page.tab.BaseFragment;
import app.detail.player.PlayerHolder;
import app.detail.log.LogListener;
import app.event.PhotoInteractEvent;
import j.a.a.q5.PhotoLikeEvent;
import app.follow.FollowStateChecker;
import net.follow.state.FollowStateEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;
import net.jaldazo.ThreadPools;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 详情页关注按钮
 **/

public class FollowPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public User user;
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject
    public PlayerHolder playerHolder;
    @Inject
    public PhotoMeta photoMeta;

    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;

    @Inject
    @Nullable
    public QPreInfo preInfo;

    /**
     * Filled in doBindView, which must run before onBind because the FollowViewHelper constructor
     * receives this view.
     */
    public FollowView followView;
    public FollowViewHelper followViewHelper;
    /**
     * Set to true by every reveal trigger; once true, shouldShowFollow returns false to the follow
     * button's predicate.
     */
    public boolean followShown;
    /**
     * Never reset in this class, so exposeFollow shows and reports the button at most once per
     * presenter instance even when several triggers fire.
     */
    public boolean followExposed;

    public final IMediaPlayer.OnInfoListener playerInfoListener = new PlayerInfoListener();

    @Override
    public void onBind() {
        this.followViewHelper = new FollowViewHelper((GifshowActivity) getActivity(), photo, user,
            followView,
            preInfo, logListener, 4);

        followViewHelper.followButton.setFollowPredict(this::shouldShowFollow);
        RewardPhotoInfo rewardPhotoInfo = photoMeta.mRewardPhotoInfo;
        // mHeadButtonNow takes precedence and reveals the button at once. If only mHeadButton is
        // set, the button is hidden until a later trigger. If neither is set, the button stays as
        // the helper left it.
        if (rewardPhotoInfo.mHeadButtonNow) {
            followShown = true;
            exposeFollow();
        } else if (rewardPhotoInfo.mHeadButton) {
            followViewHelper.followButton.hide(false);
        }
        ((LinearLayout) followViewHelper.followButton).setOnClickListener(followClickListener);

        // Registered here and unregistered in onUnbind, so the three event handlers below only run
        // while the presenter is bound.
        EventBusHelper.register(this);
        // 图集、长图、单图作品 7 秒后展示关注按钮
        if (photo.isAtlasPhotos() || photo.isLongPhotos() || photo.isSinglePhoto()) {
            // The timer emits a single 0L after 7000 ms and calls onDelayElapsed. Its Disposable
            // is kept in disposables alongside the lifecycle subscription.
            Disposable delayDisposable = Observable.timer(7000, TimeUnit.MILLISECONDS)
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(this::onDelayElapsed);
            disposables.add(delayDisposable);
        }

        playerHolder.getPlayer().addOnInfoListener(playerInfoListener);
        PostUtils.observeUser(user, detailFragment).subscribe(this::onUserChanged);
        disposables.add(((RxFragment) detailFragment).lifecycle().subscribe(this::onLifecycleChanged, Functions.ERROR_CONSUMER));
    }

    @Override
    public void onUnbind() {
        playerHolder.getPlayer().removeOnInfoListener(playerInfoListener);
        EventBusHelper.unregister(this);
    }

    /**
     * Only RESUME and PAUSE change the toast flag; other lifecycle events leave it as it was.
     */
    public void onLifecycleChanged(FragmentEvent event) throws Exception {
        if (FragmentEvent.RESUME == event) {
            followViewHelper.followButton.setCanShowToast(true);
        } else if (FragmentEvent.PAUSE == event) {
            followViewHelper.followButton.setCanShowToast(false);
        }
    }

    public void onDelayElapsed(Long __) throws Exception {
        followShown = true;
        exposeFollow();
    }

    /**
     * The Void argument is ignored; the result is true until any reveal trigger has run.
     */
    public boolean shouldShowFollow(Void __) {
        return !followShown;
    }

    public void onUserChanged(User user) throws Exception {
        followViewHelper.refresh();
    }

    public final void exposeFollow() {
        // Repeated triggers, such as the timer firing after a like, stop here once the button has
        // been exposed.
        if (followExposed) {
            return;
        }

        followViewHelper.followButton.show(false);
        // Reported after show, with the button's text at that moment.
        FollowStateChecker.reportFollowShown(3, photo, false, followViewHelper.followButton.getText());
        followExposed = true;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        followView = view.findViewById(R.id.aggregate_follow);
    }

    class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
        public PlayerInfoListener() {
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            return false;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call with "injector" builds a new FollowPresenterInjector; any other tag gets null.
        if (tag.equals("injector")) {
            return new FollowPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(FollowPresenter.class, new FollowPresenterInjector());
        } else {
            // For other tags the FollowPresenter key is still present, mapped to null, so callers
            // always get a one-entry map.
            objectMap.put(FollowPresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoInteractEvent event) {
        // Events for other photos are ignored, using equals rather than identity.
        if (!photo.equals(event.photo)) {
            return;
        }
        // Only interaction type 1 reveals the button; other types are ignored.
        if (event.type == 1) {
            followShown = true;
            exposeFollow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoLikeEvent event) {
        if (!photo.equals(event.photo)) {
            return;
        }

        // Reads the liked flag from the event's photo, so an unlike does not reveal the button.
        if (event.photo.isLiked()) {
            followShown = true;
            exposeFollow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (!photo.equals(event.photo)) {
            return;
        }

        // Re-applies state 4 only when the helper is already in state 4; other states are left
        // untouched.
        if (followViewHelper.state == 4) {
            followViewHelper.applyState(4);
        }
    }

    public OnClickListener followClickListener = new FollowClickListener();

    class FollowClickListener implements OnClickListener {
        public FollowClickListener() {
        }

        @Override
        public void onClick(View view) {
        }
    }
}
