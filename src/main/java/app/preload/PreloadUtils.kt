/*
 * Supplies the preloaders' logging and their Wi-Fi check. Both PreloadLogger objects write to
 * Android's Log: the debug one passes info and error messages on, while the release one drops info
 * messages and keeps only errors. isWifiConnected asks the system's connectivity service about the
 * active network.
 */
package app.preload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

interface PreloadLogger {
    fun i(tag: String, message: String)
    /**
     * The throwable defaults to null, so an error may be logged without one.
     */
    fun e(tag: String, message: String, t: Throwable? = null)
}

object PreloadUtils {
    /** Logs everything; used when the preloader is debuggable. */
    val debugLogger: PreloadLogger = object : PreloadLogger {
        override fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        override fun e(tag: String, message: String, t: Throwable?) {
            Log.e(tag, message, t)
        }
    }

    /** Logs errors only. */
    val releaseLogger: PreloadLogger = object : PreloadLogger {
        override fun i(tag: String, message: String) {
        }

        override fun e(tag: String, message: String, t: Throwable?) {
            Log.e(tag, message, t)
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        // Answers false instead of throwing when the service or the active network's capabilities
        // can't be had.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
