/*
 * Prepares and tracks the resources for a memory template in one shared object. A config loaded
 * from preferences decides whether a download may start. downloadMemoryResource adds the caller's
 * listener and re-sends the stored progress. Unless a task is already held in downloadDisposable,
 * it then builds a chain that creates the per-user resource directory, resolves the placeholder
 * path, reports that path and finishes with progress 1.0. Progress, placeholder and chain errors
 * reach listeners on the UI thread through loopListenerSet. Retry, the pre-download after a
 * startup update and logout all read and reset the same fields.
 */
package memory.resource

import androidx.annotation.UiThread

import com.kuaishou.android.model.music.Music
import com.kwai.framework.config.startup.StartUpConfig.StartupRequestStateEvent
import com.kwai.framework.model.user.QCurrentUser
import com.yxcorp.gifshow.aicut.AICutPlugin

import app.main.feature.memory.MemoryActivityConfig
import app.main.feature.memory.MemoryDownloadData
import app.main.feature.download.listener.DownloadListener
import app.event.LogoutEvent
import app.core.utility.Logger
import app.utility.ThreadUtils
import app.availability.PluginManager
import app.singleton.SingletonRegistry
import app.framework.base.file.FileManager
import app.common.core.prefs.store.PreferenceHolder
import net.jaldazo.ThreadPools
import app.kernel.settings.debug.DebugSettings
import app.util.CommonUtils
import app.json.JsonUtils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.io.File
import java.util.concurrent.Callable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object MemoryResourceManager {

    //回忆模版相关的配置信息
    var config: MemoryActivityConfig =
        MemoryActivityConfig.DEFAULT_MEMORY_ACTIVITY_CONFIG

    //当前下载的用户目录
    var userDir: File? = null

    //回忆模版的资源目录
    var memoryResourceDir: File? = null

    //回忆模版的背景音乐
    var music: Music? = null

    // 占位图下载任务
    var placeholderDisposable: Disposable? = null

    // 资源下载任务
    var downloadDisposable: Disposable? = null

    // 下载任务回调Listener集合
    private val listeners = mutableSetOf<DownloadListener<Any>>()

    //当前下载进度
    var downloadProgress = 0f

    //记录下载的文件相关信息
    val memoryDownloadData: MemoryDownloadData = MemoryDownloadData()

    /**
     * Registration happens the first time the object is accessed, and the config is loaded from
     * preferences at that moment.
     */
    init {
        EventBus.getDefault().register(this)

        initConfigIfNeeded()
    }

    /**
     * 清空下载任务
     */
    fun clearDownloadTask() {
        Logger.info("MemoryResourceManager", "clearDownloadTask")
        // This only nulls the reference, on the UI thread, without disposing it; the next
        // downloadMemoryResource call then starts a new chain.
        ThreadUtils.runOnUiThread { downloadDisposable = null }
    }

    /**
     * 占位图下载完成
     */
    fun notifyPlaceHolderImageDownloadComplete(path: String?) {
        Logger.info("MemoryResourceManager", "notifyPlaceHolderImageDownloadComplete")
        // path is "" when no cover URL is configured, and the first cover URL otherwise.
        loopListenerSet { it.onPlaceHolderImageDownloadComplete(path) }
    }

    /**
     * 通知进度
     */
    fun notifyDownloadProgress(progress: Float) {
        Logger.info("MemoryResourceManager", "notifyDownloadProgress")
        // Stored before notifying, so a listener that joins later is first told this value.
        downloadProgress = progress

        loopListenerSet { it.onProgress(progress) }

    }

    /**
     * 移除下载监听器
     */
    @JvmStatic
    fun removeListener(listener: DownloadListener<Any>) {
        // Without removal, the set keeps every listener ever passed in, and each one keeps
        // receiving progress and error calls.
        listeners.remove(listener)
    }

    /**
     * 在主线程遍历listeners集合，给每一项进行通知
     */
    private fun loopListenerSet(listenerAction: (listener: DownloadListener<Any>) -> Unit) {
        Logger.info("MemoryResourceManager", "loopListenerSet")

        // Each action is posted and iterates the set as it stands when the post runs, not when it
        // was queued.
        ThreadUtils.runOnUiThread { listeners.forEach { listenerAction(it) } }
    }


    /**
     * 下载回忆模版资源
     */
    @JvmStatic
    @UiThread
    fun downloadMemoryResource(listener: DownloadListener<Any>?, index: Int) {
        Logger.info("MemoryResourceManager", "downloadMemoryResource")
        // Without a loaded config, only the memory debug setting lets a download proceed.
        // Otherwise the passed listener alone gets the error, directly on this thread, and is
        // never added to the set.
        if (config == MemoryActivityConfig.DEFAULT_MEMORY_ACTIVITY_CONFIG && !DebugSettings.isMemoryDebugEnabled()) {
            Logger.error(
                "MemoryResourceManager",
                "downloadMemoryResource config is empty"
            )
            listener?.onError(IllegalArgumentException("downloadMemoryResource config is empty"))
            return
        }

        //维护当前组件的下载监听器
        listener?.let { listeners.add(it) }

        Logger.info(
            "MemoryResourceManager",
            "downloadMemoryResource currentTotal progress:  $downloadProgress"
        )

        // A listener joining a running or finished task sees the current value at once, for
        // example 1.0 after success.
        notifyDownloadProgress(downloadProgress)


        // A held disposable means the task is running or has succeeded, and both cases return
        // here. It is cleared only by a failed chain, by retry after completion, or by logout.
        if (downloadDisposable != null) {
            Logger.info(
                "MemoryResourceManager",
                "downloadMemoryResource download task is downloading, wait result"
            )
            return
        }

        // 依次准备资源目录、占位图和后续资源
        val resourceObservable = Observable.fromCallable { initDirIfNeeded() }
            .subscribeOn(ThreadPools.computationScheduler)
            .flatMap { downloadPlaceHolderImageIfNeeded() }
            .flatMap { path ->
                notifyPlaceHolderImageDownloadComplete(path)
                // The path passes on unchanged, but the last step swaps it for index, so the chain
                // emits the caller's index.
                Observable.just(path)
            }
            .flatMap { Observable.just(it) }
            .flatMap { Observable.just(it) }
            .flatMap { Observable.just(index) }

        // zip emits once both sources emit; this one emits true immediately, so the combined
        // result is just the index.
        val startObservable = Observable.fromCallable { true }
            .subscribeOn(ThreadPools.computationScheduler)

        // The disposable is assigned on the calling thread before any step runs, which is what the
        // check above sees on the next call.
        downloadDisposable =
            Observable.zip(startObservable, resourceObservable, BiFunction<Boolean, Int, Int> { _, result ->
                result
            })
                .subscribeOn(ThreadPools.trivialScheduler)
                .subscribe({
                    Logger.info("MemoryResourceManager", "download success: $it")
                    // Progress is stored before notifying, and downloadDisposable stays set after
                    // success, so later calls only re-send 1.0.
                    downloadProgress = 1.0f

                    notifyDownloadProgress(1.0f)
                }) {
                    Logger.info("MemoryResourceManager", "download error: $it")

                    // An error from the directory, placeholder or zip step drops the task so the
                    // next call starts fresh. Every registered listener then gets the error.
                    clearDownloadTask()

                    val action: (listener: DownloadListener<Any>) -> Unit = { listener ->
                        listener.onError(it)
                    }
                    loopListenerSet(action)
                }
    }


    /**
     * 重新下载回忆模版资源
     */
    @JvmStatic
    fun retryDownloadMemoryResource(listener: DownloadListener<Any>?, index: Int) {
        Logger.info("MemoryResourceManager", "retry memoryResourceDir: $memoryResourceDir")

        // reset runs on a computation thread, and the restart is moved to the UI thread that
        // downloadMemoryResource is annotated for.
        Single.fromCallable { memoryDownloadData.reset() }
            .subscribeOn(ThreadPools.computationScheduler)
            .observeOn(ThreadPools.trivialScheduler)
            .subscribe({
                ThreadUtils.runOnUiThread {
                    // A finished task is dropped so the retry starts a new one.
                    if (downloadDisposable?.isDisposed == true) {
                        // Progress goes back to 0 only for a finished task. After a failure the
                        // reference is already null, so progress keeps its last value.
                        downloadDisposable = null
                        downloadProgress = 0f
                    }
                    // If a task is still running, this only adds the listener and re-sends the
                    // current progress.
                    downloadMemoryResource(listener, index)
                }
            }, { e ->
                loopListenerSet { it.onError(e) }
            })
    }

    /**
     * 入口是否展示判断
     */
    @JvmStatic
    fun hasMemoryEntrance(entranceType: String): Boolean {
        Logger.info("MemoryResourceManager", "hasMemoryEntrance: entranceType: $entranceType, mConfig:$config")

        val aiCutPlugin =
            PluginManager.get(AICutPlugin::class.java) as AICutPlugin
        // When aiCutRAMLimit returns false, no entrance type is shown.
        if (!aiCutPlugin.aiCutRAMLimit()) {
            return false
        }

        // The local album and profile entrances show only while their config flags are on and the
        // entrance has not yet been opened; profile also needs mIsUploaded false. Each true result
        // reloads the config from preferences first.
        if (entranceType == "LOCAL_ALBUM" && config.mShowLocalAlbumEntrance &&
            !MemoryEntranceState.isLocalAlbumEntranceOpened()
        ) {
            initConfigIfNeeded()
            return true
        }
        if (entranceType == "PROFILE" && config.mShowProfileEntrance &&
            !MemoryEntranceState.isProfileEntranceOpened() && !config.mIsUploaded
        ) {
            initConfigIfNeeded()
            return true
        }
        // These two types only need a config different from the default, such as one parsed from
        // preferences.
        if ((entranceType == "newTagPage" || entranceType == "appMessage") &&
            config != MemoryActivityConfig.DEFAULT_MEMORY_ACTIVITY_CONFIG
        ) {
            initConfigIfNeeded()
            return true
        }
        return false
    }

    /**
     * 开启对应入口
     */
    @JvmStatic
    fun openMemoryEntrance(memoryEntranceType: String) {
        // Any type other than "LOCAL_ALBUM", including "newTagPage", marks the profile entrance as
        // opened.
        if (memoryEntranceType == "LOCAL_ALBUM") {
            MemoryEntranceState.setLocalAlbumEntranceOpened(true)
        } else {
            MemoryEntranceState.setProfileEntranceOpened(true)
        }
    }

    /**
     * 预下载回忆模版
     */
    @JvmStatic
    fun preDownloadMemoryResource() {
        Logger.info("MemoryResourceManager", "preDownloadMemoryResource")

        // The directory is created first, then a download starts with no listener and index 0. If
        // a task is held, this only re-sends progress. Directory errors are only printed.
        Single.fromCallable { initDirIfNeeded() }
            .subscribeOn(ThreadPools.computationScheduler)
            .observeOn(ThreadPools.trivialScheduler)
            .subscribe({ ThreadUtils.runOnUiThread { downloadMemoryResource(null, 0) } }, { t -> t.printStackTrace() })
    }

    /**
     * 返回占位图地址，没有占位图时为空字符串
     */
    private fun downloadPlaceHolderImageIfNeeded(): Observable<String> {
        // 占位图的规则：
        //     1. 当 config 为空，用 String.Empty 占位
        //     2. 当 config 不为空，但是 coverUrls(占位图) 为空，使用 String.Empty 占位
        //     3. 当 config 不为空，且 coverUrls 不为空，使用第一个占位图
        return when {
            // With the default config, "" is still emitted, so the chain continues and listeners
            // get an empty path.
            config == MemoryActivityConfig.DEFAULT_MEMORY_ACTIVITY_CONFIG -> {
                Logger.info("MemoryResourceManager", "downloadPlaceHolderImageIfNeeded config is empty")

                Callable {
                    // String.Empty
                    return@Callable ""
                }.let {
                    Observable.fromCallable(it).subscribeOn(ThreadPools.computationScheduler)
                        .map { "" }
                }
            }
            // A config with no cover URLs also yields "".
            CommonUtils.isEmptyCollection(config.mCoverUrls) -> {
                Logger.info(
                    "MemoryResourceManager",
                    "downloadPlaceHolderImageIfNeeded mCoverUrls is empty"
                )

                Callable {
                    // String.Empty
                    return@Callable ""
                }.let {
                    Observable.fromCallable(it).subscribeOn(ThreadPools.computationScheduler)
                        .map { "" }
                }
            }
            else -> {
                // The URL string itself is emitted as the path; nothing is fetched in this step.
                Callable {
                    Logger.info(
                        "MemoryResourceManager",
                        "download placeHolderImageIfNeeded from network:${config.mCoverUrls}"
                    )

                    // 取第一个占位图 url
                     config.mCoverUrls.get(0).url
                }.let {
                    Observable.fromCallable(it).subscribeOn(ThreadPools.computationScheduler)
                        .flatMap { url -> Observable.just(url) }
                }
            }
        }
    }


    /**
     * Called at init and from the positive branches of hasMemoryEntrance.
     */
    private fun initConfigIfNeeded() {
        // A missing or empty preference string keeps the current config, and so does a null parse
        // result.
        config =
            PreferenceHolder.preferences.getString("MemoryActivityConfig", "").takeIf {
                !it.isNullOrEmpty()
            }?.let {
                JsonUtils.fromJson(it, MemoryActivityConfig::class.java)
            } ?: config

        memoryDownloadData.mSeasonAlbumMark = config.mSeasonAlbumMark
        memoryDownloadData.mCaption = config.mTitle
        // Only the first icon URL is copied; with an empty list, mIconPath keeps its previous
        // value.
        if (config.mIconUrls.size > 0) {
            memoryDownloadData.mIconPath = config.mIconUrls[0].url
        }
        Logger.info("MemoryResourceManager", "initConfigIfNeeded memoryDownloadData:$memoryDownloadData")
    }

    /**
     * 初始化回忆文件缓存目录
     */
    private fun initDirIfNeeded(): File {
        Logger.info("MemoryResourceManager", "initDirIfNeeded")

        // The layout is baseDir/<current user id>/.memory_resource_dir_<mSeasonAlbumMark>, so each
        // user and season mark gets its own folder. mkdirs results are only logged.
        val userDir =
            File(SingletonRegistry.get(FileManager::class.java).baseDir, QCurrentUser.ME.id)
                .also { file ->
                    if (!file.exists()) {
                        file.mkdirs().also {
                            Logger.info("MemoryResourceManager", "init user dir ret: $it")
                        }
                    }
                }

        return File(
            userDir,
            ".memory_resource_dir_${config.mSeasonAlbumMark}"
        ).also { file ->
            if (!file.exists()) {
                file.mkdirs().also {
                    Logger.info("MemoryResourceManager", "initDirIfNeeded: ret: $it")
                }
            }
        }.also {
            // Both fields are set on whichever worker thread ran this callable.
            this.memoryResourceDir = it
            this.userDir = userDir
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        Logger.info("MemoryResourceManager", "user logout")

        // Disposing stops delivery from running tasks, while registered listeners stay in the set.
        downloadDisposable?.dispose()
        placeholderDisposable?.dispose()
        music = null
        // With the default config, downloadMemoryResource refuses to start, unless debug is on,
        // until initConfigIfNeeded loads a config again.
        config =
            MemoryActivityConfig.DEFAULT_MEMORY_ACTIVITY_CONFIG
        memoryResourceDir = null
        downloadProgress = 0f
        memoryDownloadData.reset()
        // The reference itself is nulled later, on the UI thread.
        clearDownloadTask()
    }

    /**
     * 监听冷启更新事件，冷启更新完成后延迟预下载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartupUpdateEvent(event: StartupRequestStateEvent) {
        // Only events whose mState equals 2 schedule a pre-download, 2000 ms later on the main
        // handler; other states are ignored.
        if (event.mState == 2) {
            Logger.info("MemoryResourceManager", "startup update")
            ThreadUtils.mainHandler.postDelayed({ preDownloadMemoryResource() }, 2000)
        }
    }

}
