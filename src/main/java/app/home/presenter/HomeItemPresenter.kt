/*
 * Serves as the base for home tab presenters and refreshes the tab's fragment when the app returns
 * to the foreground after the configured interval. sRefreshPending and sLastTick live in the
 * companion, so every instance shares them. Each ViewTick is evaluated only once, and the first
 * selected presenter that sees the flag refreshes and clears it. onBind subscribes to
 * tab-selection changes and registers on the event bus, and onUnbind undoes the bus registration.
 */
package app.home.presenter

import app.inject.InjectorProvider
import mvps.presenter.PresenterManager
import j.a.a.listeners.Refreshable
import app.feed.exposure.PageEvent
import app.feed.exposure.PageEventSource
import app.core.main.home.config.HomeRefreshConfig
import app.page.tab.BaseFragment
import app.page.tab.FollowObservable
import app.post.EventBusHelper
import app.framework.event.ViewTick
import com.smile.gifshow.annotation.inject.annotation.Inject
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

abstract class HomeItemPresenter : PresenterManager(), InjectorProvider {

    @Inject("FRAGMENT")
    lateinit var mFragment: BaseFragment

    /**
     * Built on first access from this presenter, with no synchronisation.
     */
    val pageConfigHolder: FollowObservable by lazy(LazyThreadSafetyMode.NONE) {
        PageConfigFactory(this)
    }

    companion object {
        @JvmField
        var sRefreshPending = false

        private var sLastTick: ViewTick? = null
    }


    override fun onBind() {
        // Selection changes go to RefreshSubscriber, and the subscription is added to disposables.
        pageConfigHolder.observeSelected().subscribe(RefreshSubscriber(this)).let(disposables::add)
        EventBusHelper.register(this)
    }

    override fun onUnbind() {
        EventBusHelper.unregister(this)
    }

    override fun getObjectByTag(tag: String): Any? = when (tag) {
        "injector" -> HomeInjector()
        else -> null
    }

    override fun getObjectsByTag(tag: String): Map<Class<*>, Any?> = when (tag) {
        "injector" -> {
            HashMap<Class<*>, Any?>().apply {
                put(HomeItemPresenter::class.java, HomeInjector())
            }
        }
        else -> {
            HashMap<Class<*>, Any?>().apply {
                put(HomeItemPresenter::class.java, null)
            }
        }
    }


    /**
     * The interval is read in seconds and converted, so 600 becomes 600000 ms, and a tick with
     * 700000 elapsed marks a refresh. The identity check means later presenters receiving the same
     * tick do not set the flag again after an earlier one cleared it.
     */
    @Subscribe
    fun onForeground(foregroundEvent: ViewTick) {
        // 超过刷新间隔时标记为需要刷新
        val elapsedThreshold: Long = TimeUnit.SECONDS.toMillis((HomeRefreshConfig.refreshInterval.value as Number).toLong())
        if (foregroundEvent !== sLastTick) {
            sLastTick = foregroundEvent
            sRefreshPending = foregroundEvent.elapsedMillis >= elapsedThreshold
        }
        refreshOnForeground()
    }

    /**
     * 回到前台，刷新一遍页面
     */
    fun refreshOnForeground() {
        // This presenter must be a HomeTabItemPresenter for the unchecked cast. The fragment is
        // refreshed and sent FOREGROUND2 only if it implements each interface, and clearing the
        // shared flag stops other presenters repeating the refresh.
        if (pageConfigHolder.isSelected() && sRefreshPending) {
            val presenter = this as HomeTabItemPresenter
            if (presenter.mFragment is Refreshable) {
                (presenter.mFragment as Refreshable).refresh()
            }
            if (presenter.mFragment is PageEventSource) {
                (presenter.mFragment as PageEventSource).dispatchEvent(PageEvent.FOREGROUND2)
            }
            sRefreshPending = false
        }
    }
}
