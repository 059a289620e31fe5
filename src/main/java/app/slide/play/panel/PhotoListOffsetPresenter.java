/*
 * Scrolls the photo detail's comment list back to its top after a comment is added or fails to
 * add. It listens on the event bus between onCreate and onDestroy, and handles only CommentEvents
 * raised from its own activity for its injected photo. The scroll is handed to a one-shot layout
 * listener, so it runs after the list has laid out the change. For an added comment, the list
 * scrolls only when the detail fragment is visible and the panel view is absent or has
 * translationY 0.
 */
package app.slide.play.panel;

import android.view.View;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import app.detail.photo.avatar.DetailPresenterFragment;
import app.page.tab.RecyclerFragment;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class PhotoListOffsetPresenter extends PresenterManager implements InjectorProvider {
   @Inject
   public QPhoto photo;
   @Inject
   public DetailPresenterFragment detailPresenter;
   @Nullable
   public View panelView;
   /**
    * Pixel size read from a dimension resource in onCreate; CommentAddedLayoutListener uses it as
    * the offset it gives item 0.
    */
   public int offsetHeight;

   @Override
   public void onCreate() {
      // Paired with unregister in onDestroy; until then the bus keeps a reference to this
      // presenter and delivers events to it.
      EventBus.getDefault().register(this);
      this.panelView = this.getActivity().findViewById(2131297699);
      this.offsetHeight = getResources().getDimensionPixelSize(2131167201);
   }

   @Override
   public Object getObjectByTag(String tag) {
      // Only the "injector" tag yields an object, and each call builds a new injector.
      return tag.equals("injector") ? new PhotoListOffsetPresenterInjector() : null;
   }

   @Override
   public Map<Class, Object> getObjectsByTag(String tag) {
      Map<Class, Object> map = new HashMap();
      if (tag.equals("injector")) {
         map.put(PhotoListOffsetPresenter.class, new PhotoListOffsetPresenterInjector());
         return map;
      } else {
         // Any other tag still gets a map, with this class as its key mapped to null.
         map.put(PhotoListOffsetPresenter.class, null);
         return map;
      }
   }

   @Override
   public void onDestroy() {
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(CommentEvent event) {
      // Only events raised from this activity for this photo are handled
      if (this.getActivity() != null && this.getActivity().hashCode() == event.activityHash) {
         if (!this.photo.equals(event.photo)) {
            return;
         }

         // The cast requires the injected detail fragment to be a RecyclerFragment; any other type
         // throws ClassCastException here.
         CustomRecyclerView recyclerView = (CustomRecyclerView)((RecyclerFragment)this.detailPresenter).getRecyclerView();
         if (event.type == CommentEventType.ADD_FAIL) {
            // The listener removes itself on its first callback, so each event scrolls the list
            // once, after the next layout pass.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CommentAddFailLayoutListener(this, recyclerView));
         } else if (event.type == CommentEventType.ADD) {
            // A hidden fragment, or a panel moved off translationY 0, skips the scroll.
            if (this.detailPresenter.isVisible() && (this.panelView == null || this.panelView.getTranslationY() == 0.0F)) {
               recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CommentAddedLayoutListener(this, recyclerView));
            } else {
               CommonUtils.buildTextFromResource(2131689613);
            }
         }
      }

   }
}
