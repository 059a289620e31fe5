/*
 * Shows a short-lived tip over a slide-play photo page when the photo's meta carries filter status
 * 2, and stops the pager from sliding when a matching PhotoBlockEvent arrives. onCreate registers
 * on the EventBus, doBindView finds the tip's ViewStub, and onBind adds an attach listener to the
 * injected shared list. A PhotoBlockEvent for this photo sets its filter status to 2, disables
 * sliding and posts FilterStatusChangedEvent. When the page attaches with status 2, showTip
 * inflates the stub on first use, shows it, releases the player and schedules tipRunnable 2000 ms
 * later. onDestroy reverses the registrations and cancels any pending run.
 */
package app.detail.slideplay.comment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.photo.event.PhotoBlockEvent;
import app.detail.player.PlayerHolder;
import app.detail.attach.DetailAttachListener;
import app.filter.event.FilterStatusChangedEvent;
import app.page.tab.BaseFragment;
import mvps.Injector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.follow.FollowStateChecker;
import app.utility.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoCommentPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Set in doBindView and cleared in onDestroy; showTip inflates it only while it still has a
     * parent, because a ViewStub leaves its parent once it has been inflated.
     */
    public ViewStub tipStub;
    /**
     * Stays null until the stub inflates successfully, then is reused by every later showTip and
     * hidden again on each onBind.
     */
    @Nullable
    public View tipView;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject
    public PlayerHolder playerHolder;
    @Inject
    public SlidePlayViewPager viewPager;
    @Inject
    public PhotoMeta photoMeta;
    public RecyclerView recyclerView;
    /**
     * Held as one instance so that removeCallbacks in showTip and onDestroy can cancel the exact
     * Runnable that was posted.
     */
    public final Runnable tipRunnable = new TipRunnable(this);
    /**
     * The same instance is added in onBind and removed in onDestroy, so the removal finds it in
     * the shared list.
     */
    public final DetailAttachListener attachListener = new AttachListener(this);

    @Override
    public void onBind() {
        this.attachListeners.add(this.attachListener);
        FollowStateChecker.check(this.photo, this.detailFragment, false, new FollowStateCallback(this));
        View view = this.tipView;
        if (view != null) {
            // A tip left visible from an earlier binding is hidden again.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate() {
        // Needed for onEventMainThread to receive PhotoBlockEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        this.recyclerView = (RecyclerView) getActivity().findViewById(2131306738);
    }

    public void resumeSlide() {
        this.viewPager.setSlidable(true);
    }

    public void showTip() {
        // only the photo currently on screen shows the tip
        if (this.photo.mEntity != this.viewPager.getCurrPhoto()) {
            return;
        }
        if (this.tipView == null) {
            ViewStub viewStub = this.tipStub;
            // If inflating throws, the trace is printed and tipView stays null, so the block below
            // is skipped and nothing is shown or scheduled.
            if (viewStub != null && viewStub.getParent() != null) {
                try {
                    this.tipView = this.tipStub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        View view = this.tipView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            PlayerHolder playerHolder = this.playerHolder;
            if (playerHolder != null) {
                playerHolder.release();
            }
            // Removing first makes repeated calls restart the 2000 ms delay: a second showTip at
            // 1500 ms moves the run to 3500 ms instead of queueing two runs.
            ThreadUtils.MAIN_HANDLER.removeCallbacks(this.tipRunnable);
            ThreadUtils.MAIN_HANDLER.postDelayed(this.tipRunnable, 2000L);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.tipStub = (ViewStub) view.findViewById(2131298606);
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new PhotoCommentPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap map = new HashMap<>();
        if (str.equals("injector")) {
            map.put(PhotoCommentPresenter.class, new PhotoCommentPresenterInjector());
            return map;
        }
        // Any tag other than injector still yields a one-entry map, with this class mapped to
        // null.
        map.put(PhotoCommentPresenter.class, null);
        return map;
    }

    @Override
    public void onDestroy() {
        this.attachListeners.remove(this.attachListener);
        EventBus.getDefault().unregister(this);
        this.tipStub = null;
        ThreadUtils.MAIN_HANDLER.removeCallbacks(this.tipRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent photoBlockEvent) {
        QPhoto qPhoto = this.photo;
        // Acts only when the event's id equals this photo's id and photoMeta does not already read
        // 2, so a repeated event is dropped once photoMeta shows 2.
        if (qPhoto != null && photoBlockEvent.photoId.equals(qPhoto.getPhotoId()) && this.photoMeta.mFilterStatus != 2) {
            this.photo.setFilterStatus(2);
            this.viewPager.setSlidable(false);
            EventBus.getDefault().post(new FilterStatusChangedEvent());
        }
    }

    /**
     * When its page comes into view, a photo the server has blocked shows its tip.
     */
    public static class AttachListener implements DetailAttachListener {
        private final PhotoCommentPresenter presenter;

        public AttachListener(PhotoCommentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPageAttached() {
            if (presenter.photoMeta != null && presenter.photoMeta.mFilterStatus == 2) {
                presenter.showTip();
            }
        }
    }
}
