/*
 * Shows a hint view over the current photo and releases its player, then hides the hint again two
 * seconds later. The view is inflated lazily from a ViewStub found in doBindView on the first
 * showHint call. The presenter registers with EventBus in onCreate and unregisters in onDestroy.
 * While registered, a PhotoBlockEvent for this photo marks it with filter status 2 and scrolls the
 * pager forward.
 */
package app.detail.playbutton;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.attach.DetailAttachListener;
import app.detail.player.PlayerHolder;
import app.follow.FollowStateChecker;
import app.page.tab.BaseFragment;
import app.photo.event.PhotoBlockEvent;
import app.utility.ThreadUtils;
import mvps.Injector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdHintPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject
    public PhotoMeta photoMeta;
    @Nullable
    @Inject
    public PlayerHolder player;
    @Inject
    public SlidePlayViewPager slidePlayViewPager;

    public ViewStub viewStub;
    @Nullable
    public View hintView;
    /**
     * A single Runnable instance, so removeCallbacks can cancel a hide that is still pending.
     */
    public final Runnable hideRunnable = new HideHintTask(this);

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBind() {
        FollowStateChecker.check(photo, detailFragment, false, new FollowCallback(this));
        // Adds an attach listener whose onDetail does nothing.
        attachListeners.add(new AttachListener());
        // Hides any hint left visible from an earlier bind.
        if (this.hintView != null) {
            this.hintView.setVisibility(View.GONE);
        }
    }

    public void scrollToNext() {
        this.slidePlayViewPager.scrollToNext(true);
    }

    public void showHint() {
        // Acts only when this presenter's photo is the pager's current photo, compared by
        // reference.
        if (this.photo.mEntity != this.slidePlayViewPager.getCurrPhoto()) {
            return;
        }
        if (this.hintView == null) {
            // A ViewStub loses its parent once inflated, so this check prevents a second inflate;
            // if inflation throws, hintView stays null and nothing is shown.
            if (this.viewStub != null && this.viewStub.getParent() != null) {
                try {
                    hintView = viewStub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.hintView != null) {
            this.hintView.setVisibility(View.VISIBLE);
            if (this.player != null) {
                this.player.release();
            }
            // Removing before posting restarts the 2000 ms hide timer on each call instead of
            // queueing several hides.
            ThreadUtils.mainHandler.removeCallbacks(this.hideRunnable);
            ThreadUtils.mainHandler.postDelayed(this.hideRunnable, 2000L);
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels a pending hide so it cannot run after destruction.
        this.viewStub = null;
        ThreadUtils.mainHandler.removeCallbacks(this.hideRunnable);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent event) {
        // Acts only when the event's id matches this photo and its filter status is not already 2;
        // the status is then set to 2 and the pager scrolls on with false.
        if (this.photo != null && event.photoId.equals(this.photo.getPhotoId()) && this.photoMeta.mFilterStatus != 2) {
            this.photo.setFilterStatus(2);
            this.slidePlayViewPager.scrollToNext(false);
        }
    }
    @Override
    public Object getObjectByTag(String tag) {
        // Each matching call returns a new injector; any other tag yields null.
        if (tag.equals("injector")) {
            return new AdHintInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objs = new HashMap<>();
        // The map always has one entry keyed by this class, null for other tags.
        if (tag.equals("injector")) {
            objs.put(AdHintPresenter.class, new AdHintInjector());
        }else {
            objs.put(AdHintPresenter.class, null);
        }
        return objs;
    }

    class AttachListener implements DetailAttachListener {
        @Override
        public void onDetail() {
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.viewStub = (ViewStub) view.findViewById(R.id.ad_hint_view_stub);
    }
}
