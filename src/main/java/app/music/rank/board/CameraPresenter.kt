/*
 * Shows a camera icon in a rank board item and fades in a ringed variant when a CameraStateEvent
 * names this item's adapter position. onCreate and onDestroy register and unregister with the
 * default EventBus, so events reach the main-thread handler only in between; onBind resets the
 * plain icon.
 */
package app.music.rank.board

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import app.inject.InjectorProvider
import app.inject.ValueHolder
import app.ui.finder.FinderPresenter
import com.smile.gifmaker.R
import com.smile.gifshow.annotation.inject.annotation.Inject
import app.model.CameraContext
import app.music.rank.event.CameraStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraPresenter : FinderPresenter(), InjectorProvider {

    @Inject
    @JvmField
    var cameraContext: CameraContext? = null

    @Inject("ADAPTER_POSITION")
    @JvmField
    var adapterPosition: ValueHolder<Int>? = null

    private val mCameraLayout: RelativeLayout by findViewByIdLegacy(R.id.camera_layout)
    private val mCameraView: ImageView by findViewByIdLegacy(R.id.camera)
    private var visible = false

    @SuppressLint("RxJavaEmptyErrorConsumer")
    override fun onBind() {
        mCameraView.setImageResource(R.drawable.icon_rank_camera)
        // Without an injected CameraContext the layout gets no click listener.
        cameraContext?.let { camera ->
            mCameraLayout.setOnClickListener(CameraClickListener(camera, this))
        }
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    override fun getObjectByTag(tag: String): Any? {
        if (tag == "injector") {
            return CameraInjector()
        }
        return null
    }

    /**
     * Returns a one-entry map keyed by CameraPresenter: a new CameraInjector for "injector",
     * otherwise a null value.
     */
    override fun getObjectsByTag(tag: String): Map<Class<*>, Any?> {
        val map = HashMap<Class<*>, Any?>()
        if (tag == "injector") {
            map[CameraPresenter::class.java] = CameraInjector()
            return map
        }
        map[CameraPresenter::class.java] = null
        return map
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CameraStateEvent) {
        val position = adapterPosition?.get()
        val eventPos = event.position
        // Without a known position the event cannot be matched, so it is dropped.
        if (position == null) {
            return
        }
        if (position == eventPos) {
            // Example: at position 3, an event for position 3 with isShowing true fades the ringed
            // icon in from alpha 0 over 240 ms; isShowing false with isVisible true changes
            // nothing.
            if (event.isShowing) {
                mCameraView.alpha = 0f
                mCameraView.setImageResource(R.drawable.icon_rank_cameraring)
                val animator = ObjectAnimator.ofFloat(mCameraView, "alpha", 0f, 1f)
                animator.duration = 240
                animator.start()
                visible = true
            } else if (!event.isVisible) {
                mCameraView.setImageResource(R.drawable.icon_rank_camera)
                visible = false
            }
        }
    }
}
