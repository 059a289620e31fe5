/*
 * Runs the comment panel of a slide-play photo detail screen: it attaches a comment fragment,
 * slides it in and out, and locks the screen's swipe gestures while the panel is open. onCreate
 * looks up activity views and registers with EventBus. onBind builds a CommentController,
 * subscribes to the injected subjects, wires the comment button and registers an attach listener.
 * Showing needs the comment fragment to be added first; onCommentsReady either shows it or starts
 * an attach and sets pendingAttach. The flags isAttaching, isAttachAllowed, pendingAttach and
 * isCommentVisible are shared with the helper listeners, which each get this instance. onDestroy
 * undoes the registrations and subscriptions.
 */
package app.slide.play.panel;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.tube.slideplay.TubeDetailActivity;
import com.yxcorp.gifshow.tube.slideplay.comment.TubeCommentLogger;
import com.yxcorp.gifshow.tube.slideplay.pager.TubePlayTouchViewPager;
import com.yxcorp.gifshow.tube.slideplay.pager.TubePlayViewPager;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;

import j.a.a.listeners.BackPressListener;
import app.comment.event.CommentCanceledEvent;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import app.comment.list.CommentManager;
import app.detail.photo.avatar.CommentController;
import app.detail.photo.avatar.DetailPresenterFragment;
import app.core.main.detail.photo.comment.HideAnimatorListener;
import app.core.main.detail.photo.comment.ItemCache;
import app.core.main.detail.photo.comment.ShowPanelRunnable;
import app.core.main.detail.photo.player.PlayerControllerHolder;
import app.log.ClientLogger;
import app.share.ShareCallback;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.NetworkPagedList;
import app.detail.attach.DetailAttachListener;
import app.core.main.play.hint.comment.CommentHintConfig;
import app.detail.log.LogListener;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import app.detail.touch.DetailSlideChangeEvent;
import app.post.PostUtils;
import app.post.slide.SlideLockController;
import app.post.text.TextFormatter;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.EventBus;

public class CommentPanelFragment extends PresenterManager implements Injector, InjectorProvider {
   @Inject
   public QPhoto photo;
   @Inject
   public CommentManager commentManager;
   @Inject
   public ShareCallback stayManager;
   @Inject
   public OldPhotoDetailParam detailParam;
   @Inject("DETAIL_LOGGER")
   public ValueHolder<PhotoDetailLogger> detailLoggerProvider;
   @Inject("LOG_LISTENER")
   public ValueHolder<LogListener> logListenerProvider;
   @Inject("FRAGMENT")
   public BaseFragment detailFragment;
   @Inject
   public TubePlayViewPager viewPager;
   @Inject
   public SwipeToProfileFeedMovement swipeToProfile;
   @Nullable
   public SwipeLayout swipeLayout;
   @Nullable
   public KwaiSlidingPaneLayout slidingPane;
   @Inject("DETAIL_ATTACH_LISTENERS")
   public List<DetailAttachListener> attachListeners;
   public View contentView;
   @Inject
   public DetailPresenterFragment commentFragment;
   @Nullable
   public PlayerControllerHolder playerController;
   public CommentController commentController;
   @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
   public PublishSubject<DetailSlideChangeEvent> changeScreenSubject;
   @Inject("DETAIL_SLIDE_COMMENT_FRAGMENT_VISIBLE")
   public PublishSubject<Boolean> commentVisibleSubject;
   @Inject("DETAIL_ADD_COMMENT_FRAGMENT")
   public PublishSubject<Boolean> addCommentFragmentSubject;
   @Inject("SLIDE_PLAY_SHOW_COMMENT_DIALOG")
   public PublishSubject<Integer> showCommentDialogSubject;
   public View commentBackground;
   public View commentButton;
   @Nullable
   public TextView commentHintView;
   public View commentContainer;
   public Disposable commentDisposable;
   public Disposable recordDisposable;
   /**
    * Each helper listener is built with a reference to this instance, so it can reach the state
    * flags and methods below.
    */
   public final BackPressListener backPressListener = new CommentBackPressListener(this);
   public final DetailAttachListener attachListener = new CommentAttachListener(this);
   public final FragmentManager.b fragmentLifecycleCallbacks = new CommentFragmentLifecycleCallbacks(this);
   /**
    * Set when attachCommentFragment starts a transaction and cleared only if that attempt throws,
    * so overlapping attach calls are ignored.
    */
   public boolean isAttaching;
   /**
    * attachCommentFragment does nothing unless this is true.
    */
   public boolean isAttachAllowed;
   /**
    * Set by onCommentsReady when the fragment still has to be attached before the panel can be
    * shown.
    */
   public boolean pendingAttach;
   /**
    * True only after showCommentPanel finishes without an exception, and false again once
    * hideCommentFragment runs; handleBackPress reads it.
    */
   public boolean isCommentVisible;

   @Override
   public void onBind() {
      // A new controller is made on every bind, so the EventBus handlers act on the controller for
      // the current photo.
      this.commentController = new CommentController(this.getActivity(), this.photo, this.commentFragment);
      // The subscription handles are kept so onDestroy can dispose them.
      this.commentDisposable = PostUtils.disposeAndApply(this.commentDisposable, new AddCommentFragmentSubscription(this));
      this.recordDisposable = PostUtils.disposeAndApply(this.recordDisposable, new ShowCommentDialogSubscription(this));
      // The background resource depends on whether the photo allows comments under the child-lock
      // setting.
      int resid = this.isCommentEnabled() ? 2131237513 : 2131237515;
      this.commentBackground.setBackgroundResource(resid);
      this.commentButton.setOnClickListener(new CommentButtonClickListener(this, this.commentBackground));
      // Without this check, repeated binds would add the same listener more than once to the
      // shared list.
      if (!this.attachListeners.contains(this.attachListener)) {
         this.attachListeners.add(this.attachListener);
      }
   }

   @Override
   public void onCreate() {
      // These views come from the activity, not from the bound view. The content view's id is also
      // the container id that attachCommentFragment puts the fragment into.
      this.contentView = this.getActivity().findViewById(2131297699);
      this.commentContainer = this.getActivity().findViewById(2131308144);
      this.swipeLayout = (SwipeLayout)this.getActivity().findViewById(2131308679);
      this.slidingPane = (KwaiSlidingPaneLayout)this.getActivity().findViewById(2131300133);
      // Only this activity type gives a player controller; otherwise it stays null and
      // setSlideEnabled skips it.
      if (this.getActivity() instanceof TubeDetailActivity) {
         this.playerController = ((TubeDetailActivity)this.getActivity()).playerControllerHolder;
      }

      // Needed for the two onEventMainThread handlers; it is paired with the unregister in
      // onDestroy.
      EventBus.getDefault().register(this);
   }

   /**
    * The Void argument is ignored; each call creates a new subscription to the subject.
    */
   public Disposable subscribeAddCommentFragment(Void x) {
      return this.addCommentFragmentSubject.subscribe(new AddCommentFragmentConsumer(this));
   }

   public Disposable subscribeShowCommentDialog(Void x) {
      return this.showCommentDialogSubject.subscribe(new ShowCommentDialogConsumer(this));
   }

   /**
    * Undoes the screen changes made by showCommentPanel: swipes are enabled again, comment stay
    * logging ends, the container is hidden and a SHOW screen event is sent.
    */
   public void hideCommentPanel() {
      this.setSlideEnabled(true);
      this.detailLoggerProvider.get().exitStayForComments();
      this.commentContainer.setVisibility(View.GONE);
      this.changeScreenSubject.onNext(new DetailSlideChangeEvent(this.photo, DetailSlideChangeEvent.ScreenAction.SHOW, DetailSlideChangeEvent.ScreenChangeReason.SHOW_COMMENT));
   }

   /**
    * isCommentVisible is cleared first, so a second back press is not consumed while the slide-out
    * runs. The view moves from 0 to its own height over 300 ms; for a height of 800 px it ends at
    * translationY 800. The list is disabled during the animation. hideCommentPanel runs right
    * away, not when the animation ends, and it still runs when the fragment has no view.
    */
   public void hideCommentFragment() {
      if (this.commentFragment.isAdded()) {
         this.isCommentVisible = false;
         DetailPresenterFragment fragment = this.commentFragment;
         CommentHideListener endListener = new CommentHideListener(this);
         if (fragment.getView() != null) {
            View logView = fragment.logView;
            if (logView != null) {
               logView.setVisibility(View.INVISIBLE);
            }

            // Slide the comment fragment down out of view
            ObjectAnimator anim = ObjectAnimator.ofFloat(fragment.getView(), "translationY", new float[]{0.0F, (float)fragment.getView().getHeight()});
            anim.setDuration(300L);
            anim.addUpdateListener(new ItemCache(fragment));
            anim.addListener(new HideAnimatorListener(fragment, endListener));
            anim.start();
            ((ViewGroup)((RecyclerFragment)fragment).getRecyclerView()).setEnabled(false);
         }

         this.hideCommentPanel();
      }
   }

   /**
    * Shared by the background choice, the hint update and the exposure log.
    */
   public final boolean isCommentEnabled() {
      return this.photo.isAllowCommentWithChildLock();
   }

   @Override
   public void doBindView(View view) {
      ButterKnife.bind(this, view);
      this.commentBackground = view.findViewById(2131297735);
      this.commentButton = view.findViewById(2131297696);
   }

   /**
    * Three guards come first: no attach in progress, the fragment not yet added, and attaching
    * allowed. The photo id is used as the fragment tag, so an existing fragment with that tag
    * stops the attach. Arguments are set only when missing, so a reused fragment keeps its first
    * detail parameter. When isHidden is true, one more step is queued on the same transaction
    * before commit. commitAllowingStateLoss lets the commit go through after the activity state
    * was saved. On an exception the flag is reset so a later call can try again.
    */
   public void attachCommentFragment(boolean isHidden) {
      if (!this.isAttaching) {
         if (!this.commentFragment.isAdded()) {
            if (this.isAttachAllowed) {
               try {
                  this.isAttaching = true;
                  String tag = this.photo.getPhotoId();
                  FragmentManager fm = ((GifshowActivity)this.getActivity()).getSupportFragmentManager();
                  if (fm.findFragmentByTag(tag) != null) {
                     return;
                  }

                  if (this.commentFragment.getArguments() == null) {
                     Bundle bundle = new Bundle();
                     bundle.putParcelable("PHOTO", Parcels.wrap(this.detailParam));
                     this.commentFragment.setArguments(bundle);
                  }

                  FragmentTransaction ft = ((FragmentManagerImpl)(Object)fm).beginTransaction();
                  ft.a(2131297699, this.commentFragment, this.photo.getPhotoId());
                  if (isHidden) {
                     ft.c(this.commentFragment);
                  }

                  ft.commitAllowingStateLoss();
               } catch (Exception e) {
                  this.isAttaching = false;
                  Bugly.postCatchedException(e);
               }

            }
         }
      }
   }

   /**
    * Puts the content view back at the fragment's hidden offset and reports the panel as not
    * visible.
    */
   public void resetTranslation() {
      this.contentView.setTranslationY(DetailPresenterFragment.hiddenTranslationY);
      this.commentVisibleSubject.onNext(false);
   }

   /**
    * Applies one enabled state to every gesture source that could move away from the photo: the
    * pager, the profile swipe, the swipe and sliding layouts when present, and the player lock.
    * Each source gets its own fixed integer argument. The comment list gets the opposite value.
    * For example, showCommentPanel passes false, which turns pager swiping off and list touch on.
    */
   public final void setSlideEnabled(boolean enabled) {
      ((TubePlayTouchViewPager)this.viewPager).setSwipeEnabled(enabled, 5);
      this.swipeToProfile.setSwipeEnabled(enabled, 2);
      if (this.swipeLayout != null) {
         this.swipeLayout.setSwipeEnabled(enabled, 7);
      }

      if (this.slidingPane != null) {
         this.slidingPane.setSlidingEnabled(enabled, 3);
      }

      if (this.playerController != null) {
         if (enabled) {
            ((SlideLockController)this.playerController.controller).unlock(3);
         } else {
            ((SlideLockController)this.playerController.controller).lock(3);
         }
      }

      if (this.commentFragment.getRecyclerView() != null) {
         ((ViewGroup)this.commentFragment.getRecyclerView()).setEnabled(!enabled);
      }

   }

   /**
    * Returns true to consume the back press only while the panel is showing.
    */
   public boolean handleBackPress() {
      if (this.isCommentVisible) {
         this.hideCommentFragment();
         return true;
      } else {
         return false;
      }
   }

   /**
    * The count argument is ignored. An empty comment list is reloaded unless a load is already
    * running. If the fragment is added, the panel is shown now; otherwise the attach is started
    * visibly and pendingAttach records that showing is still owed.
    */
   public void onCommentsReady(int count) {
      if (this.commentManager.isEmpty()) {
         NetworkPagedList networkPagedList = this.commentManager.loading ? null : this.commentManager;
         if (networkPagedList != null) {
            networkPagedList.reload();
         }
      }

      if (this.commentFragment.isAdded()) {
         this.showCommentPanel();
      } else {
         this.pendingAttach = true;
         this.attachCommentFragment(false);
      }

   }

   /**
    * Shows the comment container and reports the comment area as visible.
    */
   public void showCommentButton() {
      this.commentContainer.setVisibility(View.VISIBLE);
      this.commentVisibleSubject.onNext(true);
   }

   @Override
   public Object getObjectByTag(String tag) {
      // Only the "injector" tag gives an object; any other tag gives null.
      return tag.equals("injector") ? new CommentPanelFragmentInjector() : null;
   }

   @Override
   public Map<Class, Object> getObjectsByTag(String tag) {
      // For an unknown tag the map still holds this class as a key, mapped to null.
      Map<Class, Object> map = new HashMap();
      if (tag.equals("injector")) {
         map.put(CommentPanelFragment.class, new CommentPanelFragmentInjector());
         return map;
      } else {
         map.put(CommentPanelFragment.class, null);
         return map;
      }
   }

   /**
    * Logs a show event with the current hint text. It returns early if comments are disabled,
    * there is no logger, there is no hint view, or the logger has no photo.
    */
   public final void reportCommentHintExposure() {
      if (this.isCommentEnabled()) {
         TubeCommentLogger commentLogger = this.commentController.editorHelper.logger;
         if (commentLogger != null) {
            TextView hintView = this.commentHintView;
            if (hintView != null) {
               String input = hintView.getHint().toString();
               if (commentLogger.photo == null) {
                  return;
               }

               ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
               contentPackage.photoPackage = commentLogger.buildPhotoPackage();
               ClientEvent.ElementPackage elementPackage = commentLogger.buildElementPackage(12, input, 30141);
               elementPackage.index = 2;
               ClientLogger.logShowEvent(6, elementPackage, contentPackage, null, null);
            }
         }
      }
   }

   /**
    * Does nothing unless the fragment is added. If the fragment is not visible, a transaction on
    * it is committed first. Next the swipe gestures are locked, a HIDE screen event is sent, and
    * stay logging starts. The page list is prepared before the show runnable is queued on the
    * fragment's view instead of run inline. The hint is refreshed and its exposure logged only
    * when the view exists and comments are allowed.
    */
   public void showCommentPanel() {
      if (this.commentFragment.isAdded()) {
         try {
            if (!this.commentFragment.isVisible()) {
               FragmentManagerImpl fm = (FragmentManagerImpl)(Object)((GifshowActivity)this.getActivity()).getSupportFragmentManager();
               if (fm == null) {
                  throw null;
               }

               FragmentTransaction ft = fm.beginTransaction();
               ft.e(this.commentFragment);
               ft.commit();
            }

            this.setSlideEnabled(false);
            this.changeScreenSubject.onNext(new DetailSlideChangeEvent(this.photo, DetailSlideChangeEvent.ScreenAction.HIDE, DetailSlideChangeEvent.ScreenChangeReason.SHOW_COMMENT));
            this.detailLoggerProvider.get().enterStayForComments();
            this.stayManager.startStay();
            DetailPresenterFragment fragment = this.commentFragment;
            View targetView = this.contentView;
            CommentShowListener listener = new CommentShowListener(this);
            ((CommentPageList)fragment.pageList).prepare();
            fragment.getView().post(new ShowPanelRunnable(fragment, targetView, listener));
            if (this.commentHintView != null && this.isCommentEnabled()) {
               this.commentHintView.setHint(CommentHintConfig.getHintText());
               this.reportCommentHintExposure();
            }

            this.isCommentVisible = true;
         } catch (Exception e) {
            // After an exception isCommentVisible stays false, so back presses are not consumed.
            Bugly.postCatchedException(e);
         }

      }
   }

   /**
    * Undoes the EventBus registration, both subscriptions and the attach listener added in
    * onCreate and onBind.
    */
   @Override
   public void onDestroy() {
      EventBus.getDefault().unregister(this);
      PostUtils.disposeQuietly(this.commentDisposable);
      PostUtils.disposeQuietly(this.recordDisposable);
      if (this.attachListeners != null) {
         this.attachListeners.remove(this.attachListener);
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(CommentEvent event) {
      if (this.photo != null && this.photo.equals(event.photo) && this.commentController != null && event.type == CommentEventType.SEND) {
         this.commentController.setText("");
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(CommentCanceledEvent event) {
      if (this.photo != null && this.photo.equals(event.photo)) {
         if (this.commentController == null) {
            return;
         }

         this.commentController.setText(TextFormatter.format(event.text));
      }

   }
}
