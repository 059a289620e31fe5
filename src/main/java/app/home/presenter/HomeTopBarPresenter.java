/*
 * Controls the home top bar's left area, either an icon button or a login text link, and keeps it
 * in step with login, startup-config and lock events. Subclasses implement refreshTopBar and
 * refreshAvatar and choose a mode by calling showLeftButton or showAvatarMode. Those two calls
 * toggle the same pair of views in opposite directions. Event-bus registration spans onCreate to
 * onDestroy. The shared slide-listener list is joined in onBind and left in onUnbind. Every event
 * handler below calls refreshTopBar and then refreshAvatar.
 */
package app.home.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.config.startup.StartUpConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.childlock.SafeLockEvent;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.widget.IconifyImageButton;
import com.yxcorp.gifshow.widget.KwaiActionBar;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.feed.exposure.HomeState;
import app.feed.exposure.HomeTabHostFragment;
import app.home.HomeUpdateListener;
import app.home.config.ActionBarConfig;
import app.home.event.HomeRefreshEvent;
import app.home.popup.PresenterGroup;
import app.home.permission.ViewInflater;
import app.log.ClientLogger;
import app.login.model.LoginLaunchParams;
import app.model.HomeIconConfig;
import app.post.PendantLoader;
import app.post.ResourceHelper;
import app.prefs.AppPrefs;
import lib.base.app.reduce.helper.CityMapper;
import base.imageloader.ImageBinder;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.view.util.AppUtils;
import app.pendant.model.PendantInfo;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;
import app.share.helper.ShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import com.google.common.base.Optional;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import android.net.Uri;

public abstract class HomeTopBarPresenter extends PresenterManager implements InjectorProvider {

    @Inject("FRAGMENT")
    public HomeTabHostFragment fragment;
    /**
     * Holder shared with other presenters; showLeftButton calls its listener only when one has
     * been set.
     */
    @Inject("HOME_LEFT_NAV_AVATAR_UPDATE")
    public ValueHolder<HomeUpdateListener> avatarUpdateEvent;
    @Inject("HOME_TOOL_BAR_LEFT_BUTTON_UPDATE")
    public ValueHolder<HomeUpdateListener> leftButtonUpdateEvent;
    /**
     * List shared with other presenters; slideListener is added in onBind and removed in onUnbind,
     * so it is present only while bound.
     */
    @Inject("HOME_PANEL_SLIDE_LISTENERS")
    public List<SlidingPaneLayout.PanelSlideListener> slideListeners;

    @Inject
    public HomeState homeState;

    public IconifyImageButton leftButton;

    public KwaiImageView bgImage;
    public TextView titleText;
    public TextView loginText;
    public KwaiSlidingPaneLayout slidingPane;
    public KwaiActionBar actionBar;

    public boolean paused;

    @Inject("HOME_RETENTION_INCENTIVE_HELPER")
    public PresenterGroup retentionHelper;

    /**
     * True once the icon show event has been logged, so repeated refreshes log it only once;
     * showLeftButton resets it when no icon is available, letting a later appearance log again.
     */
    public boolean reportedShow;

    /**
     * One instance is created per presenter, so the remove in onUnbind matches the add in onBind.
     */
    public final SlidingPaneLayout.PanelSlideListener slideListener = new TopBarSlideListener(this);

    /**
     * Parses the configured left-text colour string, falling back to defaultColor when
     * ViewInflater cannot use it.
     */
    public static Integer resolveTextColor(int defaultColor, ActionBarConfig options) {
        return ViewInflater.parseColor(options.mActionBarLeftTextColor, defaultColor);
    }

    @Override
    public void onBind() {
        // Added before the refresh calls so that the listener is already in place when the
        // subclass builds the bar.
        slideListeners.add(slideListener);
        refreshTopBar();
        refreshAvatar();
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        slideListeners.remove(slideListener);
    }

    /**
     * Used when a remote icon URL exists: it converts 37 by 13 dp to pixels, and invalidates so
     * the new size is drawn before the image loads. It returns the URL unchanged so the Optional
     * transform yields a non-null value.
     */
    public String bindIcon(float i, float i2, String str) {
        IconifyImageButton iconifyImageButton = this.leftButton;
        iconifyImageButton.iconWidth = ScreenUtils.dip2px(getContext(), i);
        iconifyImageButton.iconHeight = ScreenUtils.dip2px(getContext(), i2);
        iconifyImageButton.invalidate();
        ImageBinder.bindImage(this.leftButton, Uri.parse(str), ResourceHelper.getDrawable(2131233681));
        return str;
    }

    /**
     * Fallback for showLeftButton, which passes 0 by 0 dp. An empty URL makes the action bar show
     * the drawable resource i directly. Otherwise i becomes a centre-inside placeholder while the
     * URL loads. The content description is set in both cases, and the empty-string return only
     * satisfies the Optional.or supplier.
     */
    public String bindIconWithPlaceholder(float f, float f2, String str, int i) {
        IconifyImageButton iconifyImageButton = this.leftButton;
        iconifyImageButton.iconWidth = ResourceHelper.dip2px(f);
        iconifyImageButton.iconHeight = ResourceHelper.dip2px(f2);
        iconifyImageButton.invalidate();
        if (TextUtils.isEmpty(str)) {
            this.actionBar.setLeftButton(i);
        } else {
            iconifyImageButton.getHierarchy().setPlaceholderImage(i, ScalingUtils.ScaleType.CENTER_INSIDE);
            iconifyImageButton.bindUrl(str);
        }
        this.leftButton.setContentDescription(this.leftButton.getResources().getString(2131689514));
        return "";
    }

    /**
     * Runs on the main thread four seconds after showLeftButton, so the button is measured again
     * once a late-loading icon may have changed its size.
     */
    public void onRelayoutTimer(Long l) throws Exception {
        this.leftButton.requestLayout();
    }

    public final void showLeftButton(@Nullable String str, @DrawableRes int i) {
        this.leftButton.setVisibility(View.VISIBLE);
        this.loginText.setVisibility(View.GONE);
        // Optional.or with a supplier runs the fallback only when no icon URL is present, so
        // exactly one of the two binders runs.
        Optional.fromNullable(CityMapper.getIconUrl())
                .transform(url -> bindIcon(37.0f, 13.0f, url))
                .or(() -> bindIconWithPlaceholder(0.0f, 0.0f, str, i));
        // The logging, relayout timer, update callbacks and click listener apply only to a
        // logged-in user; a guest gets only the icon binding above.
        if (QCurrentUser.ME.isLogined()) {
            boolean hasIcon = true;
            PendantInfo pendantInfo = null;
            // A pendant is looked up only when the user has not hidden pendants in preferences;
            // otherwise pendantInfo stays null and the startup-config icon decides.
            if (!AppPrefs.isPendantHidden()) {
                pendantInfo = PendantLoader.getPendant("homeActionBar");
            }
            // Without a pendant icon, fall back to the icon from the startup config.
            if (pendantInfo == null || TextUtils.isEmpty(pendantInfo.mIconUrl)) {
                HomeIconConfig homeIconConfig = CityMapper.getHomeIconConfig();
                if (homeIconConfig == null || TextUtils.isEmpty(homeIconConfig.mHomeIconUrl)) {
                    hasIcon = false;
                }
            }
            if (hasIcon) {
                // With reportedShow false, the first call with an icon logs a show event of type 1
                // and action 30125. A later call while it is true logs nothing.
                if (!this.reportedShow) {
                    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                    elementPackage.type = 1;
                    elementPackage.action = 30125;
                    elementPackage.name = StringUtils2.emptyIfNull("");
                    ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
                    showEvent.elementPackage = elementPackage;
                    ClientLogger.logShowEvent(showEvent);
                }
                this.reportedShow = true;
            } else {
                this.reportedShow = false;
            }
            Disposable disposable = Observable.timer(4000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRelayoutTimer, Functions.emptyConsumer());
            // Added to autoDisposables, so the pending timer is tied to the presenter's managed
            // lifecycle rather than left running.
            autoDisposables.add(disposable);
            if (this.leftButtonUpdateEvent.get() != null) {
                this.leftButtonUpdateEvent.get().onUpdate();
            }
            if (this.avatarUpdateEvent.get() != null) {
                this.avatarUpdateEvent.get().onUpdate();
            }
            this.actionBar.setOnLeftButtonClickListener(new LeftButtonClickListener(this));
        }
    }

    /**
     * Starts from a colour resource and passes it, both as the function's default and as the
     * fallback value, through ViewInflater.applyConfig, which can replace it with a configured
     * left-text colour.
     */
    @ColorInt
    public int getIconColor() {
        int color = ContextCompat.getColor(getContext(), 2131101479);
        return (Integer) ViewInflater.applyConfig(new LeftTextColorFunction(color), Integer.valueOf(color));
    }

    public abstract void refreshTopBar();

    /**
     * Hides the icon button and shows the tappable login text. It enlarges the text's bounds by 20
     * dp, converted to pixels, on all four sides, and tints it with getIconColor.
     */
    public final void showAvatarMode() {
        this.leftButton.setVisibility(View.GONE);
        this.loginText.setVisibility(View.VISIBLE);
        this.loginText.setOnClickListener(this::onLoginClick);
        int extent = ScreenUtils.dip2px(getContext(), 20.0f);
        AppUtils.postBoundsUpdate(this.loginText, extent, extent, extent, extent);
        this.loginText.setTextColor(getIconColor());
    }

    @Override
    public void doBindView(View view) {
        // The explicit lookups after ButterKnife fill every view field, so the rest of the class
        // can use them after this call.
        ButterKnife.bind(this, view);
        this.leftButton = view.findViewById(2131301231);
        this.bgImage = (KwaiImageView) view.findViewById(2131307454);
        this.titleText = (TextView) view.findViewById(2131307488);
        this.loginText = (TextView) view.findViewById(2131301259);
        this.slidingPane = (KwaiSlidingPaneLayout) view.findViewById(2131300133);
        this.actionBar = (KwaiActionBar) view.findViewById(2131309341);
    }

    public abstract void refreshAvatar();

    /**
     * Does nothing for a logged-in user. Otherwise it opens the login flow with source 4 and a
     * resource title, using non-password login without code prefetch, and then logs a home_login
     * click.
     */
    public void onLoginClick(View view) {
        if (!QCurrentUser.ME.isLogined()) {
            LoginPlugin loginPlugin = PluginManager.get(LoginPlugin.class);
            Activity activity = getActivity();
            String loginTitle = ResourceHelper.getString(2131698229);
            LoginLaunchParams params = new LoginLaunchParams();
            params.mCurrentPhoneInput = false;
            params.mSourcePhoto = null;
            params.mSourcePrePhoto = null;
            params.mLoginSource = 0;
            params.mLoginTitle = loginTitle;
            params.mIsPasswordLogin = false;
            params.mNeedPrefetchCode = false;
            params.mHideUserBindPhone = false;
            loginPlugin.launchLogin(activity, 4, params, null);
            CityMapper.logClick("home_login", 6);
        }
    }

    /**
     * Records in the shared homeState that settings were clicked and that the user opened the
     * panel. It tells the retention helper before opening the pane. The extra click log with
     * action 30126 is sent only when an icon URL is present.
     */
    public void onSetClick(View view) {
        this.homeState.settingsClicked = true;
        ShareHelper.reportRedPointClick(true, view);
        this.homeState.panelOpenedByUser = true;
        this.retentionHelper.onPanelOpened();
        ((SlidingPaneLayout) this.slidingPane).openPane();
        CityMapper.logViewClick("home_set", 802, view);
        if (!TextUtils.isEmpty(CityMapper.getIconUrl())) {
            CityMapper.logClick("", 30126);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // str must be non-null because equals is called on it. Only the "injector" tag yields an
        // object; each call builds a new injector.
        if (str.equals("injector")) {
            return new HomeTopBarPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(HomeTopBarPresenter.class, new HomeTopBarPresenterInjector());
        } else {
            // Other tags still yield a one-entry map whose value is null, so the key is always
            // present.
            hashMap.put(HomeTopBarPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartUpConfig.StartupRequestStateEvent startupRequestStateEvent) {
        // Refreshes only for startup request state 2; other states are ignored.
        if (startupRequestStateEvent.mState == 2) {
            refreshTopBar();
            refreshAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SafeLockEvent safeLockEvent) {
        refreshTopBar();
        refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeRefreshEvent event) {
        refreshTopBar();
        refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        refreshTopBar();
        refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        refreshTopBar();
        refreshAvatar();
    }
}
