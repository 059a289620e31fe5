/*
 * Base presenter that animates the share button on a photo detail page to guide the user toward a
 * share platform. onBind reads the share guide config from photoMeta and registers the attach
 * listener and the event bus subscription. A like on this photo, or the player info listener once
 * registered, calls showShareGuide. showShareGuide checks guideEnabled and canShowShareGuide,
 * picks an icon for the guided platform, then either sets it directly or starts a scale animation
 * whose listeners receive the icon. Subclasses supply getShareType and may override
 * isShareGuideSuppressed.
 */
package app.detail.bubble;

import com.smile.gifmaker.R;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.nonslide.toolbar.follow.ForwardGuideHelper;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.ResourceHelper;
import app.detail.page.hint.CommentHintUtils;
import app.detail.player.PlayerHolder;
import app.detail.attach.DetailAttachListener;
import app.feed.LikeEvent;
import app.core.util.DeviceUtils;
import app.utility.StringUtils2;
import model.meta.ShareGuideItem;
import model.meta.ShareGuideConfig;
import mvp.core.ViewBinder;
import infra.inject.ValueRef;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.Subject;

public abstract class ShareGuidePresenter extends PresenterManager implements ViewBinder, InjectorProvider {

  @Inject
  public PlayerHolder playerHolder;

  @Inject
  public PhotoDetailParam detailParam;
  @Inject
  public PhotoMeta photoMeta;
  @Inject
  public QPhoto photo;
  public View shareTargetView;

  public View shareView;
  @Inject("DETAIL_FORWARD_BTN_USABLE_CHANGE")
  public Subject<Boolean> forwardEnabledSubject;
  @Inject("DETAIL_ATTACH_LISTENERS")
  public List<DetailAttachListener> attachListeners;
  @Inject("SLIDE_PLAY_SHARE_GUIDE_PLATFORM")
  public ValueRef<String> platformSubject;
  @Inject("DETAIL_NASA_FORWARD_CLICK")
  public Subject<Boolean> nasaForwardClickSubject;

  public ValueAnimator pulseAnimator;
  public ValueAnimator rippleAnimator;
  public ValueAnimator scaleAnimator;
  
  /**
   * Set once an animated guide starts; it blocks further like-triggered guides and is included in
   * the report.
   */
  public boolean shareGuideShown;

  /**
   * Copied from the guide item's text type and reported unchanged.
   */
  public int animationCount;

  public int shareIconRes;

  /**
   * Starts false; showShareGuide does nothing until it is set to true.
   */
  public boolean guideEnabled = false;

  @Nullable
  public ShareGuideConfig shareGuide;

  public CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Both video rendering start and buffering start request the PLAY guide type.
   */
  public final IMediaPlayer.OnInfoListener playerInfoListener =
          new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer player, int what, int extra) {
              switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                  showShareGuide(ForwardGuideHelper.ShareGuideType.PLAY);
              }
              return false;
            }
          };

  public final DetailAttachListener attachListener =
          new DetailAttachListener() {

            @Override
            public void onViewAttached(PresenterManager presenter) {
            }

            @Override
            public void onViewDetached(PresenterManager presenter) {
            }

            @Override
            public void onActivityResumed() {
              // Only pulse or ripple count as running; if either is, all animators are stopped on
              // resume.
              if (isAnimating()) {
                cancelAnimators();
              }
            }

            @Override
            public void onActivityPaused() {
              // clear disposes current subscriptions but keeps the container usable;
              // onActivityDestroyed calls dispose, after which RxJava disposes anything added
              // right away.
              cancelAnimators();
              disposables.clear();
            }

            @Override
            public void onActivityDestroyed() {
              disposables.dispose();
            }
          };

  @SuppressLint("RxJavaEmptyErrorConsumer")
  @Override
  public void onBind() {
    // The config may be null, in which case canShowShareGuide returns false.
    shareGuide = photoMeta.mShareGuide;
    attachListeners.add(attachListener);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onUnbind() {
    attachListeners.remove(attachListener);
    EventBus.getDefault().unregister(this);
  }

  /**
   * Applies the animated float to both axes so the share view scales uniformly.
   */
  public void onScaleAnimationUpdate(ValueAnimator animator) {
    float scale = (float) animator.getAnimatedValue();
    this.shareView.setScaleX(scale);
    this.shareView.setScaleY(scale);
  }

  public void showShareGuide(@ForwardGuideHelper.ShareGuideType String shareGuideType) {
    if (guideEnabled) {
      if (!canShowShareGuide()) {
        return;
      }

      ShareGuideItem guide = ForwardGuideHelper.getShareGuideItem(shareGuide, shareGuideType);
      // Unknown platforms and "wechat" fall back to the wechat drawable; an empty platform leaves
      // iconRes at 0, so nothing is drawn but the report still runs.
      String iconType = ForwardGuideHelper.toPlatform(guide.mIconType);
      int iconRes = 0;
      if (!StringUtils2.isEmpty(iconType)) {
        switch (iconType) {
          case "wechat_wow":
            iconRes = R.drawable.comment_forward_moment_guide;
            break;
          case "weibo":
            iconRes = R.drawable.comment_forward_weibo_guide;
            break;
          case "qzone":
            iconRes = R.drawable.comment_forward_qzone_guide;
            break;
          case "qq2.0":
            iconRes = R.drawable.comment_forward_qq_guide;
            break;
          case "wechat":
          default:
            iconRes = R.drawable.comment_forward_wechat_guide;
            break;
        }
      }

      if (iconRes != 0) {
        // Suppressed mode swaps the icon in without animation and leaves shareGuideShown false.
        if (isShareGuideSuppressed()) {
          shareView.setBackground(ResourceHelper.getDrawable(iconRes));
        } else {
          shareGuideShown = true;
          animationCount = guide.mTextType;
          platformSubject.set(iconType);
          cancelAnimators();
          // The ripple goes from 1.0 to 0.9 to 1.0 each second and repeats without end; it is
          // built here but not started here.
          rippleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f);
          rippleAnimator.setRepeatCount(-1);
          rippleAnimator.setDuration(1000L);
          rippleAnimator.addUpdateListener(this::onScaleAnimationUpdate);
          // The one-shot 600 ms scale animation starts now; its update and animator listeners
          // receive this presenter, and the update listener also gets the chosen icon.
          scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.5f, 1.0F);
          scaleAnimator.setDuration(600L);
          scaleAnimator.addUpdateListener(new ShareIconUpdateListener(this, iconRes));
          scaleAnimator.addListener(new ShareGuideAnimatorListener(this));
          scaleAnimator.start();
        }
      }
      // Reports on every call that passed canShowShareGuide, including calls that drew nothing.
      CommentHintUtils.report(photoMeta.mRecoType, shareGuideShown, animationCount, photo.mEntity);
    }
  }

  public abstract int getShareType();

  public void cancelAnimators() {
    if (rippleAnimator != null) {
      rippleAnimator.cancel();
    }

    if (scaleAnimator != null) {
      scaleAnimator.cancel();
    }

    if (pulseAnimator != null) {
      pulseAnimator.cancel();
    }
  }

  /**
   * Defaults to false; subclasses can override it to show the icon without animation.
   */
  public boolean isShareGuideSuppressed() {
    return false;
  }

  @Override
  public void doBindView(View view) {
    ButterKnife.bind(this, view);
    this.shareView = view.findViewById(R.id.share_guide_share_image);
    this.shareTargetView = view.findViewById(R.id.share_button);
  }

  /**
   * scaleAnimator is not checked, so only pulse and ripple count as animating.
   */
  public boolean isAnimating() {
    return (pulseAnimator != null && pulseAnimator.isStarted())
            || (rippleAnimator != null && rippleAnimator.isStarted());
  }

  /**
   * Every check must pass: a config with the photo share flag, a share button that is shown and
   * enabled, an author that is absent or not private, a valid share model, no message group id,
   * and at least one of the two listed packages installed.
   */
  public boolean canShowShareGuide() {
    if (shareGuide != null) {
      if (shareGuide.mPhotoShareGuide) {
        if (shareTargetView.isShown()) {
          if (shareTargetView.isEnabled()) {
            if (photo.getUser() == null || !photo.getUser().isPrivate()) {
              if (CommonUtils.createPhotoShareModel(photo.mEntity,
                      detailParam.mSource, (io.reactivex.Observable) null).isValid()) {
                if (StringUtils2.isEmpty(photo.getMessageGroupId())) {
                  return DeviceUtils.isAppInstalled(getActivity(), "com.tencent.mm") ||
                          DeviceUtils.isAppInstalled(getActivity(), "com.tencent.mobileqq");
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Starts from the current scale so the pulse continues without a jump, taking 600 ms to reach
   * 0.9 and return to 1.0; disposing first makes the container dispose anything added to it later.
   */
  public void playPulseAnimation() {
    disposables.dispose();
    cancelAnimators();
    pulseAnimator = ValueAnimator.ofFloat(shareView.getScaleX(), 0.9f, 1.0f);
    pulseAnimator.setDuration(600L);
    pulseAnimator.addUpdateListener(this::onScaleAnimationUpdate);
    pulseAnimator.start();
  }

  @Subscribe(
          threadMode = ThreadMode.MAIN
  )
  public void onEventMainThread(LikeEvent event) {
    if (event.photo != null && event.photo.equals(photo)) {
      if (event.photo.isLiked()) {
        if (QCurrentUser.ME.isLogined()) {
          if (!shareGuideShown) {
            showShareGuide("like");
          }
        }
      }
    }
  }

  /**
   * Returns a new injector for the tag "injector" and null for any other tag.
   */
  @Override
  public Object getObjectByTag(String s) {
    if (s.equals("injector")) {
      return new ShareGuidePresenterInjector();
    }
    return null;
  }

  /**
   * The map always holds this class as its key, mapped to an injector for the tag "injector" and
   * to null otherwise.
   */
  @Override
  public Map<Class, Object> getObjectsByTag(String s) {
    HashMap localHashMap = new HashMap();
    if (s.equals("injector")) {
      localHashMap.put(ShareGuidePresenter.class, new ShareGuidePresenterInjector());
    } else {
      localHashMap.put(ShareGuidePresenter.class, null);
    }
    return localHashMap;
  }

}
