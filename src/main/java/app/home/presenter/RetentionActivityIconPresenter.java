/*
 * Shows a floating pendant icon on the home screen, driven by the pendant data that PendantLoader
 * returns for "homePendant". onBind installs a RetentionHelperListener on the injected helper
 * group so that group can fade the icon in or out or fly it to the menu, then refreshes
 * visibility. refreshIconVisibility reloads pendantInfo, and shouldShowIcon inflates the stub the
 * first time a pendant with a link appears. The EventBus registration in onCreate, undone in
 * onDestroy, refreshes the icon on a startup state of 2 and on logout, and clicks log an event and
 * open the pendant's link. doBindView must run before any refresh, since inflation reads iconStub.
 */
package app.home.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.config.startup.StartUpConfig;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

import lib.base.app.reduce.helper.CityMapper;
import app.post.PendantLoader;
import app.event.LogoutEvent;
import app.log.ClientLogger;
import app.home.popup.PresenterGroup;
import app.singleton.SingletonRegistry;
import app.platform.module.router.UriRouterPlugin;
import mvp.core.ViewBinder;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.pendant.model.PendantInfo;
import app.commons.feature.home.callback.RetentionIconCallback;
import app.image.UriUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Map;

import kuaishou.perf.bitmap.BitmapAspect;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetentionActivityIconPresenter extends PresenterManager implements ViewBinder, InjectorProvider {
    /**
     * Built once in the static initializer and handed to Factory.makeJP each time the placeholder
     * drawable is loaded.
     */
    public static final JoinPoint.StaticPart DRAWABLE_JOIN_POINT;

    /**
     * Stays null until shouldShowIcon inflates iconStub, so the listener methods and the hide
     * branch of refreshIconVisibility check for null before using it.
     */
    @Nullable
    public KwaiBindableImageView iconView;
    public ViewStub iconStub;

    @Inject("HOME_RETENTION_INCENTIVE_HELPER")
    public PresenterGroup retentionHelper;

    @Inject("HOME_IS_NASA_HOME")
    public boolean isNasaHome;

    @Inject("FRAGMENT")
    public Fragment fragment;
    /**
     * Replaced on every refreshIconVisibility call and may be null when no pendant is loaded.
     */
    public PendantInfo pendantInfo;
    /**
     * The show and hide animators are created lazily on first use and then reused on later calls.
     */
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public ObjectAnimator moveAnimator;

    public class RetentionHelperListener implements RetentionIconCallback {

        @Override // app.commons.feature.home.callback.RetentionIconCallback
        public boolean isIconShown() {
            // Only GONE counts as hidden, so an INVISIBLE icon is still reported as shown.
            return RetentionActivityIconPresenter.this.iconView != null && RetentionActivityIconPresenter.this.iconView.getVisibility() != View.GONE;
        }

        @Override // app.commons.feature.home.callback.RetentionIconCallback
        public void showIcon() {
            RetentionActivityIconPresenter retentionActivityIconPresenter = RetentionActivityIconPresenter.this;
            // Acts only on a GONE icon, so calling showIcon again while the icon is visible or
            // fading in does nothing.
            if (retentionActivityIconPresenter.iconView != null && retentionActivityIconPresenter.iconView.getVisibility() == View.GONE) {
                retentionActivityIconPresenter.iconView.setVisibility(View.VISIBLE);
                if (retentionActivityIconPresenter.showAnimator == null) {
                    retentionActivityIconPresenter.showAnimator = ObjectAnimator.ofFloat(retentionActivityIconPresenter.iconView, View.ALPHA, 0.0f, 1.0f);
                    retentionActivityIconPresenter.showAnimator.setDuration(1000L);
                }
                // Alpha is forced to 0 after the view becomes VISIBLE, so the one-second fade
                // always starts from fully transparent and the icon does not flash at full
                // opacity.
                retentionActivityIconPresenter.iconView.setAlpha(0.0f);
                // A running fade-out is cancelled first so the two animators do not both drive the
                // alpha property.
                if (retentionActivityIconPresenter.isRunning(retentionActivityIconPresenter.hideAnimator)) {
                    retentionActivityIconPresenter.hideAnimator.cancel();
                }
                if (!retentionActivityIconPresenter.isRunning(retentionActivityIconPresenter.showAnimator)) {
                    retentionActivityIconPresenter.showAnimator.start();
                }
            }
        }

        @Override // app.commons.feature.home.callback.RetentionIconCallback
        public void hideIcon() {
            RetentionActivityIconPresenter retentionActivityIconPresenter = RetentionActivityIconPresenter.this;
            // Acts only on a VISIBLE icon, and the HideAnimatorListener is attached once, when the
            // animator is first created.
            if (retentionActivityIconPresenter.iconView != null && retentionActivityIconPresenter.iconView.getVisibility() == View.VISIBLE) {
                if (retentionActivityIconPresenter.hideAnimator == null) {
                    retentionActivityIconPresenter.hideAnimator = ObjectAnimator.ofFloat(retentionActivityIconPresenter.iconView, View.ALPHA, 1.0f, 0.0f);
                    retentionActivityIconPresenter.hideAnimator.setDuration(1000L);
                    retentionActivityIconPresenter.hideAnimator.addListener(new HideAnimatorListener(retentionActivityIconPresenter));
                }
                // Mirrors showIcon: a running fade-in is cancelled before the fade-out starts.
                if (retentionActivityIconPresenter.isRunning(retentionActivityIconPresenter.showAnimator)) {
                    retentionActivityIconPresenter.showAnimator.cancel();
                }
                if (!retentionActivityIconPresenter.isRunning(retentionActivityIconPresenter.hideAnimator)) {
                    retentionActivityIconPresenter.hideAnimator.start();
                }
            }
        }

        @Override // app.commons.feature.home.callback.RetentionIconCallback
        public void flyToMenu() {
            View menuView;
            RetentionActivityIconPresenter retentionActivityIconPresenter = RetentionActivityIconPresenter.this;
            Activity activity = retentionActivityIconPresenter.getActivity();
            // The fly animation runs only when the host is a GifshowActivity whose layout has an
            // R.id.menu view; otherwise the call does nothing.
            if ((activity instanceof GifshowActivity) && (menuView = activity.findViewById(R.id.menu)) != null) {
                AnimationUtils.flyToView(retentionActivityIconPresenter.iconView, menuView);
            }
        }
    }

    public static final Drawable loadDrawable(Resources resources, int i2) {
        return resources.getDrawable(i2);
    }

    public final boolean isRunning(Animator animator) {
        // Returns false for a null animator, so callers can test an animator that was never
        // created.
        return animator != null && animator.isRunning();
    }

    public final void refreshIconVisibility() {
        PendantInfo pendantInfo = PendantLoader.getPendant("homePendant");
        // Must be assigned before shouldShowIcon runs, because that method reads the field rather
        // than a parameter.
        this.pendantInfo = pendantInfo;
        if (shouldShowIcon()) {
            this.iconView.setVisibility(View.VISIBLE);
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "FLOAT_ICON_BUTTON";
            // A show event is logged on every refresh that finds a showable pendant, so repeated
            // refreshes log repeated events.
            ClientLogger.logShowEvent(0, elementPackage, null, null, null);
        } else {
            KwaiBindableImageView kwaiBindableImageView = this.iconView;
            if (kwaiBindableImageView != null) {
                kwaiBindableImageView.setVisibility(View.GONE);
            }
        }
    }

    public boolean shouldShowIcon() {
        PendantInfo pendantInfo = this.pendantInfo;
        // The link URL alone decides the result. A pendant with a link but no icon URL is shown
        // with the placeholder, while a pendant with an icon URL but an empty link returns false
        // and stays hidden.
        boolean z = pendantInfo != null && !TextUtils.isEmpty(pendantInfo.mLinkUrl);
        // Inflation happens only while iconView is null, so the icon URL or placeholder and the
        // click listener are set once. A later pendant with a different icon URL does not rebind
        // the image.
        if (z && this.iconView == null) {
            this.iconView = (KwaiBindableImageView) this.iconStub.inflate();
            if (!TextUtils.isEmpty(this.pendantInfo.mIconUrl)) {
                this.iconView.bindUrl(this.pendantInfo.mIconUrl);
            } else {
                KwaiBindableImageView kwaiBindableImageView = this.iconView;
                Resources resources = getResources();
                // The placeholder drawable is loaded through the bitmap monitoring aspect
                JoinPoint joinPoint = Factory.makeJP(DRAWABLE_JOIN_POINT, this, resources, new Integer(2131233324));
                kwaiBindableImageView.setPlaceHolderImage((Drawable) BitmapAspect.aspectOf()
                        .onBitmapFactoryDecodeMethodCall(new GetDrawableClosure(new Object[]{this, resources,
                        new Integer(2131233324), joinPoint}).linkClosureAndJoinPoint(4112)));
            }
            this.iconView.setOnClickListener(new IconClickListener(this));
            if (this.isNasaHome) {
                CityMapper.applyTo(this.iconView);
            }
        }
        return z;
    }

    @Override // app.mvps.core.presenter.base.PresenterManager
    public void onBind() {
        // The callback lives only between onBind and onUnbind, which clears it again.
        this.retentionHelper.iconCallback = new RetentionHelperListener();
        refreshIconVisibility();
    }

    @Override // app.mvps.core.presenter.base.PresenterManager
    public void onCreate() {
        // Registration lasts until onDestroy, so the event handlers below can run while the
        // presenter is unbound.
        EventBus.getDefault().register(this);
    }

    @Override // app.mvps.core.presenter.base.PresenterManager
    public void onUnbind() {
        this.retentionHelper.iconCallback = null;
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields an object; any other tag returns null.
        if (str.equals("injector")) {
            return new PresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(RetentionActivityIconPresenter.class, new PresenterInjector());
        } else {
            // Unknown tags still produce a map, with this class mapped to null.
            hashMap.put(RetentionActivityIconPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartUpConfig.StartupRequestStateEvent event) {
        // Only a startup state of 2 triggers a refresh; every other state is ignored.
        if (event.mState == 2) {
            refreshIconVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // Logout reloads the pendant, which can hide the icon when no pendant with a link is
        // returned.
        refreshIconVisibility();
    }

    static {
        // Join point for the monitored Resources.getDrawable call
        Factory factory = new Factory("RetentionActivityIconPresenter.java", RetentionActivityIconPresenter.class);
        // The signature describes Resources.getDrawable(int id), which can throw
        // NotFoundException, and matches the call that loadDrawable makes.
        DRAWABLE_JOIN_POINT = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id",
                "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 249);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The stub is looked up here, and shouldShowIcon dereferences it on first inflation, so
        // this must run before any visibility refresh.
        this.iconStub = (ViewStub) view.findViewById(R.id.home_top_pendant_layout);
    }

    public void onIconClick(View view) {
        // Without loaded pendant data a click does nothing and is not logged.
        if (this.pendantInfo == null) {
            return;
        }
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "FLOAT_ICON_BUTTON";
        ClientLogger.logClickEvent(1, elementPackage, null);
        // The stored link URL is parsed and turned into an intent by the registered
        // UriRouterPlugin, and that intent is started from the presenter's activity.
        getActivity().startActivity(SingletonRegistry.get(UriRouterPlugin.class)
                .createIntent(getActivity(), UriUtils.parse(this.pendantInfo.mLinkUrl)));
    }
}
