/*
 * Relays each PhotoEvent on the main thread to every registered listener, passing the event's
 * target photo; the relay registers on EventBus when constructed.
 */
package app.feed.exposure

import com.yxcorp.gifshow.events.PhotoEvent
import com.google.common.collect.MapMaker
import com.yxcorp.gifshow.log.utils.ExceptionHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentMap

class PhotoEventRelay {
    init {
        EventBus.getDefault().register(this)
    }

    // 监听器以弱引用作为键
    @JvmField
    val listeners: ConcurrentMap<PhotoEventListener, Any> = MapMaker().weakKeys().makeMap()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PhotoEvent) {
        for ((listener, _) in listeners) {
            // A listener that throws is reported, and the loop goes on to the rest.
            try {
                listener.onPhotoEvent(event.targetPhoto)
            } catch (e: Exception) {
                ExceptionHandler.handleCaughtException(e)
            }
        }
    }
}
