/*
 * Shows a hint over a photo in the slide pager whose meta has filter status 2, and moves past a
 * photo once a PhotoBlockEvent names it. onCreate registers for events, doBindView finds the
 * container, and onBind starts a follow-state check and adds an attach listener; both call
 * showHintIfNeeded for status 2. The hint is inflated once, the player is released, and
 * hideHintTask removes the hint 2000 ms later; onUnbind and onDestroy undo the view and the event
 * registration.
 */
package photo.detail.play;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.photo.event.PhotoBlockEvent;
import app.home.permission.ViewInflater;
import app.detail.attach.DetailAttachListener;
import app.detail.attach.DetailViewUtils;
import app.detail.player.PlayerHolder;
import app.page.tab.BaseFragment;
import app.follow.FollowStateChecker;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.utility.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SlidePlayHintPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;

    public ViewGroup container;

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    public RecyclerView recyclerView;

    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;

    @Inject
    public PlayerHolder playerController;

    @Inject
    public SlidePlayViewPager slidePlayPager;

    @Inject
    public PhotoMeta photoMeta;
    @Nullable
    public View hintView;

    @Override
    public void onUnbind() {
        // The hint is dropped on unbind so the next bound photo inflates its own.
        DetailViewUtils.removeFromParent(this.hintView);
        this.hintView = null;
    }

    public void slideToNext() {
        this.slidePlayPager.slideToNext(true);
    }

    @Override
    public Object getObjectByTag(String name) {
        // Only the "injector" tag yields an object, a new injector each call; any other tag
        // answers null.
        if (name.equals("injector")) {
            return new SlidePlayHintInjector();
        }
        return null;
    }

    /**
     * One instance is kept so that removeCallbacks can find the copy posted earlier.
     */
    public final Runnable hideHintTask = new HideHintTask(this);

    class HideHintTask implements Runnable {
        final SlidePlayHintPresenter presenter;

        HideHintTask(SlidePlayHintPresenter presenter) {
            this.presenter = presenter;
        }

        public void run() {
            DetailViewUtils.removeFromParent(this.presenter.hintView);
            this.presenter.hintView = null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        Map map = new HashMap();
        if (name.equals("injector")) {
            map.put(SlidePlayHintPresenter.class, new SlidePlayHintInjector());
        } else {
            // The map always holds the one key, with a null value for any other tag.
            map.put(SlidePlayHintPresenter.class, null);
        }
        return map;
    }

    @Override
    public void onBind() {
        FollowStateChecker.check(this.photo, this.detailFragment, false, new FollowStateConsumer(this));
        // The listener stays in the shared list and shows the hint again each time the pager
        // selects this photo.
        this.attachListeners.add(new SlideAttachListener(this));
    }

    public void showHintIfNeeded() {
        // Photos the pager is not showing now get no hint and keep their player.
        if (this.photo.mEntity == this.slidePlayPager.getCurrPhoto()) {
            // Inflated only once; if the id is not found, hintView stays null and the next call
            // inflates again.
            if (this.hintView == null) {
                ViewInflater.inflate(this.container, 2131497031, true);
                this.hintView = this.container.findViewById(2131308167);
            }
            View view = this.hintView;
            if (view != null) {
                this.playerController.release();
                // restart the delay that hides the hint
                ThreadUtils.mainHandler.removeCallbacks(this.hideHintTask);
                // Two calls 1500 ms apart hide the hint 2000 ms after the second, not the first.
                ThreadUtils.mainHandler.postDelayed(this.hideHintTask, 2000L);
            }
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        // Looked up in the activity, not in the page's own view.
        this.recyclerView = (RecyclerView) getActivity().findViewById(2131306738);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops a pending hide so it cannot run after the page is destroyed.
        ThreadUtils.mainHandler.removeCallbacks(this.hideHintTask);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.container = (ViewGroup) view.findViewById(2131307559);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent event) {
        // Once the status is 2 a repeated event for this photo does nothing, so the pager slides
        // only once.
        if (event.photoId.equals(this.photo.getPhotoId()) && this.photoMeta.mFilterStatus != 2) {
            this.photo.setFilterStatus(2);
            this.slidePlayPager.slideToNext(false);
        }
    }
}
