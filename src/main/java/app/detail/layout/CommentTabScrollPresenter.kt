/*
 * Scrolls a photo list to a given photo when a scroll-to-photo event arrives on the main thread,
 * provided the photo is found in the injected paged list. It subscribes to the event bus in onBind
 * and unsubscribes in onDestroy, so events are handled only between those calls. It also hands out
 * a CommentTabInjector for the "injector" tag.
 */
package app.detail.layout

import app.post.EventBusHelper
import app.page.tab.BaseFragment
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.entity.QPhoto
import app.main.core.detail.slide.event.ScrollToPhotoEvent
import j.a.a.paging.PagedList
import mvps.presenter.PresenterManager
import app.inject.InjectorProvider
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentTabScrollPresenter : PresenterManager(), InjectorProvider {
    @Inject
    @JvmField
    var photo: QPhoto? = null

    @Inject
    @JvmField
    var photoList: PagedList<*, QPhoto>? = null

    @Inject("FRAGMENT")
    @JvmField
    var fragmentRef: BaseFragment? = null

    override fun onBind() {
        EventBusHelper.register(this)
    }

    override fun getObjectByTag(tag: String?): Any? {
        return when(tag) {
            "injector" -> CommentTabInjector()
            else -> null
        }
    }

    /**
     * The returned map always holds exactly one key, this class; its value is null for any tag
     * other than "injector".
     */
    override fun getObjectsByTag(obj: String?): MutableMap<Class<*>, Any?> {
        val map: MutableMap<Class<*>, Any?> = HashMap()
        if ("injector" == obj) {
            map[CommentTabScrollPresenter::class.java] = CommentTabInjector()
        } else {
            map[CommentTabScrollPresenter::class.java] = null
        }
        return map
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScrollToPhotoEvent) {
        // Returns early if the list or its items are null.
        val index = photoList?.items?.indexOf(event.photo) ?: return
        // indexOf gives -1 when the photo is not in the list.
        if(index < 0) return
        // Posting defers the scroll to the view's message queue; nothing happens if the fragment
        // has no view yet.
        fragmentRef?.view?.post(ScrollToPhotoAction(this, index))
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
    }
}
