package app.preload

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.runtime.AppConfig

/**
 * Tells the preloaders when preloading must stop: once the system reports memory running
 * critically low, each callback handed in runs once, on the main thread.
 */
object PreloadAvailability {
    private val callbacks = mutableListOf<() -> Unit>()
    // The application the memory callbacks went to; a new application (as each test gets) is told again.
    private var registeredOn: Application? = null

    @JvmStatic
    @Synchronized
    fun onUnavailable(callback: () -> Unit) {
        callbacks.add(callback)
        val application = AppConfig.getApplication()
        if (application != null && registeredOn !== application) {
            registeredOn = application
            application.registerComponentCallbacks(object : ComponentCallbacks2 {
                override fun onTrimMemory(level: Int) {
                    if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                        notifyUnavailable()
                    }
                }

                override fun onLowMemory() = notifyUnavailable()

                override fun onConfigurationChanged(newConfig: Configuration) {}
            })
        }
    }

    @Synchronized
    private fun notifyUnavailable() {
        val pending = callbacks.toList()
        callbacks.clear()
        pending.forEach { it() }
    }
}
