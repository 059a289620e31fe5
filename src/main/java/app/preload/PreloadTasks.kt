package app.preload

import com.kwai.video.hodor.IHodorTask

/** The play sources of one page's item, as preload tasks made when iterated. */
class PageTaskSource<T>(private val item: T, private val preloader: BasePageablePreloader<T>) : Iterable<IHodorTask> {
    override fun iterator(): Iterator<IHodorTask> =
        preloader.taskFactoryProvider()?.create(item)?.iterator() ?: emptyList<IHodorTask>().iterator()
}

/** The delayed preload of the selected page, once the app's start delay has passed. */
class ScheduledPreload(private val preloader: PageablePreloader<*>) : Runnable {
    override fun run() {
        preloader.preload()
    }
}

class PreloadRunnable(private val preloader: PageablePreloader<*>, private val pageIndex: Int) : Runnable {
    override fun run() {
        preloader.preload(pageIndex)
    }
}

/**
 * Tries a page's preload again from its first strategy after a pause, when no task could be made
 * for it (reason 0: the page is past the loaded data; 1 and 2: no play source left). A page
 * selection resets the count of tries.
 */
class RetryTask(val reason: Int, private val pageIndex: Int, private val preloader: PageablePreloader<*>) : Runnable {
    override fun run() {
        if (preloader.retryCount.incrementAndGet() > MAX_RETRY) {
            preloader.logger.e("preloader", "give up preloading $pageIndex, reason $reason")
            return
        }
        Thread.sleep(RETRY_DELAY_MILLIS)
        preloader.preload(pageIndex)
    }

    companion object {
        const val MAX_RETRY = 3
        const val RETRY_DELAY_MILLIS = 1000L
    }
}

/**
 * Moves the preloader on when a task ends: to the next strategy after a success, to the same
 * strategy's next play source after a failure.
 */
class PreloadStateListener(private val preloader: PageablePreloader<*>, private val logger: PreloadLogger) :
    IHodorTask.TaskListener {
    override fun onTaskEnd(task: IHodorTask, success: Boolean) {
        val strategyIndex = task.tag as? Int ?: return
        logger.i("preloader", "task end $task, success: $success")
        if (success) {
            preloader.preload(strategyIndex = strategyIndex + 1)
        } else {
            preloader.preload(strategyIndex = strategyIndex, retry = true)
        }
    }
}
