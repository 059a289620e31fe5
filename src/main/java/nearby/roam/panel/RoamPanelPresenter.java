/*
 * Slides the roam city panel in and out by animating its translationY between its measured height
 * and 0. Commands arrive as RoamPanelAction values on actionSubject, and the open state is kept in
 * statusSubject. The two ValueAnimators are built on first use and then reused. Either direction
 * is ignored while an animation runs. A back press while the panel is open, or while it is
 * entering, is turned into a SMOOTH_COLLAPSE action. Layout changes re-apply the resting position
 * for the current state.
 */
package nearby.roam.panel;

import com.smile.gifmaker.R;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;

import j.a.a.listeners.BackPressListener;
import app.base.main.nearby.roam.RoamPanelAction;
import app.page.tab.RecyclerFragment;
import j.a.a.l3.a.AnimatorUtils;
import app.inject.InjectorProvider;
import app.mvps.core.presenter.state.field.ObservableField;
import mvps.presenter.PresenterManager;
import app.nearby.roam.data.RoamCityResponse;
import app.biz.BizUtil;
import app.shared.feature.city.model.CityInfo;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.functions.Functions;

/**
 * 漫游面板 Presenter
 */
@WholeView
public class RoamPanelPresenter extends PresenterManager implements InjectorProvider {
  /**
   * Each animator is built on the first EXPAND or SMOOTH_COLLAPSE and reused afterwards, so its
   * listeners are attached once.
   */
  public ValueAnimator enterAnimator, exitAnimator;
  /**
   * onLayoutChange corrects the panel position only while this is false.
   */
  public boolean animating = false;

  /**
   * One instance is kept, so the same listener is both added in onBind and removed in onUnbind.
   */
  public final BackPressListener backPressInterceptor = this::handleBackPress;

  public View panelView;
  @Inject("roam_panel_container_view")
  public ViewGroup containerView;
  @Inject("NEARBY_INTERFACE_ROAM_PANEL_STATUS")
  public ObservableField<Boolean> statusSubject;
  @Inject("NEARBY_INTERFACE_ROAM_PANEL_ACTION_BEHAVIOR")
  public BehaviorSubject<RoamPanelAction> actionSubject;
  @Inject("nearby_roam_panel_data")
  public ObservableField<RoamCityResponse> dataSubject;

  public RoamPanelPresenter(@Nonnull RecyclerFragment fragment) {}

  @Override
  public void onBind() {
    panelView = containerView.findViewById(R.id.city_panel);
    // The move is posted so it runs after layout, when the measured height used as the off-screen
    // offset is known.
    panelView.post(this::moveOffscreen);
    panelView.addOnLayoutChangeListener(this::onLayoutChange);
    // A repeated action is handled again, as one ignored while an animation ran must work when
    // sent once more.
    disposables.add(actionSubject.subscribe(this::onRoamAction, Functions.emptyConsumer()));
    ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressInterceptor);
  }

  @Override
  public void onUnbind() {
    ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressInterceptor);
  }

  /**
   * Offset shrinks linearly with the fraction, e.g. 0.25 of a 400 px panel gives 300 px.
   */
  public void onEnterAnimationUpdate(ValueAnimator animator) {
    float animatedOffset = (1.0F - animator.getAnimatedFraction()) * panelView.getMeasuredHeight();
    panelView.setTranslationY(animatedOffset);
  }

  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                      int oldTop, int oldRight, int oldBottom) {
    // A closed panel is pushed back off-screen using the new measured height, since its old offset
    // may no longer cover it after a resize.
    if (!statusSubject.value && !animating) {
      hidePanel();
    }
    // An open panel left with any offset is snapped fully into view.
    if (!animating && statusSubject.value && panelView.getTranslationY() != 0) {
      panelView.setTranslationY(0);
    }
  }

  public void onRoamAction(RoamPanelAction animType) throws Exception {
    switch (animType) {
      case SMOOTH_COLLAPSE:
        if (statusSubject.value) {
          // If either animator is running, the collapse is dropped rather than reversing an
          // animation in progress.
          if (BizUtil.isAnyRunning(exitAnimator, enterAnimator)) {
            return;
          }
          if (exitAnimator == null) {
            exitAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            exitAnimator.setTarget(panelView);
            exitAnimator.setInterpolator(new DecelerateInterpolator());
            exitAnimator.addUpdateListener(this::onExitAnimationUpdate);
            exitAnimator.addListener(new ExitAnimatorListener(this));
          }
          // start() runs from fraction 0 each time, so the panel moves from fully shown to fully
          // hidden.
          exitAnimator.start();
        }
        break;
      case FLASH_COLLAPSE:
        // Hides at once, cancelling any running animation, whatever the current state.
        hidePanel();
        break;
      case EXPAND:
        if (!statusSubject.value) {
          if (BizUtil.isAnyRunning(exitAnimator, enterAnimator)) {
            return;
          }
          if (enterAnimator == null) {
            enterAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            enterAnimator.setTarget(panelView);
            enterAnimator.setInterpolator(new DecelerateInterpolator());
            enterAnimator.addUpdateListener(this::onEnterAnimationUpdate);
            enterAnimator.addListener(new EnterAnimatorListener(this));
          }

          // 每次进入城市面板时，让item可以重新上报，可以统计到多次重复展现漫游面板时的数据
          RoamCityResponse data = dataSubject.value;
          if (data != null && data.mAllCitiesInfo != null) {
            for (CityInfo cityInfo : data.mAllCitiesInfo) {
              // Resetting every city's exposed flag happens before the enter animation starts.
              cityInfo.mIsExposed = false;
            }
          }

          enterAnimator.start();
        }
        break;
      default:
        break;
    }
  }

  public void onExitAnimationUpdate(ValueAnimator animator) {
    // The offset grows linearly with the fraction. For example, 0.5 of a 400 px panel gives 200
    // px.
    float animatedOffset = animator.getAnimatedFraction() * panelView.getMeasuredHeight();
    panelView.setTranslationY(animatedOffset);
  }

  /**
   * Cancels both animators first, so no update listener moves the panel after it has been placed
   * off-screen.
   */
  public final void hidePanel() {
    AnimatorUtils.cancelAnimator(enterAnimator);
    AnimatorUtils.cancelAnimator(exitAnimator);
    statusSubject.value = false;
    // notifyChanged is called after the value is set, so observers of statusSubject see the closed
    // state.
    statusSubject.notifyChanged();
    panelView.setTranslationY(panelView.getMeasuredHeight());
  }

  public boolean handleBackPress() {
    // A back press is also taken during the enter animation, so a panel that is still opening can
    // be dismissed. The collapse is only sent, and onRoamAction decides whether it runs.
    boolean handled = statusSubject.value || BizUtil.isAnyRunning(enterAnimator);
    if (handled) {
      actionSubject.onNext(RoamPanelAction.SMOOTH_COLLAPSE);
      return true;
    }
    return false;
  }

  public void moveOffscreen() {
    panelView.setTranslationY(panelView.getMeasuredHeight());
  }

  @Override
  public Object getObjectByTag(String tag) {
    // Each call to the "injector" tag builds a new injector. Any other tag gives null.
    if (tag.equals("injector")) {
      return new RoamPanelPresenterInjector();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    // The map always has one entry, keyed by this class. Its value is null for tags other than
    // "injector".
    Map<Class, Object> map = new HashMap<>();
    if (tag.equals("injector")) {
      map.put(RoamPanelPresenter.class, new RoamPanelPresenterInjector());
    }else{
      map.put(RoamPanelPresenter.class, null);
    }
    return map;
  }
}
