/*
 * Shows, re-shows and hides a check-in promotion banner as a header of a fragment's recycler list,
 * using a shared banner manager from a singleton. onCreate must run before onBind, because onBind
 * uses that manager: it subscribes to follow-state and ad-banner changes, registers on EventBus
 * and in the manager's listener list, then calls refreshBanner. refreshBanner asks the manager
 * whether the current user's sign-in banner should show, then rebinds a visible view, re-shows a
 * hidden one, or creates and adds a new header. EventBus events for check-in, login and logout set
 * the banner adsorbed, enabled or removed; onUnbind and onDestroy undo the setup.
 */
package app.checkin

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kwai.framework.model.user.QCurrentUser
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.pendant.widget.CheckInPromotionBannerView
import app.home.banner.HeaderGroupHandler
import app.log.ElementLogger
import app.event.LocalTabHideEvent
import app.event.LogoutEvent
import app.inject.InjectorProvider
import app.mvps.core.presenter.state.field.ObservableField
import mvps.presenter.PresenterManager
import app.page.tab.FollowObservable
import app.page.tab.RecyclerFragment
import app.pendant.banner.BannerManager
import app.pendant.banner.CheckInPromotionBannerManager
import app.pendant.banner.PendantViewManager
import app.pendant.banner.SignInService
import app.core.utility.singleton.Singleton
import app.core.utility.Logger
import app.web.event.H5CheckInEvent
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 签到横幅Presenter
 */
class CheckInBannerPresenter : PresenterManager(), InjectorProvider {

    @Inject("FRAGMENT")
    lateinit var mFragment: RecyclerFragment<*>

    @Inject
    lateinit var mHeaderGroupHandler: HeaderGroupHandler

    /**
     * onBind refreshes only when this value changes, because of distinctUntilChanged.
     */
    @Inject("AD_BANNER_SHOW")
    lateinit var mAdShowCommunicator: ObservableField<Boolean>

    @JvmField
    @Inject("IS_NEW_COVER_REDESIGN")
    var newCoverRedesign: Boolean = false

    /**
     * Assigned in onBind, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stateListener: FollowObservable

    /**
     * Every use casts this to CheckInPromotionBannerManager, so any other BannerManager type
     * throws ClassCastException.
     */
    lateinit var mBannerManager: BannerManager

    /**
     * Created once by refreshBanner and reused while hidden or shown; only onDestroy sets it back
     * to null.
     */
    @JvmField
    var bannerView: CheckInPromotionBannerView? = null

    @JvmField
    var animator: ValueAnimator? = null
    /**
     * One instance is kept so that the remove in onUnbind matches the add in onBind.
     */
    @JvmField
    val bannerListener = BannerStateListener(this)

    /**
     * Applied to the layoutParams of a hidden banner when it is shown again.
     */
    @JvmField
    var bannerHeight: Int = 0

    override fun onBind() {
        stateListener = FollowObservable(mFragment)
        // Must be balanced by unregister in onUnbind, since EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this)
        stateListener.observe()
            .subscribe(Consumer {
                refreshBanner()
            }).also { DisposableUtils.add(it) }
        mAdShowCommunicator.observable().distinctUntilChanged().subscribe(Consumer {
            refreshBanner()
        }).also { DisposableUtils.add(it) }

        (mBannerManager as CheckInPromotionBannerManager).listeners.add(bannerListener)

        // Initial refresh, so the banner matches the current state before any emission.
        refreshBanner()
    }
    override fun onCreate() {
        mBannerManager =
            Singleton.get(PendantViewManager::class.java).checkInPromotionBannerManager
    }

    /**
     * The listener is removed before the final notify, so bannerListener does not receive that
     * last state change.
     */
    override fun onUnbind() {
        setBannerEnabled(false)
        animator?.cancel()
        EventBus.getDefault().unregister(this)
        (mBannerManager as CheckInPromotionBannerManager).listeners.remove(bannerListener)
        (mBannerManager as CheckInPromotionBannerManager).notifyStateChanged()
    }

    fun refreshBanner() {
        if ((mBannerManager as CheckInPromotionBannerManager).shouldShow(
                Singleton.get(SignInService::class.java).getSignInBanner(QCurrentUser.me().id)
            )
        ) {
            val recyclerView = mFragment.recyclerView
            // 列表第一项是否可见
            val layoutManager = recyclerView.layoutManager
            // True when the top item is on screen, e.g. first visible position 0 gives true and 3
            // gives false; an empty LinearLayoutManager list returns -1, which also counts as
            // visible.
            var visible = when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() <= 0
                is StaggeredGridLayoutManager ->
                    layoutManager.findFirstVisibleItemPositions(null).any { it == 0 }
                else -> false
            }
            // A banner already visible is only rebound, with no scroll and no exposure log.
            bannerView?.takeIf { it.visibility == View.VISIBLE }?.let { banner ->
                // 如果banner已存在，直接更新数据并展示
                (mBannerManager as CheckInPromotionBannerManager).notifyStateChanged()
                banner.bind(
                    Singleton.get(SignInService::class.java)
                        .getSignInBanner(QCurrentUser.me().id), newCoverRedesign
                )
            } ?: run {
                // Reached when the view is null or not VISIBLE.
                if (bannerView != null) {
                    bannerView?.run {
                        if (layoutParams != null) {
                            layoutParams.height = bannerHeight
                        } else {
                            // layoutParams can be null before the view is attached, so the height
                            // is set after the view gets its params.
                            post {
                                layoutParams.height = bannerHeight
                            }
                        }
                        visibility = View.VISIBLE
                    }
                    val elementPackage = ClientEvent.ElementPackage()
                    elementPackage.action2 = "SIGN_UP_BAR"
                    ElementLogger.logElement(5, elementPackage, null, null, null)
                } else {
                    // With no context, bannerView stays null and no header is added, but the
                    // manager is still notified below.
                    bannerView = getContext()?.run {
                        CheckInPromotionBannerView(this).also {
                            it.setCloseAction(CloseAction(this@CheckInBannerPresenter))
                            it.bind(
                                Singleton.get(SignInService::class.java)
                                    .getSignInBanner(QCurrentUser.me().id), newCoverRedesign
                            )
                            mHeaderGroupHandler.addHeader(it)
                            val elementPackage = ClientEvent.ElementPackage()
                            elementPackage.action2 = "SIGN_UP_BAR"
                            ElementLogger.logElement(5, elementPackage, null, null, null)
                            // Added only here at creation, so a re-shown banner does not stack
                            // listeners.
                            it.viewTreeObserver.addOnGlobalLayoutListener(
                                LayoutListener(it, this@CheckInBannerPresenter)
                            )
                        }
                    }
                }
                (mBannerManager as CheckInPromotionBannerManager).notifyStateChanged()
                // Posted so that the scroll runs after the current frame's header changes.
                if (visible) {
                    mFragment.recyclerView.let { it.post(ScrollToTopRunnable(it)) }
                }
            }
        } else {
            removeBanner()
        }
    }

    /**
     * Keeps the bannerView reference, so a later refresh takes the hidden-view path instead of
     * creating a new view; does nothing when the view is null.
     */
    fun removeBanner() {
        bannerView?.let {
            mHeaderGroupHandler.removeHeader(it)
            (mBannerManager as CheckInPromotionBannerManager).notifyStateChanged()
        }
    }

    fun setBannerEnabled(enabled: Boolean) {
        (mBannerManager as CheckInPromotionBannerManager).enabled = enabled
    }

    fun setBannerAdsorbed(adsorbed: Boolean) {
        (mBannerManager as CheckInPromotionBannerManager).adsorbed = adsorbed
        // The adsorbed flag is saved in the activity's common params before the banner is removed.
        if (adsorbed) {
            // 设置为吸附态
            val signInService = Singleton.get(SignInService::class.java)
            signInService.getSignInBanner(QCurrentUser.me().id)
                ?.let {
                    val params = signInService.getCommonParams(it.activityId)
                    params.mIsAdsorbedStatus = true
                    signInService.saveCommonParams(it.activityId, params)
                }
        }
        if (adsorbed) {
            removeBanner()
        }
    }

    /**
     * Each call returns a new BannerInjector for the "injector" tag and null for any other tag.
     */
    override fun getObjectByTag(tag: String): Any? {
        return if (tag == "injector") {
            BannerInjector()
        } else null
    }

    /**
     * The map always holds the one key CheckInBannerPresenter, mapped to an injector or to null.
     */
    override fun getObjectsByTag(tag: String): MutableMap<Class<*>, Any?> {
        return HashMap<Class<*>, Any?>().apply {
            if (tag == "injector") {
                put(CheckInBannerPresenter::class.java, BannerInjector())
            } else {
                put(CheckInBannerPresenter::class.java, null)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckedIn(
        event: H5CheckInEvent
    ) {
        // Other H5CheckInEvent types are ignored.
        if (event.mType == "h5_dailyCheckInSuccess") {
            setBannerAdsorbed(true)
            Logger.log("checkInBanner", "收到任务完成通知")
        }
    }

    override fun onDestroy() {
        // Exceptions from detaching are logged, and bannerView is still cleared, so a later
        // refresh creates a fresh view.
        try {
            bannerView?.run {
                val parent = this.parent
                if (parent is ViewGroup) {
                    parent.removeView(this)
                }
            }
        } catch (e: Exception) {
            Logger.log("checkInBanner", "remove bannerView error:${e.message}")
        }
        bannerView = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LocalTabHideEvent) {
        setBannerEnabled(true)
        refreshBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        setBannerEnabled(false)
        removeBanner()
    }
}
