/*
 * Receives list updates as an Observer, stores the latest list in an atomic reference and calls
 * onDataChanged only when the new list differs from the stored one. Context, config, task factory
 * and debug flag are read through providers on every access, so they always reflect current
 * values. The availability flag starts true and is cleared once the shared helper reports
 * unavailability.
 */
package app.preload

import android.content.Context
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class BasePageablePreloader<T>(
    protected val contextProvider: () -> Context,
    private val configProvider: () -> PreloadConfig?,
    val taskFactoryProvider: () -> TaskFactory<T>?,
    private val debuggable: () -> Boolean
): Observer<List<T>?> {

    val logger get() = if(debuggable()) PreloadUtils.debugLogger else PreloadUtils.releaseLogger

    val config: PreloadConfig? get() = configProvider()

    private val data = AtomicReference<List<T>>(emptyList())

    @Suppress("PropertyName")
    protected val available = AtomicBoolean(true)

    init {
        // Hands the availability callback to the shared helper
        PreloadAvailability.onUnavailable {
            available.set(false)
        }
    }

    override fun onChanged(newData: List<T>?) {
        logger.i("preloader", "${this::class.java.name}.onChanged(${newData?.size ?: 0})")
        val oldData = this.data.get() ?: emptyList()
        val newList = newData ?: emptyList()
        this.data.set(newList)
        // Null input is stored as an empty list, and lists are compared by equality, so null to
        // empty, or a new list with equal elements, triggers nothing.
        if (oldData != newList) {
            onDataChanged(oldData, newList)
        }
    }

    protected open fun onDataChanged(oldData: List<T>, newData: List<T>) {
        logger.i("preloader", "${this::class.java.name}.onDataChanged(${oldData.size}, ${newData.size})")
    }

    open fun getData(): List<T> = this.data.get() ?: emptyList()
}
