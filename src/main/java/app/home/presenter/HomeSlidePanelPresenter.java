/*
 * Runs the home's side sliding pane. doBindView finds the pane, mask and close button, and onBind
 * waits for the next layout pass before calling setupSlidingPane. Setup sizes the parallax from
 * the screen width, resets the shared open state, hides the mask, installs a new SlideListener and
 * the close click, and locks sliding when no user is logged in. The presenter listens on the event
 * bus from onCreate to onDestroy, and logout, local-tab-hide and safe-lock events run setup again.
 * SlideListener keeps the open flag, the shared holder, the mask and the incentive callback in
 * step and forwards each slide to the injected listeners.
 */
package app.home.presenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.childlock.SafeLockEvent;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.home.HomeParams;
import app.feed.exposure.HomeTabHostFragment;
import app.post.EventBusHelper;
import app.post.GestureDetectorFactory;
import app.utility.ScreenUtils;

import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSlidePanelPresenter extends PresenterManager
        implements Injector, InjectorProvider {

    /**
     * The three views are looked up in doBindView, which must run before onBind and setup use
     * them.
     */
    public KwaiSlidingPaneLayout slidingPane;
    public View maskView;
    public View closeButton;
    /**
     * Shared with other presenters; setup sets it to false and SlideListener sets it on every open
     * and close.
     */
    @Inject("HOME_PANEL_SLIDE_OPEN")
    public ValueHolder<Boolean> panelOpenState;
    @Inject("FRAGMENT")
    public HomeTabHostFragment fragmentParam;
    @Inject
    public HomeParams homeParams;
    /**
     * The holder may hold null, and setOpen checks for that.
     */
    @Inject("HOME_INCENTIVE_POPUP_CALL_BACK")
    public ValueHolder<IncentivePopupCallback> incentivePopupCallback;
    @Inject("HOME_PANEL_SLIDE_LISTENERS")
    public List<SlidingPaneLayout.PanelSlideListener> panelSlideListeners;

    /**
     * Mirrors panelOpenState for this presenter.
     */
    public boolean panelOpened;

    @Override
    public void onDestroy() {
        // The pane's listener is cleared first so no slide callback reaches this presenter after
        // it leaves the bus.
        slidingPane.setPanelSlideListener(null);
        EventBusHelper.unregister(this);
    }

    public void setupSlidingPane() {
        // The panel width is 71.875% of the screen width, truncated to an int. For example, 1080
        // px gives 776 and a parallax of 776 / 3 = 258.
        final int panelWidth = (int)(ScreenUtils.getScreenWidth(getActivity()) * 0.71875f);
        // A fade colour of 0 is fully transparent ARGB, so no fade is drawn over the content.
        slidingPane.setSliderFadeColor(0);
        slidingPane.setParallaxDistance(panelWidth / 3);

        // Resets the shared state only; setup itself does not close the pane.
        panelOpenState.set(false);

        GestureDetectorFactory.setVisible(maskView, false);

        // Each setup installs a fresh SlideListener in place of the previous one.
        slidingPane.setPanelSlideListener(new SlideListener(this));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingPane.closePane();
            }
        });

        // 处于未登录状态时，锁住侧滑面板
        slidingPane.setSlidingEnabled(QCurrentUser.ME.isLogined());
    }

    /* ####################################### 视图点击事件 ####################################### */
    public void closePanel(View v) {
        // Same effect as the close button's click.
        slidingPane.closePane();
    }

    @Override
    public void doBindView(View passedView) {
        // ButterKnife binding is followed by explicit lookups for the three views.
        ButterKnife.bind(this, passedView);

        slidingPane = passedView.findViewById(R.id.slide_pane);
        maskView = passedView.findViewById(R.id.mask_view);
        closeButton = passedView.findViewById(R.id.close_button);
    }

    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    public void onBind() {
        final ViewTreeObserver observer = ((ViewGroup) slidingPane).getViewTreeObserver();
        // A new one-shot LayoutListener is added on each onBind.
        observer.addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    public void onCreate() {
        // Registering here and unregistering in onDestroy keeps events arriving across rebinds.
        EventBusHelper.register(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null.
        if (tag.equals("injector")) {
            return new HomeSlidePanelPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            // The map always has this class as its only key, with null for tags other than
            // "injector".
            map.put(HomeSlidePanelPresenter.class, new HomeSlidePanelPresenterInjector());
        } else {
            map.put(HomeSlidePanelPresenter.class, null);
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // Setup reapplies the login lock, and the pane is then closed.
        setupSlidingPane();
        slidingPane.closePane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        setupSlidingPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SafeLockEvent event) {
        setupSlidingPane();
    }

        /**
         * Sets the side panel up once the page has its size, then stops listening.
         */
        public static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
                public final HomeSlidePanelPresenter presenter;

                public LayoutListener(HomeSlidePanelPresenter presenter) {
                        this.presenter = presenter;
                }

                @Override
                public void onGlobalLayout() {
                        // Removing itself first makes setup run once per registration, on the
                        // first layout pass.
                        presenter.slidingPane.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        presenter.setupSlidingPane();
                }
        }

        /**
         * The home's side panel listener: keeps the panel's open state, shows the mask over the page while
         * the panel is open, tells the incentive popup, and passes every slide on to the page's listeners.
         */
        public static class SlideListener implements SlidingPaneLayout.PanelSlideListener {
                public final HomeSlidePanelPresenter presenter;

                public SlideListener(HomeSlidePanelPresenter presenter) {
                        this.presenter = presenter;
                }

                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                        // Intermediate offsets change no state; they are only forwarded.
                        for (SlidingPaneLayout.PanelSlideListener listener : presenter.panelSlideListeners) {
                                listener.onPanelSlide(panel, slideOffset);
                        }
                }

                @Override
                public void onPanelOpened(View panel) {
                        // The state is updated before forwarding, so the page's listeners already
                        // see the new open value.
                        setOpen(true);
                        for (SlidingPaneLayout.PanelSlideListener listener : presenter.panelSlideListeners) {
                                listener.onPanelOpened(panel);
                        }
                }

                @Override
                public void onPanelClosed(View panel) {
                        setOpen(false);
                        for (SlidingPaneLayout.PanelSlideListener listener : presenter.panelSlideListeners) {
                                listener.onPanelClosed(panel);
                        }
                }

                /**
                 * Sets the flag, the holder and the mask together. An exception from the callback
                 * is rethrown as a RuntimeException out of the slide callback.
                 */
                private void setOpen(boolean open) {
                        presenter.panelOpened = open;
                        presenter.panelOpenState.set(open);
                        presenter.maskView.setVisibility(open ? View.VISIBLE : View.GONE);
                        IncentivePopupCallback callback = presenter.incentivePopupCallback.get();
                        if (callback != null) {
                                try {
                                        callback.onPanelOpenChanged(open);
                                } catch (Exception e) {
                                        throw new RuntimeException(e);
                                }
                        }
                }
        }
}
