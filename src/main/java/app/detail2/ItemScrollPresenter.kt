/*
 * Scrolls the photo list to a requested photo when a ScrollToPhotoEvent arrives, listening on the
 * event bus from onCreate until onDestroy. The photo's index is looked up in the injected paged
 * list, and a ScrollToPhotoRunnable carrying that index is posted to the fragment's view, so the
 * scroll runs on a later pass of the view's message queue.
 */
package app.detail2

import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.entity.QPhoto

import app.inject.InjectorProvider
import mvps.presenter.PresenterManager
import app.detail.slide.event.ScrollToPhotoEvent
import j.a.a.paging.PagedList
import app.page.tab.BaseFragment
import app.post.EventBusHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemScrollPresenter : PresenterManager(), InjectorProvider {

    @JvmField
    @Inject("FRAGMENT")
    var fragment: BaseFragment? = null

    @JvmField
    @Inject
    var photo: QPhoto? = null

    @JvmField
    @Inject
    var photoList: PagedList<*, QPhoto>? = null

    override fun onCreate() {
        EventBusHelper.register(this)
    }

    override fun getObjectByTag(tag: String): Any? {
        return if (tag == "injector") {
            ItemScrollPresenterInjector()
        } else null
    }

    override fun getObjectsByTag(tag: String): Map<Class<*>, Any?> {
        val objects = HashMap<Class<*>, Any?>()
        // The map always has exactly one entry; its value is null for tags other than "injector".
        objects[ItemScrollPresenter::class.java] =
            if (tag == "injector") ItemScrollPresenterInjector() else null
        return objects
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScrollToPhotoEvent) {
        // Nothing is posted if the list, the photo (index -1) or the fragment's view is missing.
        photoList?.items?.indexOf(event.photo)?.takeIf { it > -1 }?.let { scrollPosition ->
            fragment?.view?.post(ScrollToPhotoRunnable(this, scrollPosition))
        }
    }
}
