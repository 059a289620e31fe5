/*
 * Shows a two-column staggered grid of photos related to one photo, with header and footer
 * adapters around the paged list, and logs what the user sees. The detail-area impression is
 * logged once, the first time the fragment is both resumed and the visible tab. Each related photo
 * is reported once, either when its item view is attached or when scrolling stops with it on
 * screen. A timer runs only while the fragment is visible and resumed, and onDestroy logs the
 * total. The first comment-enter event refreshes the list.
 */
package app.detail2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.DecoSafeStaggeredLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.post.EventBusHelper
import app.post.PostUtils
import app.helper.CommonHelper
import app.singleton.SingletonRegistry
import app.business.KtvMusicUtil
import app.page.PageListLogger
import app.page.RecyclerPageAdapter
import app.page.tab.RecyclerFragment
import j.a.a.paging.PagedList
import app.log.DurationTimer
import app.photo.PhotoLogger
import app.log.ServiceWarmup
import app.log.event.TaskEventBuilder
import app.framework.network.NetworkUtils
import mvps.presenter.PresenterManager
import app.inject.InjectorProvider
import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam
import com.smile.gifmaker.R
import com.smile.gifshow.annotation.provider.annotation.Provider
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.detail.related.DetailAndCommentDialog.EnterEvent
import com.yxcorp.gifshow.detail.related.RelatedPhotoGridLayoutManager
import com.yxcorp.gifshow.detailbase.PhotoDetailParam
import com.yxcorp.gifshow.entity.QPhoto
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels

class SimilarPhotoFragment : RecyclerFragment<QPhoto>(), InjectorProvider {
    /**
     * Holds the "source" argument, or an empty string when it is missing, and is sent with the
     * detail-area impression.
     */
    private lateinit var source: String

    private lateinit var photo: QPhoto

    private var detailParam: PhotoDetailParam? = null

    private var bizParam: ThanosDetailBizParam? = null

    private var darkMode = false

    /**
     * Mirrors the last visibility hint. It is set before the resumed check, so onResume can start
     * timing later.
     */
    private var isUserVisible = false

    private var hasLoggedImpressionArea = false

    /**
     * Becomes true on the first EnterEvent and never goes back to false.
     */
    private var hasEnteredComment = false

    private val durationTimer = DurationTimer()

    /**
     * Both scroll and attach reporting share this set, so each photo id is reported at most once
     * whichever listener sees it first.
     */
    private val reportedPhotoIds = LinkedHashSet<String>()
    /**
     * Every reported id is added here in report order.
     */
    private val extraPhotoIds = LinkedHashSet<String>()

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = this.recyclerView
        // The listeners are lazy, so the same instances are added here and removed in
        // onDestroyView.
        recyclerView.addOnScrollListener(scrollListener.value)
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener.value)

        // A 4dp gap, converted to pixels, between grid items.
        recyclerView.addItemDecoration(GridSpaceItemDecoration(KtvMusicUtil.dpToPx(view.context, 4f).toInt()))
        // darkMode was read in onCreate, which runs before this, so both adapters get the current
        // theme.
        adapterWrapper.addAdapter(SimilarHeaderAdapter(this, darkMode))
        adapterWrapper.addAdapterToGroup(SimilarFooterAdapter(this, darkMode), adapterWrapper.footerGroup)

        val tabIndex = arguments?.getInt("tab_index", 0)
        // The grid scrolls only when tab_index equals the SIMILAR id. The cast throws when the
        // layout manager is missing or of another type.
        tabIndex.takeIf {
            DetailTabType.SIMILAR.id == it
        }?.let {
            recyclerView.layoutManager?.let { layoutManager -> (layoutManager as RelatedPhotoGridLayoutManager).scrollable = true } ?: throw NullPointerException("null cannot be cast to non-null type com.yxcorp.gifshow.detail.related.RelatedPhotoGridLayoutManager")
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two spans in the vertical orientation. Items may move between spans to close gaps.
        return RelatedPhotoGridLayoutManager(2, 1).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            (this as DecoSafeStaggeredLayoutManager).b = this@SimilarPhotoFragment.recyclerView
        }
    }

    override fun onCreateAdapter(): RecyclerPageAdapter<QPhoto> {
        // The adapter and the page list are both built around the photo, so onCreate must have set
        // it first.
        return SimilarPhotoAdapter(this, getPhoto())
    }

    override fun createListLogger(): PageListLogger {
        return SimilarListLogger(this, this)
    }

    override fun onCreatePageList(): PagedList<*, QPhoto> {
        return SimilarPhotoPageList(getPhoto())
    }

    override fun getLayoutResId(): Int = 2131496377

    override fun getRecyclerViewId(): Int = R.id.similar_recycler_view

    override fun createPresenters(): PresenterManager {
        return super.createPresenters().apply {
            add(ItemScrollPresenter())
        }
    }

    override fun getPageId(): Int = 138

    override fun getObjectByTag(obj: String?): Any? {
        // Only the "provider" tag yields a provider, and any other tag gives null.
        return if (obj == "provider") {
            SimilarPhotoFragmentProvider()
        } else {
            null
        }
    }

    override fun getObjectsByTag(tag: String?): MutableMap<Class<*>, Any?> {
        // Assumes the superclass returns a HashMap. For any tag but "provider", this class is
        // still added to the map with a null value.
        val objectsByTag = super.getObjectsByTag(tag) as HashMap<Class<*>, Any?>
        if (tag == "provider") {
            objectsByTag[SimilarPhotoFragment::class.java] = SimilarPhotoFragmentProvider()
        } else {
            objectsByTag[SimilarPhotoFragment::class.java] = null
        }
        return objectsByTag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = arguments
        // The first branch is always taken, so the photo comes from "qphoto". The non-null
        // assertion throws when it is missing.
        photo = (if (QPhoto::class.java === QPhoto::class.java) {
            extras?.let { Parcels.unwrap<QPhoto>(it.getParcelable<Parcelable>("qphoto")) }
        } else if (PhotoDetailParam::class.java === QPhoto::class.java) {
            extras?.let { Parcels.unwrap<QPhoto>(it.getParcelable<Parcelable>("qphoto_detail_param")) }
        } else {
            null
        })!!
        source = extras?.getString("source") ?: ""
        // Taken from "qphoto_detail_param" and required in the same way.
        detailParam = (if (QPhoto::class.java === PhotoDetailParam::class.java) {
            extras?.let { Parcels.unwrap<PhotoDetailParam>(it.getParcelable<Parcelable>("qphoto")) }
        } else if (PhotoDetailParam::class.java === PhotoDetailParam::class.java) {
            extras?.let { Parcels.unwrap<PhotoDetailParam>(it.getParcelable<Parcelable>("qphoto_detail_param")) }
        } else {
            null
        })!!

        val thanosDetailBizParam = ThanosDetailBizParam.getBizParamFromBundle(extras)
        // The recommend depth is one deeper than the bundle's value. For example, 2 in the bundle
        // gives 3 here.
        thanosDetailBizParam.thanosRecommendDepth = thanosDetailBizParam.thanosRecommendDepth + 1
        bizParam = thanosDetailBizParam

        darkMode = NetworkUtils.isDarkMode()

        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        recyclerView.removeOnScrollListener(scrollListener.value)
        recyclerView.removeOnChildAttachStateChangeListener(attachStateListener.value)
        super.onDestroyView()
    }

    override fun refreshOnEnter() {
        // A refresh happens only after the comment area has been entered.
        if (this.hasEnteredComment) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(event: EnterEvent) {
        // Only the first EnterEvent triggers a refresh, and later ones just keep the flag set.
        val temp = this.hasEnteredComment
        this.hasEnteredComment = true

        if (!temp) {
            refreshOnEnter()
        }
    }

    override fun onResume() {
        super.onResume()
        // Timing resumes only when this tab is the one in view.
        if (isUserVisible) {
            durationTimer.start()
            logDetailArea()
        }
    }

    override fun onPause() {
        super.onPause()
        // Time spent paused is not counted. onResume starts the timer again if still visible.
        durationTimer.pause()
    }

    override fun onDestroy() {
        // Cleared before teardown so a later instance of the fragment logs the impression again.
        hasLoggedImpressionArea = false

        super.onDestroy()
        // Pausing adds any running interval before the total is read. The duration is logged only
        // when hosted by a GifshowActivity.
        durationTimer.pause()
        val duration = durationTimer.getDuration()
        (activity as? GifshowActivity)?.let { gifshowActivity ->
            TaskEventBuilder(3, 0).also {
                it.elementPackage = arrayOf("duration" to duration).let { params ->
                    DetailLogUtils.buildElementPackage("DETAIL_AREA_DURATION", 18, params)
                }
            }.also {
                it.contentPackage = DetailLogUtils.defaultContentPackage
                SingletonRegistry.get(ServiceWarmup::class.java).logEvent("", it, gifshowActivity)
            }
        }
        EventBusHelper.unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Stored before the resumed check, so a hint that arrives before onResume still counts
        // there.
        isUserVisible = isVisibleToUser

        super.setUserVisibleHint(isVisibleToUser)

        if (!isResumed) {
            return
        }
        // While resumed, becoming visible starts the timer and logs the impression, and becoming
        // hidden stops timing.
        if (isVisibleToUser) {
            durationTimer.start()
            logDetailArea()
        } else {
            durationTimer.pause()
        }
    }

    private fun logDetailArea() {
        // The flag makes the impression log once per instance, even though both onResume and
        // setUserVisibleHint call this.
        if (hasLoggedImpressionArea) {
            return
        }
        (activity as? GifshowActivity)?.let {
            DetailLogUtils.logShowEventWithParams(it, getPhoto(), "DETAIL_AREA", arrayOf("source" to source))
        }
        hasLoggedImpressionArea = true

        // Also sends a recommendation log for the main photo with its list load sequence id.
        photo.also {
            val fontListId = PostUtils.getPhotoListLoadSequenceId(it)
            val fontPhotoReportLog = CommonHelper.buildPhotoExtra(it).also { record ->
                record.kind = 22
                record.stage = 2
            }
            PostUtils.reportRecoLog("ks-reco-zt", 25, fontListId, fontPhotoReportLog)
        }
    }

    /**
     * Called once per photo id. It records the id, tells PhotoLogger, logs a show event that pairs
     * the host photo with the shown one, and sends a recommendation log.
     */
    private fun showSimilarPhoto(photo: QPhoto) {
        val fontLoadSequenceID = photo.listLoadSequenceID
        extraPhotoIds.add(photo.photoId)
        PhotoLogger.instance.onPhotoShown(photo)

        (activity as? GifshowActivity)?.let {
            val fontExtra = SimilarPhotoShowParams(photo)
            DetailLogUtils.logShowEvent(it, getPhoto(), "SIMILAR_PHOTO_SHOW", fontExtra)
        }

        val fontPhotoReportLog = CommonHelper.buildPhotoExtra(photo).also {
            it.kind = 1
            it.stage = 2
        }
        PostUtils.reportRecoLog("ks-reco-zt", 25, fontLoadSequenceID, fontPhotoReportLog)
    }

    @Provider
    fun getPhoto(): QPhoto {
        return photo
    }

    // Reports the photos that are on screen once scrolling stops
    private val scrollListener = lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only idle states are handled, so visible items are checked once each time a
                // scroll settles, not on every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                for (index in 0 until recyclerView.childCount) {
                    // Children without a QPhoto tag are skipped.
                    val photo = recyclerView.getChildAt(index).tag as? QPhoto ?: continue
                    if (reportedPhotoIds.add(photo.photoId)) {
                        showSimilarPhoto(photo)
                    }
                }
            }
        }
    }

    // Reports a photo the first time its item view is attached
    private val attachStateListener = lazy {
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Views without a QPhoto tag are ignored. The shared set makes repeated attaches,
                // such as recycling back into view, report nothing new.
                val photo = view.tag as? QPhoto ?: return
                if (reportedPhotoIds.add(photo.photoId)) {
                    showSimilarPhoto(photo)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        }
    }
}
