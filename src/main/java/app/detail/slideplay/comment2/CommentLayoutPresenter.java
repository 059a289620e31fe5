/*
 * Tracks comment-panel layout offsets for a photo detail page and reacts to comment events for
 * that photo. onCreate measures the action bar, status bar, navigation bar and screen height into
 * public fields and registers on the EventBus; onDestroy unregisters. When a comment add or add
 * failure arrives for the same activity and photo, the presenter attaches a layout listener to the
 * comment list, passing itself so the listener can read the measured values.
 */
package app.detail.slideplay.comment2;

import com.smile.gifmaker.R;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import app.post.ResourceHelper;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.detail.photo2.DetailCommentsFragment;
import app.utility.ScreenUtils;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.util.CommonUtils;
import app.runtime.AppConfig;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.Subject;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class CommentLayoutPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Set in onCreate to the navigation bar height in pixels.
     */
    public int bottomOffset;
    public int commentOffset;
    public int maxHeight;
    @Nullable
    public View slideContainer;
    /**
     * Status bar plus action bar height; for example 24 + 56 gives 80 pixels.
     */
    public int offsetTop;
    public final int[] location = new int[2];
    public final int commentViewId = R.id.comment_header;
    @Inject
    public QPhoto photo;
    @Inject
    public DetailCommentsFragment photoDetailPanel;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("DETAIL_ENABLE_SLIDE_PLAY")
    public ValueHolder<Boolean> slideEnabled;
    @Inject("DETAIL_ADJUST_EVENT")
    public Subject<Boolean> detailAdjustEvent;

    @Override
    public void onBind() {
        // Layout adjustments are only followed when slide play is off.
        if (!this.slideEnabled.get().booleanValue()) {
            // The subscription result is not stored, so nothing here disposes it.
            detailAdjustEvent.subscribe(new DetailAdjustConsumer(this));
        }
    }

    /**
     * True sets the offset to the action bar height in pixels; false resets it to 0.
     */
    public final void applyOffset(boolean pass) {
        int offset = pass ? AppConfig.application.getResources().getDimensionPixelSize(R.dimen.action_bar_height) : 0;
        commentOffset = offset;
    }

    @Override
    public void onCreate() {
        // Must stay paired with the unregister in onDestroy so events stop reaching a destroyed
        // presenter.
        EventBus.getDefault().register(this);
        slideContainer = getActivity().findViewById(R.id.slide_play_container);
        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        offsetTop = ScreenUtils.getStatusBarHeight(getContext()) + actionBarHeight;
        // Screen height minus the action bar; for example 1920 - 56 gives 1864.
        maxHeight = ResourceHelper.getScreenHeight() - actionBarHeight;
        int navBarHeight = getResources().getDimensionPixelSize(R.dimen.nav_bar_height);
        bottomOffset = navBarHeight;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The comparison is called on tag, so a null tag throws NullPointerException.
        if (tag.equals("injector")) {
            return new CommentLayoutInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(CommentLayoutPresenter.class, new CommentLayoutInjector());
            return map;
        }
        // Unknown tags still get a map entry for this class, valued null, rather than an empty
        // map.
        map.put(CommentLayoutPresenter.class, null);
        return map;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode runs this on the UI thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // Events from other pages or for other photos are ignored.
        if (getActivity() != null && getActivity().hashCode() == event.activityHashCode && this.photo.equals(event.photo)) {
            // Assumes the comments panel is a RecyclerFragment whose list is a CustomRecyclerView;
            // otherwise the cast throws.
            CustomRecyclerView listView = (CustomRecyclerView) ((RecyclerFragment) this.photoDetailPanel).getRecyclerView();
            CommentEventType type = event.type;
            if (type == CommentEventType.ADD_FAIL) {
                // The failure handling waits for the list's next global layout instead of acting
                // at once.
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new AddFailLayoutListener(this,
                        listView));
                return;
            }
            // Event types other than ADD and ADD_FAIL fall through with no effect.
            if (type != CommentEventType.ADD) {
                return;
            }
            View view;
            // Handles the add when the panel is visible and slide play is off, the container is
            // missing, or the container has no vertical translation.
            if (((Fragment) this.photoDetailPanel).isVisible()
                    && (!this.slideEnabled.get().booleanValue() || (view = slideContainer) == null
                    || view.getTranslationY() == 0.0f)) {
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new AddLayoutListener
                        (this, listView));
                return;
            }
            // Any other visible or slide state shows a toast instead of adjusting the list.
            CommonUtils.showToast(2131689613);
        }
    }


}
