/*
 * Shows a music-station carousel built from a header item's play lists and keeps it tied to the
 * host page's lifecycle and to music tag events. onBind registers for EventBus, builds one feed
 * per play list whose first cover has an entity, then prepares the carousel and wires its
 * listeners. onBind also picks the default drawable and the bottom bar's visibility by sheet mode.
 * onUnbind undoes these steps in reverse, and a foreign MusicTagEvent pauses the carousel when its
 * state is 1. Positions in the carousel map back to play lists through playListAt, which applies
 * the same filter.
 */
package app.music.station.entrance

import android.view.View
import com.smile.gifmaker.R
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.kuaishou.android.model.feed.ImageFeed
import com.kuaishou.android.model.feed.VideoFeed
import com.kwai.framework.model.feed.BaseFeed
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.feature.carousel.CarouselAdapter
import app.ui.finder.FinderPresenter
import com.yxcorp.gifshow.log.MusicStationLogger
import com.yxcorp.gifshow.music.carouselview.CarouselLayout
import com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin
import app.page.tab.BaseFragment
import app.page.tab.RecyclerFragment
import com.yxcorp.plugin.tag.model.TagInfo
import app.music.event.MusicTagEvent
import com.yxcorp.plugin.tag.music.v2.HeaderData
import app.music.station.MusicStationStat
import com.yxcorp.plugin.tag.playlist.PlayListModel
import app.availability.PluginManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicStationEntrancePresenter : FinderPresenter() {
    val mTagInfo: TagInfo by bind("TagInfo")
    val mOriginItem: HeaderData by bind(null)
    val mPageForLog: BaseFragment by bind("PageForLog")

    private val mCarouselLayout: CarouselLayout by bindViewById(R.id.carousel)
    private val mRootView: View by bindViewById(R.id.music_station_entrance_layout)
    private val mStationBottomLayout: View by bindViewById(R.id.music_station_bottom_layout)

    private var carouselController: CarouselAdapter? = null
    private val stateObserver = Observer<Int> { }
    private val scrollCallback = ScrollCallback()
    private var needRefresh = false

    override fun onBind() {
        // EventBus throws if the same subscriber registers twice, so rebinding goes through this
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // the entrance is only shown when there are at least three play lists
        val playSize = mOriginItem.playListModel?.mPlayLists?.getOrNull(2)
        // This only checks that the raw list has a third element; entries without a usable cover
        // are dropped later.
        if (playSize == null) {
            mRootView.visibility = View.GONE
            return
        }
        mRootView.visibility = View.VISIBLE
        val carouselSource = getCarouselSource(mOriginItem.playListModel) ?: return
        // The filtered count decides here: with four play lists of which two lack a cover entity,
        // the source has 2 feeds and the entrance is hidden.
        if (carouselSource.size < 3) {
            mRootView.visibility = View.GONE
            return
        }
        // Each listener is attached before prepare(), and a new controller is created on every
        // bind, replacing the field.
        val carouselController = CarouselAdapter(mCarouselLayout, carouselSource, mPageForLog)
        this.carouselController = carouselController
        carouselController.onPageSelectListener = pageSelectListener
        carouselController.onScrollListener = scrollListener
        carouselController.onStateCallback = PageStateCallback()
        carouselController.onLoadImageListener = carouselListener
        carouselController.prepare()
        (mPageForLog as? RecyclerFragment<*>)?.let {
            it.recyclerView.addOnScrollListener(scrollCallback)
        }
        // The observer is tied to the page's lifecycle; onUnbind removes it explicitly before
        // destroying the controller.
        carouselController.state?.observe(mPageForLog, stateObserver)
        // Sheet mode and normal mode each set a different default drawable; only normal mode shows
        // the bottom bar and makes it open the sheet.
        if (mOriginItem.isSheetMode) {
            resources?.let {
                val drawable = it.getDrawable(R.drawable.arg_res_0x7f0803ac)
                if (drawable != null) {
                    carouselController.setDefaultDrawable(drawable)
                }
            }
            mStationBottomLayout.visibility = View.GONE
        } else {
            resources?.let {
                val drawable = it.getDrawable(R.drawable.arg_res_0x7f0803ab)
                if (drawable != null) {
                    carouselController.setDefaultDrawable(drawable)
                }
            }
            mStationBottomLayout.visibility = View.VISIBLE
            mStationBottomLayout.setOnClickListener(ClickCallback())
        }
        // In the play list returned here the first cover has a non-null entity, so mCovers?.get(0)
        // cannot fail on an empty cover list.
        val shownPlayList = playListAt(mCarouselLayout.currentItem)
        MusicStationLogger.logEntranceShow(
            shownPlayList?.mId,
            shownPlayList?.mName,
            mCarouselLayout.currentItem,
            shownPlayList?.mCovers?.get(0)?.userId,
            shownPlayList?.mCovers?.get(0)?.entity
        )
    }

    /**
     * Uses the same skip rule as getCarouselSource, so carousel positions line up with play lists:
     * for lists [A, B without covers, C], position 1 gives C.
     */
    private fun playListAt(position: Int) = mOriginItem.playListModel?.mPlayLists
        ?.filter { it.mCovers?.getOrNull(0)?.entity != null }?.getOrNull(position)

    /**
     * Returns null only when the model or its play list is null; an empty play list gives an empty
     * list.
     */
    private fun getCarouselSource(playListModel: PlayListModel?): List<BaseFeed>? {
        playListModel?.mPlayLists?.let {
            val photos = mutableListOf<BaseFeed>()
            for (element in it) {
                val song = element.mCovers?.getOrNull(0)
                if (song != null) {
                    // A VideoFeed or ImageFeed entity has the play list name written into its
                    // caption.
                    if (song.entity is VideoFeed) {
                        (song.entity as VideoFeed).mCommonMeta.mCaption = element.mName
                    } else {
                        (song.entity as? ImageFeed)?.mCommonMeta?.mCaption = element.mName
                    }
                    // A cover whose entity is null adds nothing, which is why carousel positions
                    // can differ from raw play list indexes.
                    song.entity?.let { photos.add(it) }
                }
            }
            return photos
        }
        return null
    }

    override fun onUnbind() {
        // pause the carousel if it is still playing
        if (carouselController?.state?.value == 1) {
            carouselController?.pause()
            MusicStationStat.report("OutFocus", mCarouselLayout.currentItem,
                playListAt(mCarouselLayout.currentItem), mTagInfo)
        }
        (mPageForLog as? RecyclerFragment<*>)?.let {
            // Removes the same ScrollCallback instance that onBind added, so repeated binds do not
            // stack listeners.
            it.recyclerView.removeOnScrollListener(scrollCallback)
        }
        carouselController?.apply {
            state?.removeObserver(stateObserver)
            destroy()
        }
        // The check mirrors the one in onBind, so unbinding a presenter that never registered does
        // not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private var pageSelectListener = object : CarouselAdapter.OnPageSelectListener {
        override fun onPageSelected(index: Int) {
        }

        override fun onPageScrolled(toIndex: Int) {
        }
    }

    private var scrollListener = object : CarouselAdapter.OnScrollListener {
        override fun onScrollStart(currentItem: Int) {
            // Reports "StartOver" with the layout's current position and its play list.
            MusicStationStat.report("StartOver", mCarouselLayout.currentItem,
                playListAt(mCarouselLayout.currentItem), mTagInfo)
        }

        override fun onScrollEnd(currentItem: Int) {
        }

    }

    private var carouselListener = object : CarouselAdapter.OnLoadImageListener {
        override fun onLoadImage(view: ImageView, feed: BaseFeed) {
        }
    }

    class PageStateCallback : CarouselAdapter.OnStateCallback {

        override fun onResume() {
        }

        override fun onPause() {
        }

    }

    inner class ClickCallback : View.OnClickListener {
        override fun onClick(v: View?) {
            openMusicSheet()
        }
    }

    /**
     * Has no overrides, so the scroll listener added to the recycler view does nothing.
     */
    inner class ScrollCallback : RecyclerView.OnScrollListener()

    fun openMusicSheet() {
        val currentItem = mCarouselLayout.currentItem
        val musicStationPlugin = PluginManager.get(MusicStationPlugin::class.java)
        /**
         * The sheet opens from the entrance's bar, shown outside sheet mode, for the first cover's
         * photo and the play list at the current position.
         */
        if (!mOriginItem.isSheetMode) {
            // Requires the host activity to be a GifshowActivity; the cast throws otherwise.
            val gifshowActivity = getActivity() as GifshowActivity
            musicStationPlugin.openMusicSheetActivityForMusicTag(
                gifshowActivity,
                playListAt(currentItem)?.mCovers?.get(0)?.photoId,
                playListAt(currentItem)?.mId,
                musicStationPlugin.getMusicTagV2PageType(),
                null
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MusicTagEvent) {
        // ignore events posted by this presenter itself
        if (event.source == "MusicStationEntrancePresenter") return
        // Every event that passes the source check clears the flag, whatever the carousel state.
        needRefresh = false
        // A null controller or state value skips the pause; only state 1 pauses and reports
        // "OtherPlay".
        carouselController?.state?.value?.let {
            if (it == 1) {
                carouselController?.pause()
                MusicStationStat.report("OtherPlay", mCarouselLayout.currentItem,
                    playListAt(mCarouselLayout.currentItem), mTagInfo)
            }
        }

    }

}
