/*
 * Binds one list card that shows a piece of music with a rotating carousel of its demo photos, its
 * cover, name, author and an optional rank badge, and reports views, plays and clicks to
 * MusicStationStat. onBind builds a CarouselAdapter over the item's demo photos, attaches the
 * page, item and click listeners, starts the carousel and observes its play-state LiveData. When
 * the host page is a RecyclerFragment, a scroll listener restarts the carousel each time scrolling
 * stops with this card judged central. Once a card starts playing it posts a MusicTagEvent, and
 * any other registered card whose id differs stops its own playback. onUnbind undoes the bind: it
 * stops playback if playing, detaches the observer and scroll listener, releases the adapter and
 * unregisters from EventBus.
 */
package app.music.station.entrance

import android.graphics.Rect
import com.smile.gifmaker.R
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.framework.model.feed.BaseFeed
import com.kwai.library.widget.specific.misc.SpectrumView
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.image.KwaiImageView
import com.yxcorp.gifshow.music.carouselview.CarouselLayout
import app.page.tab.BaseFragment
import app.page.tab.RecyclerFragment
import com.yxcorp.plugin.tag.model.MusicTagNewRecommend
import com.yxcorp.plugin.tag.model.TagInfo
import app.main.core.music.widget.ImageDisplayOptions
import com.yxcorp.gifshow.feature.carousel.CarouselAdapter
import app.ui.finder.FinderPresenter
import app.music.event.MusicTagEvent
import app.music.station.MusicStationStat
import app.utility.ScreenUtils
import app.feed.util.FeedInfo
import biz.util.FileUtil
import app.inject.InjectorProvider
import app.inject.ValueHolder
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MusicTagCarouselCard : FinderPresenter(), InjectorProvider {
    /**
     * Becomes true once this card has posted its MusicTagEvent. Another card's event resets it, so
     * the next play announces itself again.
     */
    private var hasPlayed = false
    /**
     * Set only when the host page is a RecyclerFragment. It is later used to remove the scroll
     * listener and by isCarouselCenterVisible; when it is null, the centering check falls back to
     * the on-screen test alone.
     */
    private var recyclerView: RecyclerView? = null
    private var carouselAdapter: CarouselAdapter? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    @Inject("ADAPTER_POSITION")
    @JvmField
    var adapterPosition: ValueHolder<Int>? = null
    val mTagInfo: TagInfo by TagInfoDelegate(this, "TagInfo")
    val mOriginItem: MusicTagNewRecommend by OriginItemDelegate(this, null)
    val mPageForLog: BaseFragment by PageForLogDelegate(this, "PageForLog")
    val mRootView: View by findViewByIdLegacy(R.id.root_view)
    val mCarouselLayout: CarouselLayout by findViewByIdLegacy(R.id.carousel_view)
    val mMusicCover: KwaiImageView by findViewByIdLegacy(R.id.music_cover)
    val mSpectrumContainer: RelativeLayout by findViewByIdLegacy(R.id.spectrum_container)
    val mSpectrumView: SpectrumView by findViewByIdLegacy(R.id.spectrum_view)
    val mMusicName: TextView by findViewByIdLegacy(R.id.music_name)
    val mMusicAuthor: TextView by findViewByIdLegacy(R.id.music_author)
    val mRankRootView: View by findViewByIdLegacy(R.id.rank_root_view)
    val mRankView: TextView by findViewByIdLegacy(R.id.rank)
    val mPhotoNumView: TextView by findViewByIdLegacy(R.id.entrance_num)
    val mBottomLayout: View by findViewByIdLegacy(R.id.entrance_bottom_layout)
    val mKaraokeIcon: View by findViewByIdLegacy(R.id.karaoke_icon)

    /**
     * Play state 1 counts as playing. Every other value hides the spectrum and runs the reset
     * hook.
     */
    private val mPlayStateObserver = Observer<Int> { playState ->
        if (playState == 1) {
            mSpectrumContainer.visibility = View.VISIBLE
            onPlayStarted()
            if (!hasPlayed) {
                EventBus.getDefault().post(MusicTagEvent(getMusicIdPrefix() + mOriginItem.music?.id, 0))
                hasPlayed = true
            }
            // The adapter is set here because this observer is attached only to that adapter's
            // LiveData.
            MusicStationStat.reportPhotoAction(carouselAdapter!!.currentFeed, mCarouselLayout.currentItem, getAdapterPosition(), getLogPageName(), "Play", mTagInfo, mOriginItem.music)
        } else {
            mSpectrumContainer.visibility = View.GONE
            onPlayReset()
        }
    }
    private var pageChangeListener = object : CarouselAdapter.PageChangeListener {
        override fun didScrollToPage(adapter: CarouselAdapter) {
            // Every page flip in the carousel logs an exposure of the newly shown feed.
            MusicStationStat.reportPhoto(adapter.currentFeed, mCarouselLayout.currentItem, getAdapterPosition(), getLogPageName(), mTagInfo, mOriginItem.music)
        }
    }
    var itemStateListener = object : CarouselAdapter.ItemStateListener {
        override fun onEnterView(i: Int, feed: BaseFeed?) {
            if (feed != null) {
                // Marking the feed lets the initial report in onBind skip feeds already
                // logged.
                FeedInfo.setShowLogged(feed)
            }
        }

        override fun onLeaveView(i: Int, feed: BaseFeed?) {
        }
    }
    private var itemClickListener = object : CarouselAdapter.ItemClickListener {
        override fun onItemClicked(adapter: CarouselAdapter?) {
            // Clicks are logged under the page name with "PhotoDetail" prepended, the same as taps
            // on the photo count.
            MusicStationStat.reportPhoto(carouselAdapter!!.currentFeed, mCarouselLayout.currentItem, getAdapterPosition(), "PhotoDetail" + getLogPageName(), mTagInfo, mOriginItem.music)
        }
    }


    @CallSuper
    override fun onBind() {
        (mPageForLog as? RecyclerFragment<*>)?.let { recyclerView = it.recyclerView }
        // EventBus throws when a subscriber registers twice, so a rebind without an unbind must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val demoPhotos = mOriginItem.demoPhotos
        // Without demo photos nothing below runs, so the cover, texts, rank and listeners keep
        // whatever the view already held.
        if (demoPhotos != null) {
            carouselAdapter = CarouselAdapter(mCarouselLayout, demoPhotos, mPageForLog)
            carouselAdapter!!.pageChangeListener = pageChangeListener
            carouselAdapter!!.itemStateListener = itemStateListener
            carouselAdapter!!.itemClickListener = itemClickListener
            // The subclass hook runs after the listeners are attached and before playback is first
            // started.
            prepareCarousel()
            carouselAdapter!!.start()
            if (mPageForLog is RecyclerFragment<*>) {
                scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Playback restarts only when scrolling comes to rest with this card
                        // chosen by isCarouselCenterVisible. Flings and drags do not restart it.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && isCarouselCenterVisible()) {
                            carouselAdapter?.start()
                        }
                    }
                }
                (mPageForLog as RecyclerFragment<*>).recyclerView.addOnScrollListener(scrollListener!!)
            }
            FileUtil.bindCover(mMusicCover, mOriginItem.music, ImageDisplayOptions.COVER, null, null)
            // The page is the lifecycle owner, so updates stop when the page is destroyed.
            // onUnbind also removes the observer explicitly, for view recycling.
            carouselAdapter?.playStateLiveData?.observe(mPageForLog, mPlayStateObserver)
            mMusicName.text = mOriginItem.music?.mName
            mMusicAuthor.text = mOriginItem.music?.artist
            mOriginItem.music!!.run {
                if (this.mMusicRankModel != null) {
                    // The text reads rank name, then "NO.", then rank number. For the name "Hot"
                    // and the number 12, it becomes "HotNO.12".
                    val rankSpan: SpannableStringBuilder = SpannableStringBuilder(mOriginItem.music?.mMusicRankModel?.mRankName)
                            .append("NO.")
                            .append(mOriginItem.music?.mMusicRankModel?.mRankNum?.toString())
                    val mRankNameLength = mOriginItem.music?.mMusicRankModel?.mRankName?.length
                    if (mRankNameLength != null) {
                        // The constant 3 is the length of "NO.". With "HotNO.12", bold covers 0 to
                        // 8, the 11 dp size covers the name (0 to 3), and the 12 dp size covers
                        // "NO.12" (3 to 8).
                        rankSpan.setSpan(StyleSpan(Typeface.BOLD), 0, mRankNameLength + 3 + (mOriginItem.music?.mMusicRankModel?.mRankNum?.toString()?.length ?: 0), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        rankSpan.setSpan(AbsoluteSizeSpan(11, true), 0, mRankNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        rankSpan.setSpan(AbsoluteSizeSpan(12, true), mRankNameLength, mRankNameLength + 3 + (mOriginItem.music?.mMusicRankModel?.mRankNum?.toString()?.length ?: 0), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    mRankView.text = rankSpan
                    // Taps on the rank badge log the same rank report that the bind itself logs
                    // just below.
                    mRankRootView.setOnClickListener {
                        mOriginItem.music?.mMusicRankModel?.mRankName?.let { MusicStationStat.reportRank(mOriginItem.music, mTagInfo, 1, getAdapterPosition(), "recommend", it) }
                    }
                    mRankRootView.setVisibility(View.VISIBLE)
                    // The rank exposure is logged on every bind in which the rank has a name.
                    mOriginItem.music?.mMusicRankModel?.mRankName?.let { MusicStationStat.reportRank(mOriginItem.music, mTagInfo, 1, getAdapterPosition(), "recommend", it) }
                } else {
                    mRankRootView.setVisibility(View.GONE)
                }
            }

            mKaraokeIcon.visibility = View.GONE
            mPhotoNumView.visibility = View.VISIBLE
            mPhotoNumView.setOnClickListener {
                MusicStationStat.reportPhoto(carouselAdapter!!.currentFeed, mCarouselLayout.currentItem, getAdapterPosition(), "PhotoDetail" + getLogPageName(), mTagInfo, mOriginItem.music)
            }
            // getOrNull guards against a current index outside the photo list. The first shown
            // photo is logged once and then marked, so later binds and onEnterView skip it.
            val currentItem = mOriginItem.demoPhotos.getOrNull(mCarouselLayout.currentItem)
            if (currentItem != null && !FeedInfo.isShowLogged(currentItem)) {
                val photo = mOriginItem.demoPhotos.get(mCarouselLayout.currentItem)
                MusicStationStat.reportPhoto(photo!!, mCarouselLayout.currentItem, getAdapterPosition(), getLogPageName(), mTagInfo, mOriginItem.music)
                FeedInfo.setShowLogged(mOriginItem.demoPhotos.get(mCarouselLayout.currentItem)!!)
            }
        }
    }


    open fun prepareCarousel() {}

    @CallSuper
    override fun onUnbind() {
        // Only active playback is stopped and logged as "OutFocus". Idle or unset states skip
        // straight to cleanup.
        if (carouselAdapter?.playStateLiveData?.value == 1) {
            carouselAdapter!!.stop()
            MusicStationStat.reportPhotoAction(carouselAdapter!!.currentFeed, mCarouselLayout.currentItem, getAdapterPosition(), getLogPageName(), "OutFocus", mTagInfo, mOriginItem.music)
        }
        carouselAdapter?.playStateLiveData?.removeObserver(mPlayStateObserver)
        // The listener is removed from the RecyclerView that was captured in onBind, and the field
        // is cleared so that a later unbind does nothing here.
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        carouselAdapter?.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(musicTagEvent: MusicTagEvent) {
        // The card's own event carries its own id and is ignored. Only events from other music
        // reset the flag and may stop playback.
        if (musicTagEvent.musicId != getMusicIdPrefix() + mOriginItem.music?.id) {
            hasPlayed = false
            // A null value means no adapter, or no state posted yet, so there is nothing to stop.
            if (carouselAdapter?.playStateLiveData?.value == null) return
            if (carouselAdapter?.playStateLiveData?.value == 1) {
                carouselAdapter?.stop()
                MusicStationStat.reportPhotoAction(carouselAdapter!!.currentFeed, mCarouselLayout.currentItem, getAdapterPosition(), getLogPageName(), "OtherPlay", mTagInfo, mOriginItem.music)
            }
        }
    }

    // True when the card crosses the screen's vertical center; near the end of the list,
    // where the list can no longer scroll, the second-to-last item takes over instead.
    fun isCarouselCenterVisible(): Boolean {
        val viewRoot = mRootView
        val visibleRect = Rect()
        viewRoot.getGlobalVisibleRect(visibleRect)
        val mScreenCenter: Int = ScreenUtils.getScreenHeight(viewRoot.context) / 2
        // The card counts as centered when its visible rect, in window coordinates, spans the line
        // at half the screen height.
        val flag = visibleRect.top <= mScreenCenter && visibleRect.bottom >= mScreenCenter

        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        var bool = false
        if (layoutManager != null) {
            val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // This is true when the list is scrolled to its end, that is, when the last adapter
            // position is visible.
            if (findLastVisibleItemPosition == layoutManager.itemCount - 1) bool = true
        }

        val pos: Int = getAdapterPosition()
        val itemCount: Int? = recyclerView?.adapter?.itemCount

        // Without a RecyclerView both positions are -1. Since the end flag is then false, the
        // result reduces to the centering test.
        val bottomLastSecondPos = itemCount?.minus(3) ?: -1
        val bottomLastPos = itemCount?.minus(2) ?: -1
        // At the end of the list, the item at itemCount - 2 wins and the one at itemCount - 3
        // loses. With 10 items and the list at its end, position 8 returns true even when off
        // center, and position 7 returns false even when centered.
        return (flag && !(bool && pos == bottomLastSecondPos)) || (bool && pos == bottomLastPos)
    }


    open fun onPlayStarted() {}

    open fun onPlayReset() {}

    /**
     * Falls back to -1 when no position value was injected.
     */
    fun getAdapterPosition(): Int = adapterPosition?.get() ?: -1

    open fun getLogPageName() = "" // page name passed to the stat reports

    open fun getMusicIdPrefix() = "" // prefix of the id compared with MusicTagEvent

    override fun getObjectByTag(tag: String): Any? {
        // Any tag other than "injector" yields null. Each call creates a new
        // MusicTagCarouselInjector.
        return if ("injector" == tag) MusicTagCarouselInjector() else null
    }

    override fun getObjectsByTag(tag: String): MutableMap<Class<*>, Any?> {
        // The map always holds exactly one entry, keyed by this class. Its value is a new injector
        // for "injector" and null for any other tag.
        val objMap = mutableMapOf<Class<*>, Any?>()
        if ("injector" == tag) {
            objMap[MusicTagCarouselCard::class.java] = MusicTagCarouselInjector()
            return objMap
        }
        objMap[MusicTagCarouselCard::class.java] = null
        return objMap
    }
}
