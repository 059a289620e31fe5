package app.detail.presenter

import android.content.Intent
import android.util.Log
import app.runtime.AppConfig
import io.reactivex.functions.Consumer

/** Starts the share of a checked download (ShareCheckEmitter's intent) from the app. */
object ShareSuccessConsumer : Consumer<Intent> {
    override fun accept(intent: Intent) {
        AppConfig.application.startActivity(intent)
    }
}

/** A download that could not be shared (its file is gone) is logged. */
object ShareErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.w("PhotoMenuPresenter", "download share failed", error)
    }
}
