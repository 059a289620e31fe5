/*
 * Shows the promotion panel as a popup that slides in from the right or from the bottom, and hosts
 * a PromotionPanelPresenter that renders its content. The constructor installs this popup as the
 * builder's view-state callback and puts slide animators on the builder. onCreateView inflates
 * rootView. onBind then creates the presenter on that view and passes it the builder's game list,
 * activity list and update subject. onDestroy unregisters from the event bus and destroys the
 * presenter, and a ClosePanelEvent received on the main thread dismisses the popup.
 */
package app.live.gzone.banner;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.post.EventBusHelper;
import app.home.permission.ViewInflater;
import app.live.core.common.panel.event.ClosePanelEvent;
import app.popup.BasePopup;
import app.popup.PopupInterface;
import app.popup.PopupCallbackDefaults;
import mvps.presenter.PresenterManager;
import app.inject.InjectedValue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameBannerFragment extends BasePopup implements PopupInterface.OnViewStateCallback {

    /**
     * Builder that configures this popup; it also supplies the data and the slide direction read
     * in onBind, animateIn and animateOut.
     */
    public GameBannerFragmentBuilder pageContext;

    public GameBannerFragment(GameBannerFragmentBuilder pageContext) {
        super(pageContext);
        this.pageContext = pageContext;
        pageContext.viewStateCallback = this;
        pageContext.inAnimator = new SlideInAnimator(pageContext);
        pageContext.outAnimator = new SlideOutAnimator(pageContext);
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull BasePopup dialog,
            @NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because onBind creates the presenter on it, so this method must run
        // before onBind.
        rootView = ViewInflater.inflate(inflater, 2131495169, container);
        return rootView;
    }

    @Override
    public void onDestroy(@Nullable Bundle savedInstanceState) {
        EventBusHelper.unregister(this);
        if (pageController != null) {
            pageController.destroy();
        }
    }

    @Override
    public void onAttachPresenter(@NonNull BasePopup dialog) {
        PopupCallbackDefaults.onAttachPresenter(this, dialog);
    }

    @Override
    public void onBind(@Nullable Bundle savedInstanceState) {
        pageController = new PromotionPanelPresenter();
        pageController.create(rootView);

        // The three values wrap the builder's data under string keys. They are bound together with
        // this popup and the live context in one array.
        final InjectedValue gameInfoList
                = new InjectedValue("PROMOTION_GAME_LIST", pageContext.gameList);
        final InjectedValue unlockedActivityList
                = new InjectedValue("PROMOTION_ACTIVITY_LIST", pageContext.activityList);
        final InjectedValue activityListUpdated
                = new InjectedValue("PROMOTION_GAME_LIST_UPDATE_SUBJECT", pageContext.gameListUpdateSubject);

        pageController.bind(new Object[] {this, pageContext.liveContext, gameInfoList, unlockedActivityList, activityListUpdated});
        // Registration happens after the presenter is bound; onDestroy pairs it with unregister.
        EventBusHelper.register(this);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(ClosePanelEvent event) {
        dismiss(4);
    }

    /**
     * Places the view one full width (or height) past its resting place, then animates it back to
     * 0 over 200 ms. For a 300 px wide view sliding horizontally, translationX goes from 300 to 0.
     */
    public static void animateIn(GameBannerFragmentBuilder pageContext, View v, Animator.AnimatorListener listener) {
        if (pageContext.slideHorizontally) {
            v.setTranslationX(v.getWidth());
            v.animate().translationX(0f).setDuration(200L).setListener(listener);
        } else {
            v.setTranslationY(v.getHeight());
            v.animate().translationY(0).setDuration(200L).setListener(listener);
        }
    }

    /**
     * Reverse of animateIn: moves the view from its current position to one full width or height
     * away over 200 ms, without first resetting the start position.
     */
    public static void animateOut(GameBannerFragmentBuilder pageContext, View v, Animator.AnimatorListener listener) {
        if (pageContext.slideHorizontally) {
            v.animate().translationX(v.getWidth()).setDuration(200L).setListener(listener);
        } else {
            v.animate().translationY(v.getHeight()).setDuration(200L).setListener(listener);
        }
    }

    /**
     * Set in onCreateView and read in onBind.
     */
    public View rootView;
    /**
     * Null until onBind runs, which is why onDestroy checks it.
     */
    @Nullable public PresenterManager pageController;
}
