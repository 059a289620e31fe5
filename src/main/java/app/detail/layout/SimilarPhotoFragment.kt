/*
 * Shows a two-column staggered grid of photos related to the photo passed in the arguments, paged
 * by SimilarPhotoPageList. onCreate unwraps the arguments and registers on the event bus.
 * onViewCreated attaches listeners, spacing and page adapters, and onDestroyView detaches the
 * listeners. setUserVisibleHint, onResume and onPause drive a duration timer and a one-time
 * area-show log, and onDestroy logs the total time. The first comment-dialog enter event triggers
 * a list refresh.
 */
package app.detail.layout

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.detail.GameSwipeHintPresenter
import app.log.DurationTimer
import app.log.PhotoLogger
import app.log.event.TaskEventBuilder
import j.a.a.paging.PagedList
import app.recycler.RecyclerLogger
import app.page.RecyclerPageAdapter
import app.page.tab.RecyclerFragment
import app.ui.util.DisplayUtils
import app.post.EventBusHelper
import app.util.RecoLogUtils
import com.smile.gifshow.annotation.provider.annotation.Provider
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaRelatedPhotoGridLayoutManager
import com.yxcorp.gifshow.detailbase.PhotoDetailParam
import com.yxcorp.gifshow.entity.QPhoto
import app.helper.CommonHelper
import app.inject.InjectorProvider
import framework.network.NetworkUtils
import mvps.presenter.PresenterManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels

class SimilarPhotoFragment : RecyclerFragment<QPhoto>(), InjectorProvider {

    /**
     * Gains the id of each photo passed to onPhotoClicked.
     */
    private val shownPhotoIds = mutableSetOf<String>()
    /**
     * Lazy, so one instance is created on first use, and the same object is later removed in
     * onDestroyView.
     */
    private val scrollListener by lazy { SimilarPhotoScrollListener(this) }
    private val attachStateListener by lazy { SimilarPhotoAttachStateListener(this) }
    private val loggedIds = mutableSetOf<String>()

    /**
     * Set in onCreate. createPageList and createAdapter read it, so they must not run before
     * onCreate.
     */
    @get:Provider
    lateinit var mPhoto: QPhoto

    private lateinit var mSource: String
    private var detailParam: PhotoDetailParam? = null
    private var logEnabled = false

    /**
     * visibleToUser records the latest visibility hint. areaShown limits the area-show log to
     * once. commentEntered records that the comment dialog was opened.
     */
    private var visibleToUser = false
    private var areaShown = false
    private var commentEntered = false

    private val durationTimer = DurationTimer()

    override fun getLayoutResId(): Int = R.layout.similar_photo_fragment

    override fun createPageList(): PagedList<*, QPhoto> = SimilarPhotoPageList(mPhoto)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Lays out SPAN_COUNT vertical columns and allows items to move between spans to fill
        // gaps.
        return NasaRelatedPhotoGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            b = recyclerView
        }
    }

    override fun createAdapter(): RecyclerPageAdapter<QPhoto> = SimilarPhotoAdapter(this, mPhoto)

    override fun createLogger(): RecyclerLogger? = SimilarPhotoLogger(this, this)

    override fun onCreatePresenter(): PresenterManager {
        return super.onCreatePresenter().apply { add(SimilarPhotoLocationPresenter()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are wrapped parcels and must be present
        mPhoto = Parcels.unwrap<QPhoto>(arguments?.getParcelable("qphoto"))!!
        // A missing source argument falls back to an empty string.
        mSource = arguments?.getString("source") ?: ""
        detailParam = Parcels.unwrap<PhotoDetailParam>(arguments?.getParcelable("qphoto_detail_param"))!!
        // Network availability is sampled once here and passed to both page adapters in
        // onViewCreated.
        logEnabled = NetworkUtils.isAvailable()
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        // Reset so the area-show log could fire again for a fresh show.
        areaShown = false
        super.onDestroy()
        // The timer is stopped before reading elapsed time, so the logged duration covers only the
        // visible periods between starts and stops.
        durationTimer.stop()
        val duration = durationTimer.elapsedTime()
        (activity as? GifshowActivity)?.let { activity ->
            val event = TaskEventBuilder(3, 0)
            event.photoPackage = GameSwipeHintPresenter.buildPhotoPackage(mPhoto)
            event.elementPackage = buildElementPackage("SIMILAR_PHOTO_AREA_DURATION", 18,
                arrayOf("duration" to duration))
            activity.logEvent(event, "")
        }
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnChildAttachStateChangeListener(attachStateListener)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(event: NasaDetailAndCommentDialog.EnterEvent) {
        // Only the first EnterEvent triggers loadIfCommented. Later events leave the flag true and
        // do nothing.
        val hadEntered = commentEntered
        commentEntered = true
        if (!hadEntered) loadIfCommented()
    }

    override fun onResume() {
        super.onResume()
        // If the fragment was already visible when it resumed, timing restarts. logAreaShow
        // returns early once it has logged.
        if (visibleToUser) {
            durationTimer.start()
            logAreaShow()
        }
    }

    override fun onPause() {
        super.onPause()
        durationTimer.stop()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener)
        val spacing = DisplayUtils.dpToPx(view.context, 4f).toInt()
        recyclerView.addItemDecoration(SpaceItemDecoration(spacing))
        pagePresenter.addAdapter(SimilarPhotoItemListener(this, logEnabled))
        // The log listener is inserted at the presenter's insertIndex, while the item listener is
        // appended.
        pagePresenter.addAdapter(SimilarPhotoLogListener(this, logEnabled), pagePresenter.insertIndex)

        // With no arguments tabIndex is null, so it can never match the similar tab id.
        val tabIndex = arguments?.getInt("tab_index", 0)
        if (tabIndex == RelatedTabType.SIMILAR.id) {
            (recyclerView.layoutManager as NasaRelatedPhotoGridLayoutManager).startsOnSimilarTab = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The flag is stored even when not resumed, so that onResume can start timing later. The
        // timer is toggled here only while resumed.
        this.visibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        if (!isResumed) return
        if (isVisibleToUser) {
            durationTimer.start()
            logAreaShow()
        } else {
            durationTimer.stop()
        }
    }

    override fun placeholderId() = R.id.similar_photo_header_placeholder

    override fun loadIfCommented() {
        // Refreshes only after the comment dialog has been entered at least once.
        if (commentEntered) refreshList()
    }

    fun logAreaShow() {
        // Logs the card show, then a reco event with kind 22 and stage 2, at most once until
        // onDestroy resets the flag.
        if (areaShown) return
        (activity as? GifshowActivity)?.let { activity ->
            logShowEvent(activity, mPhoto, "SIMILAR_PHOTO_AREA_CARD", arrayOf("source" to mSource))
        }
        areaShown = true
        RecoLogUtils.logRecoEvent("ks-reco-zt", 25, RecoLogUtils.getListLoadSequenceId(mPhoto), CommonHelper.buildPhotoExtra(mPhoto).also {
            it.kind = 22
            it.stage = 2
        })
    }

    fun onPhotoClicked(q: QPhoto) {
        // Records the click, logs it to PhotoLogger and the activity, and logs a reco event with
        // kind 1 and stage 2 using the clicked photo's own list load sequence id.
        shownPhotoIds += q.photoId
        PhotoLogger.instance.logClick(q)
        (activity as? GifshowActivity)?.let { activity ->
            logClickEvent(activity, mPhoto, "SIMILAR_PHOTO_CARD", PhotoClickCallback(q))
        }
        val listId = q.listLoadSequenceID
        RecoLogUtils.logRecoEvent("ks-reco-zt", 25, listId, CommonHelper.buildPhotoExtra(q).also {
            it.kind = 1
            it.stage = 2
        })
    }

    override fun getPageId(): Int = 138

    override fun getObjectByTag(tag: String): Any? {
        if (tag == "provider") return PhotoProvider()
        return null
    }

    override fun getObjectsByTag(tag: String): MutableMap<Class<*>, Any?> {
        // Reuses the superclass map and adds this class as a key, mapped to a new PhotoProvider
        // for "provider" and to null otherwise.
        val map = super.getObjectsByTag(tag) as HashMap<Class<*>, Any?>
        if (tag == "provider") map[SimilarPhotoFragment::class.java] = PhotoProvider()
        else map[SimilarPhotoFragment::class.java] = null
        return map
    }

    companion object {
        /**
         * Column count passed to the staggered grid layout manager.
         */
        const val SPAN_COUNT = 2
    }
}
