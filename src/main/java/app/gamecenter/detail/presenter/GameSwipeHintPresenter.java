/*
 * Shows a one-time swipe hint on the game photo pager: a Lottie animation and text that rise while
 * the pager itself is scrolled down up to 150 dp and back. A GameDetailEvent, accepted only while
 * eventEnabled is set and when the pager has more than one item and is not on the last one, starts
 * a 5-second timer. When the timer fires, showHintIfNeeded records the guide as shown and loads
 * the Lottie file; its callback runs showHint. A touch on the hint layout, or an attach-listener
 * refresh, calls hideHint, which cancels both animations, hides the views and restores the pager's
 * scroll. Once SwipeGuideRecord says the guide was shown, onBind returns before registering
 * anything.
 */
package app.gamecenter.detail.presenter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamecenter.R;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import app.animation.AnimatorHelper;
import app.gamecenter.common.SwipeGuideRecord;
import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.event.GameDetailEvent;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.utility.ScreenUtils;
import app.utility.ThreadUtils;
import app.view.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class GameSwipeHintPresenter extends PresenterManager
        implements InjectorProvider {

    @Inject
    public GamePhotoViewPager photoViewPager;
    @Inject
    public GameDetailModel detailModel;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<GameAttachListener> attachListeners;

    /**
     * The hint views are looked up in the activity by onBind.
     */
    public View hintLayout;
    public TextView hintText;
    public LottieAnimationView hintAnimation;
    /**
     * The pager scroll position when the hint starts. Every animation frame offsets from it, and
     * hideHint scrolls back to it.
     */
    public int savedScrollX;
    public int savedScrollY;
    /**
     * False from onBind until hideHint or the attach onDestroy. While true, showHint and hideHint
     * do nothing, so the hint cannot appear again until the next onBind.
     */
    public boolean hidden;
    /**
     * Set when showing begins, before the Lottie file loads, and cleared by hideHint; hideHint
     * returns early while it is false.
     */
    public boolean hintShowing;
    /**
     * Gates GameDetailEvent. It is set by onShow and whenever the pager goes idle, and cleared by
     * refresh and destroy.
     */
    public boolean eventEnabled = false;
    public int hintCount;

    // set once the hint animation has scrolled the pager; hiding the hint then restores the saved scroll position
    public boolean scrolled;

    /**
     * pendingRunnable is created in onShow. Its first run only sets pendingEvent; each later run
     * calls showHintIfNeeded.
     */
    public boolean pendingEvent;
    public Runnable pendingRunnable;

    /**
     * Holds the delayed showHintIfNeeded posted by onEvent, so a newer event or onDestroy can
     * remove it.
     */
    public Runnable hideRunnable;
    /**
     * Built in showHint and cleared by hideHint.
     */
    public AnimatorSet hintAnimatorSet;

    @Override
    public void onBind() {
        if (SwipeGuideRecord.getInstance().shown) {
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hidden = false;
        hintLayout = getActivity().findViewById(R.id.swipe_hint_layout);
        hintText = (TextView) getActivity().findViewById(R.id.swipe_hint);
        hintAnimation = (LottieAnimationView) getActivity().findViewById(R.id.swipe_hint_animation);
        attachListeners.add(attachListener);
        photoViewPager.addOnPageChangeListener(pageChangeListener);
    }

    public final GameAttachListener attachListener = new GameAttachListener() {
        @Override
        protected void onShow() {
            hintCount = 1;
            eventEnabled = false;
            pendingEvent = false;
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (pendingEvent) {
                        showHintIfNeeded();
                    }
                    pendingEvent = true;
                }
            };
            eventEnabled = true;

        }

        @Override
        protected void onRefresh() {
            eventEnabled = false;
            hintCount = 1;
            // Hides any hint before dropping the pending runnable. The runnable is removed from
            // hintAnimation because that is the view it is removed from elsewhere.
            hideHint();
            if (pendingRunnable != null) {
                hintAnimation.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
            pendingEvent = false;
        }

        @Override
        protected void onDestroy() {
            hidden = true;
            eventEnabled = false;
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Returning to idle after a swipe re-enables events that a refresh switched off.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                eventEnabled = true;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GameDetailEvent event) {
        if (event == null) {
            return;
        }
        if (!eventEnabled) {
            return;
        }
        if (SwipeGuideRecord.getInstance().shown) {
            return;
        }
        if (isFirstPage()) {
            return;
        }
        // Each event restarts the timer, so only the last event fires: events at 0 s and 3 s lead
        // to a single showHintIfNeeded at 8 s.
        cancelHideTimer();
        hideRunnable = () -> showHintIfNeeded();
        ThreadUtils.mainHandler.postDelayed(hideRunnable, 5000);
    }

    // true unless there is more than one item and the pager is not on the last one
    public final boolean isFirstPage() {
        GameDetailModel.GameDetailState detailState = detailModel.state;
        boolean isFirstPage = true;
        if (detailState != null) {
            // With 5 items, page index 4 counts as last (returns true), while page 2 returns
            // false.
            final GameDataFactory photos = GameDataFactory.get(detailState.dataKey);
            if (photos != null && photos.items.size() > 1) {
                isFirstPage = photoViewPager.getCurrentItem() == photos.items.size() - 1;
            }
        }
        return isFirstPage;
    }

    public final void showHintIfNeeded() {
        // Checked again because the shown record, hintDisabled or the page can change during the
        // 5-second delay.
        if (SwipeGuideRecord.getInstance().shown || detailModel.hintDisabled) {
            return;
        }

        if (isFirstPage()) {
            return;
        }
        // Recorded before the composition loads, so a later trigger is rejected even if showHint
        // then returns early because hidden is set.
        SwipeGuideRecord.getInstance().markShown();
        hintShowing = true;
        LottieComposition.Factory.fromRawFile(getContext(), R.raw.swipe_up_lottie, composition -> showHint(composition));
    }

    // animate view stage and show hint message from 0 to 150
    public void showHint(final LottieComposition composition) {
        if (hidden) {
            return;
        }
        hintText.setText(R.string.swipe_hint_down);

        // Saved before animating so that the tween updates and hideHint share the same base.
        savedScrollX = photoViewPager.getScrollX();
        savedScrollY = photoViewPager.getScrollY();

        PointF start = new PointF(0, 0);
        PointF destination = new PointF(0, ScreenUtils.dpToPx(getContext(), 150));

        float y1FactorTo300 = 0.33f;
        // With start at (0, 0) and destination (0, D), c1 is (0, 0) and c2 is (0, D). For example,
        // D = 300 px gives c1 (0, 0) and c2 (0, 300).
        PointF c1 = computeOffset(start, destination, y1FactorTo300, 0);

        float y2FactorTo300 = 0.66f;
        PointF c2 = computeOffset(start, destination, y2FactorTo300, 1f);

        ValueAnimator animatorUp = AppUtils.animatePointTween(
                start, c1, c2, destination,
                520, animation -> onAnimationUpdate(savedScrollX, savedScrollY, animation));

        ValueAnimator animatorDown = AppUtils.animatePointTween(destination, c2, c1, start,
                400, animation -> onAnimationUpdate(savedScrollX, savedScrollY, animation));
        hintAnimatorSet = AnimatorHelper.animatorSetWithDelay(animatorDown, 400L);
        hintAnimatorSet.setStartDelay(200);
        // After a 200 ms start delay, the rise (520 ms, start to destination) plays first, then
        // the return (400 ms) along the reversed points.
        hintAnimatorSet.playSequentially(animatorUp, animatorDown);
        hintAnimatorSet.addListener(new SwipeHintAnimatorListener(this));

        hintAnimation.loop(false);
        hintAnimation.setComposition(composition);

        hintAnimation.addAnimatorListener(new SwipeHintLottieListener(this));

        hintAnimation.playAnimation();

        hintLayout.setVisibility(View.VISIBLE);
        hintAnimation.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        // Any touch on the hint layout hides the hint and is consumed, since onTouch returns true.
        hintLayout.setOnTouchListener((v, event) -> onTouch(v, event));
    }

    @NonNull
    public final PointF computeOffset(PointF start, PointF destination, float yFactorTo300, float yFactorTo150) {
        return new PointF(
                yFactorTo300 * (destination.x - start.x),
                yFactorTo150 * (destination.y - start.y));
    }

    /**
     * Moves the text and animation up by y while scrolling the pager down by y from the saved
     * position. At y = 150 px, translationY is -150 and the pager is scrolled to savedScrollY +
     * 150. Setting scrolled lets hideHint know a restore is needed.
     */
    public void onAnimationUpdate(int savedScrollX, int savedScrollY, ValueAnimator animation) {
        scrolled = true;
        hintText.setTranslationY(-((PointF) animation.getAnimatedValue()).y);
        hintAnimation.setTranslationY(-((PointF) animation.getAnimatedValue()).y);
        photoViewPager.scrollTo(savedScrollX, (int) (savedScrollY + ((PointF) animation.getAnimatedValue()).y));
    }

    /**
     * The field is not cleared, so removing the same runnable again later does nothing.
     */
    public void cancelHideTimer() {
        if (hideRunnable != null) {
            ThreadUtils.mainHandler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * hide hint view stage and animation
     */
    public void hideHint() {
        if (hidden) {
            return;
        }
        if (!hintShowing) {
            return;
        }
        if (hintAnimation == null) {
            return;
        }
        if (pendingRunnable != null) {
            hintAnimation.removeCallbacks(pendingRunnable);
        }
        hintAnimation.cancelAnimation();
        // Listeners are removed before the set is cancelled, because Animator.cancel calls
        // onAnimationCancel and onAnimationEnd on any listeners still attached.
        hintAnimation.removeAllAnimatorListeners();
        if (hintAnimatorSet != null) {
            hintAnimatorSet.removeAllListeners();
            hintAnimatorSet.cancel();
            hintAnimatorSet = null;
        }
        hintLayout.setVisibility(View.GONE);
        hintAnimation.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        hintLayout.setOnTouchListener(null);
        // Scrolls back only if an animation frame moved the pager.
        if (scrolled) {
            photoViewPager.scrollTo(savedScrollX, savedScrollY);
        }
        hidden = true;
        hintShowing = false;

    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new GameSwipeHintPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(GameSwipeHintPresenter.class, new GameSwipeHintPresenterInjector());
        } else {
            map.put(GameSwipeHintPresenter.class, null);
        }
        return map;
    }

    @Override
    public void onDestroy() {
        // Stops a pending showHintIfNeeded from running after teardown.
        cancelHideTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        photoViewPager.removeOnPageChangeListener(pageChangeListener);
    }

    public boolean onTouch(View v, MotionEvent event) {
        hideHint();
        return true;
    }
}
