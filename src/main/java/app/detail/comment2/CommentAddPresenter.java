/*
 * Keeps the comment list in step with comment-add results for the bound photo, which arrive as
 * EventBus events. onCreate registers the presenter and reads the bar offset, and onBind looks up
 * the comment panel. Each event is filtered by activity and photo. It then either attaches a
 * one-shot layout listener to the comment fragment's recycler view or, when the panel is not open
 * and settled, builds a success message from a string resource. onDestroy unregisters from the
 * bus.
 */
package app.detail.comment2;

import android.view.View;

import androidx.annotation.Nullable;

import com.smile.gifshow.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import app.detail.comment.CommentFragment;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import player.state.DetailHost;
import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class CommentAddPresenter extends PresenterManager implements InjectorProvider {

  /**
   * Stays null when the detail root has no comment panel view; the add branch then treats the
   * panel as settled.
   */
  @Nullable
  public View commentContainer;

  /**
   * Pixel size read once in onCreate; the layout listeners are built with this presenter, so they
   * can read it.
   */
  public int commentOffset;

  @Inject
  public QPhoto photo;
  @Inject
  public CommentFragment commentFragment;
  @Inject
  public DetailHost detailHost;

  @Override
  public void onBind() {
    commentContainer = detailHost.getRootView().findViewById(R.id.comment_panel);
  }

  @Override
  public void onCreate() {
    EventBus.getDefault().register(this);
    commentOffset = getResources().getDimensionPixelSize(R.dimen.comment_bar_offset);
  }

  /**
   * Handles comment add results for the current photo in this activity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(CommentEvent event) {
    // The event carries the hashCode of the activity that posted it, so events from another
    // activity are dropped, and so is every event while this presenter has no activity.
    if (getActivity() == null || getActivity().hashCode() != event.activityHash) {
      return;
    }

    if (!photo.equals(event.photo)) {
      return;
    }

    // This cast requires the injected CommentFragment to be a RecyclerFragment.
    CustomRecyclerView recyclerView = (CustomRecyclerView) ((RecyclerFragment) commentFragment).getRecyclerView();
    if (event.type == CommentEventType.ADD_FAIL) {
      // The listener runs on the recycler view's next layout pass, after the list has changed for
      // the failed add.
      recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CommentAddFailLayoutListener(this, recyclerView));
    } else if (event.type == CommentEventType.ADD) {
      // The list listener is used only while the fragment is visible and the panel is not slid
      // (translationY exactly 0, or no panel found). Otherwise the success text is built instead.
      if (commentFragment.isVisible() && (commentContainer == null || commentContainer.getTranslationY() == 0)) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CommentAddedLayoutListener(this, recyclerView));
      } else {
        CommonUtils.buildTextFromResource(R.string.add_comment_success);
      }
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public Object getObjectByTag(String tag) {
    // Only the tag "injector" yields an injector, and each call creates a new one; any other tag
    // returns null.
    if (tag.equals("injector")) {
      return new CommentAddPresenterInjector();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    Map<Class, Object> objectMap = new HashMap<>();
    if (tag.equals("injector")) {
      objectMap.put(CommentAddPresenter.class, new CommentAddPresenterInjector());
    } else {
      // For other tags the map still holds this class as a key, mapped to null.
      objectMap.put(CommentAddPresenter.class, null);
    }
    return objectMap;
  }
}
