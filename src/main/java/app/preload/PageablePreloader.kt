/*
 * Drives page-based preloading: each data item becomes a PageTaskSource, and selecting a page
 * starts preloading either at once on a worker pool or on the main looper after the configured
 * post-launch delay. preload picks a strategy and indexes the task sources by page plus strategy
 * offset. It pulls the next task from that source's iterator, configures it and submits it to
 * Hodor, recording it in tasks so cancelTasks can cancel it. Iterators are rebuilt on non-retry
 * calls and kept across retries. Failures hand off to RetryTask on the executor with code 0, 1 or
 * 2.
 */
package app.preload

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.video.task.FileUtil
import com.kwai.video.hodor.Hodor
import com.kwai.video.hodor.IHodorTask
import net.jaldazo.ExecutorProvider
import java.util.NoSuchElementException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

open class PageablePreloader<T>(
    contextProvider: () -> Context,
    configProvider: () -> PreloadConfig?,
    taskFactoryProvider: () -> TaskFactory<T>?,
    debuggable: () -> Boolean
): BasePageablePreloader<T>(contextProvider, configProvider, taskFactoryProvider, debuggable) {

    private val handler = Handler(Looper.getMainLooper())
    private val executor = ExecutorProvider.newFixedThreadPool("PageableDataPreloader")
    private val preloadRunnable = ScheduledPreload(this)

    val taskSources = CopyOnWriteArrayList<Iterable<IHodorTask>>()
    private val iterators: MutableList<Iterator<IHodorTask>> = CopyOnWriteArrayList<Iterator<IHodorTask>>()

    /**
     * Minus one means no page has been selected yet; preload's default argument reads it, so
     * calling preload before any selection fails the page range check.
     */
    private val pageIndex = AtomicInteger(-1)
    val retryCount = AtomicInteger(0)

    private val tasks: MutableList<IHodorTask> = CopyOnWriteArrayList()

    private val listener = PreloadStateListener(this, logger)

    override fun onDataChanged(oldData: List<T>, newData: List<T>) {
        super.onDataChanged(oldData, newData)
        // Tasks are cancelled only when the list goes from or to empty, so in-flight tasks survive
        // a change of contents; the task sources are cleared and rebuilt for every change.
        if (oldData.isEmpty() || newData.isEmpty()) {
            cancelTasks()
        }
        taskSources.clear()
        if (newData.isNotEmpty()) {
            taskSources.addAll(newData.toList().map { PageTaskSource(it, this) })
        }
    }

    open fun onPageSelected(pageIndex: Int) {
        val config = this.config ?: run {
            logger.i("preloader", "config is null")
            return
        }
        logger.i("preloader", "${this::class.java.name}.onPageSelected(${this.pageIndex.get()} => $pageIndex)")
        cancelTasks()
        retryCount.set(0)
        this.pageIndex.set(pageIndex)
        handler.removeCallbacks(preloadRunnable)
        // The delay counts from app launch: a launch at 10000 with delayMillis 3000, checked at
        // 11000, gives 2000ms on the main handler; after 13000 the run goes straight to the
        // executor.
        val delay = config.global.appLaunchTime + config.global.delayMillis - System.currentTimeMillis()
        if(delay <= 0L) {
            executor.submit(PreloadRunnable(this, pageIndex))
        } else {
            logger.i("preloader", "preloading starts after ${delay}ms")
            handler.postDelayed(preloadRunnable, delay)
        }
    }

    fun preload(pageIndex: Int = this.pageIndex.get(), strategyIndex: Int = 0, retry: Boolean = false) {
        if(!available.get()) {
            logger.i("preloader", "${this::class.java.simpleName} is unavailable")
            return
        }
        logger.i("preloader", "${this::class.java.simpleName}.preload($pageIndex, $strategyIndex)")
        val config = this.config ?: run {
            logger.i("preloader", "config is null")
            return
        }
        if(config.global.wifiOnly && !PreloadUtils.isWifiConnected(contextProvider())) {
            logger.i("preloader", "ignore preload($pageIndex, $strategyIndex): WiFi is disconnected (WiFiOnly)")
            return
        }
        val data = this.getData()
        if (pageIndex !in data.indices) {
            logger.e("preloader", "pageIndex $pageIndex out of range ${data.indices}")
            return
        }
        val strategies = config.strategies
        if (strategyIndex !in strategies.indices) {
            logger.e("preloader", "strategyIndex $strategyIndex out of range ${strategies.indices}")
            return
        }
        logger.i("preloader", "Preload $pageIndex / ${this.getData().size}")
        val strategy = strategies[strategyIndex]
        // The offset selects a neighbouring page: page 4 with offset 1 uses source 5, and an index
        // past either end of the sources hands off to RetryTask with code 0.
        val taskIndex = pageIndex + strategy.offset
        if (taskIndex !in taskSources.indices) {
            logger.e("preloader", "preload $pageIndex + ${strategy.offset} out of task range ${taskSources.indices}, retry:$retry")
            executor.submit(RetryTask(0, pageIndex, this))
            return
        }
        // A fresh preload restarts every source from its first task, while a retry keeps the
        // existing iterators so the same source yields its next task.
        if(!retry) {
            iterators.clear()
            iterators.addAll(taskSources.map { it.iterator() })
        }
        if (taskIndex !in iterators.indices) {
            logger.e("preloader", "preload $pageIndex + ${strategy.offset} out of retry range ${iterators.indices}, retry:$retry")
            return
        }
        val iterator = iterators[taskIndex]
        if (!iterator.hasNext()) {
            logger.e("preloader", "No available play source at $taskIndex")
            executor.submit(RetryTask(1, pageIndex, this))
            return
        }
        try {
            val nextTask = iterator.next()
            // The task gets the shared task list and state listener before it is recorded and
            // submitted, so cancelTasks can reach it.
            FileUtil.configureTask(nextTask, config, strategy, tasks, listener, logger)
            tasks += nextTask
            logger.i("preloader", "submit task [${strategy.offset}] $nextTask")
            Hodor.instance().submitTask(nextTask)
        } catch (e: NoSuchElementException) {
            logger.e("preloader", "No available play source at $taskIndex: ${e.localizedMessage}")
            executor.submit(RetryTask(2, pageIndex, this))
        } catch (t: Throwable) {
            logger.e("preloader", "Unexpected exception", t)
        }
    }

    open fun cancelTasks() {
        // Passing null removes every pending callback and message on this handler, including a
        // delayed scheduled preload.
        handler.removeCallbacksAndMessages(null)
        for (task in tasks) {
            logger.i("preloader", "cancel task $task")
            task.cancel()
        }
        tasks.clear()
    }

}
