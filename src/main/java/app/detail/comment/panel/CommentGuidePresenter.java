/*
 * Reacts to comment add results for one photo by waiting for the next layout pass of the side
 * comment list. onBind subscribes the presenter to the default EventBus and caches the outer
 * container view and a pixel offset, and onDestroy unregisters it. Each CommentEvent is first
 * filtered to this activity and photo. It then attaches either a failure or a success layout
 * listener to the list's view tree, or builds a text resource instead.
 */
package app.detail.comment.panel;

import com.smile.gifmaker.R;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import app.page.tab.RecyclerFragment;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;
import app.feature.gamezone.tube.detail.avatar.DetailFragmentHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class CommentGuidePresenter extends PresenterManager implements InjectorProvider {
    @Nullable
    public View rootView;
    public int panelOffset;

    @Inject
    public QPhoto photo;
    @Inject
    public DetailFragmentHelper sidePresenter;

    @Override
    public void onBind() {
        // Registration is guarded so that a second bind does not make EventBus throw for a
        // duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both lookups need a live activity; rootView may be null, which the event handler treats
        // like an untranslated container.
        rootView = getActivity().findViewById(R.id.tube_slide_play_outside_container);
        panelOffset = getResources().getDimensionPixelSize(R.dimen.tube_slide_ease3_height);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an injector; a null tag throws from equals.
        if (tag.equals("injector")) {
            return new CommentGuidePresenterInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one key, this class, which maps to null for any other tag.
        HashMap<Class, Object> hashMap = new HashMap<>();
        if (tag.equals("injector")) {
            hashMap.put(CommentGuidePresenter.class, new CommentGuidePresenterInjector());
        } else {
            hashMap.put(CommentGuidePresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        // Events for another activity instance or another photo are ignored; the activity is
        // matched by the hashCode carried in the event.
        if (getActivity() == null || getActivity().hashCode() != commentEvent.activityHashCode || !this.photo.equals(commentEvent.photo)) {
            return;
        }
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) ((RecyclerFragment) this.sidePresenter).getRecyclerView();
        CommentEventType type = commentEvent.type;
        if (type == CommentEventType.ADD_FAIL) {
            // On a failed add, the listener is attached and the method returns without reaching
            // the text fallback below.
            customRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AddFailLayoutListener(this, customRecyclerView));
            return;
        }
        if (type != CommentEventType.ADD) {
            return;
        }
        // Only react on layout when the comment panel is actually on screen
        if (((Fragment) this.sidePresenter).isVisible()) {
            // A success listener is used only while the container is absent or sits at
            // translationY 0; a visible panel with a shifted container falls through to the text
            // fallback, as does a hidden panel.
            if (rootView == null || rootView.getTranslationY() == 0.0F) {
                customRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AddedLayoutListener(this, customRecyclerView));
                return;
            }
        }
        CommonUtils.buildTextFromResource(2131689613);
    }
}
