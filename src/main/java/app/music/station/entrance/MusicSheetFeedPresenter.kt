/*
 * Shows one feed row holding a carousel of a recommendation's demo photos, and hides the row when
 * there is no third photo. onBind registers for event-bus events, builds a CarouselAdapter wired
 * to three callbacks that each get this presenter, adds a scroll listener to the host
 * RecyclerFragment's list, and logs a feed show. onUnbind removes the observer, listener and event
 * registration and releases the carousel. Playback is paused, with a play-end log, on unbind and
 * on any MusicTagEvent not filtered out. openMusicStation launches the station plugin with the
 * shown photo first.
 */
package app.music.station.entrance

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.InjectorProvider
import app.inject.ValueHolder
import app.music.event.MusicTagEvent
import app.music.station.MusicStationStat
import com.yxcorp.gifshow.feature.carousel.CarouselAdapter
import app.ui.finder.FinderPresenter
import app.utility.ScreenUtils
import app.availability.PluginManager
import com.kwai.framework.model.feed.BaseFeed
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.music.carouselview.CarouselLayout
import com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin
import app.page.tab.BaseFragment
import app.page.tab.RecyclerFragment
import com.yxcorp.plugin.tag.model.MusicStationRecommend
import com.yxcorp.plugin.tag.model.TagInfo
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class MusicSheetFeedPresenter : FinderPresenter(), InjectorProvider {
  /**
   * Here only onEventMainThread writes it, resetting it to false for each event that is not
   * filtered out.
   */
  @JvmField
  public var eventHandled: Boolean = false

  /**
   * Views are resolved by resource id through the finder delegate; onBind shows or hides
   * mRootView, and isCurrentlyVisible measures it.
   */
  private val mRootView: View by finder(2131307118)

  private val mCarouselLayout: CarouselLayout by finder(2131297413)

  private val mStationBottomLayout: View by finder(2131308450)

  @Inject("ADAPTER_POSITION")
  @JvmField
  public var adapterPosition: ValueHolder<Int>? = null

  public val mTagInfo: TagInfo by inject("TagInfo")

  public val mOriginItem: MusicStationRecommend by inject()

  public val mPageForLog: BaseFragment by inject("PageForLog")

  /**
   * Kept as a single instance so onUnbind removes the same observer that onBind added to the play
   * state.
   */
  private val carouselObserver: Observer<Int> = Observer { }

  @JvmField
  public var carouselCallback: CarouselCallback = CarouselCallback(this)

  @JvmField
  public var itemCallback: ItemCallback = ItemCallback(this)

  @JvmField
  public var scrollCallback: ScrollCallback = ScrollCallback(this)

  @JvmField
  public var carousel: CarouselAdapter? = null

  @JvmField
  public var recyclerView: RecyclerView? = null

  /**
   * Kept so onUnbind removes exactly the listener added in onBind; it is null while unbound or
   * when the page is not a RecyclerFragment.
   */
  private var scrollListener: RecyclerView.OnScrollListener? = null

  override fun onBind() {
    // The guard avoids registering twice when onBind runs again without an unbind, which EventBus
    // rejects.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    // A null list, a list of fewer than three photos, or a null third entry hides the row and
    // skips carousel setup; onUnbind still copes because every carousel access there is null-safe.
    var photo: BaseFeed? = mOriginItem.demoPhotos?.getOrNull(2)
    if (photo == null) {
      mRootView.setVisibility(View.GONE)
      return
    }
    mRootView.setVisibility(View.VISIBLE)
    carousel = CarouselAdapter(mCarouselLayout, mOriginItem.demoPhotos, mPageForLog)
    carousel?.carouselCallback = carouselCallback
    carousel?.itemCallback = itemCallback
    carousel?.scrollCallback = scrollCallback
    carousel?.setup()
    val page = mPageForLog
    // Only a RecyclerFragment host gets a scroll listener; otherwise isCurrentlyVisible may find
    // no layout manager.
    if (page is RecyclerFragment<*>) {
      recyclerView = page.getRecyclerView()
      val listener = ScrollListener(this)
      scrollListener = listener
      page.getRecyclerView().addOnScrollListener(listener)
    }
    carousel?.getPlayState()?.observe(mPageForLog, carouselObserver)
    mStationBottomLayout.setVisibility(View.VISIBLE)
    mStationBottomLayout.setOnClickListener(ClickListener(this))
    val context: Context? = getContext()
    if (context != null) {
      val resources = context.getResources()
      if (resources != null) {
        val drawable = resources.getDrawable(2131231659)
        if (drawable != null) {
          carousel?.setPlaceholderDrawable(drawable)
        }
      }
    }
    // Logs a show for the photo the carousel currently displays, together with the row's adapter
    // position.
    val item = mOriginItem.demoPhotos.getOrNull(mCarouselLayout.currentItem)
    if (item != null) {
      MusicStationStat.logFeedShow(item, mCarouselLayout.currentItem, currentPosition, "music_station", mTagInfo,
          null)
    }
  }

  override fun onUnbind() {
    // Unbinding pauses and logs a play end with reason OutFocus only when the play state equals 1.
    if (carousel?.getPlayState()?.value == 1) {
      carousel?.pause()
      MusicStationStat.logPlayEnd(carousel!!.getCurrentFeed(), mCarouselLayout.currentItem, currentPosition,
          "music_station", "OutFocus", mTagInfo, null)
    }
    carousel?.getPlayState()?.removeObserver(carouselObserver)
    scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
    scrollListener = null
    carousel?.release()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  public val currentPosition: Int
    get() = adapterPosition?.get() ?: -1

  /**
   * Returns a new injector only for the tag injector, and null for any other tag.
   */
  public override fun getObjectByTag(tag: String): Any? {
    var injector: Any? = null
    if (tag == "injector") {
      injector = MusicSheetFeedPresenterInjector()
    }
    return injector
  }

  /**
   * Always returns a one-entry map keyed by this class; the value is a new injector for the tag
   * injector and null otherwise.
   */
  public override fun getObjectsByTag(tag: String): Map<Class<*>, Any?> {
    val objects = HashMap<Class<*>, Any?>()
    if (tag == "injector") {
      objects.put(MusicSheetFeedPresenter::class.java, MusicSheetFeedPresenterInjector())
      return objects
    }
    objects.put(MusicSheetFeedPresenter::class.java, null)
    return objects
  }

  public fun openMusicStation() {
    // Reorders a copy of the demo photos so the shown one comes first: photos A, B, C with current
    // item 1 become B, A, C. An out-of-range index leaves the order unchanged.
    val pos: Int = mCarouselLayout.currentItem
    val photoList: MutableList<BaseFeed> = ArrayList<BaseFeed>()
    val demoPhotos = mOriginItem.demoPhotos
    if (demoPhotos != null) {
      photoList.addAll(demoPhotos)
      var firstPhoto: BaseFeed? = demoPhotos.getOrNull(pos)
      if (firstPhoto != null) {
        photoList.remove(firstPhoto)
        photoList.add(0, firstPhoto)
      }
    }
    // Only photo ids are passed, in the reordered order; the cast requires the host activity to be
    // a GifshowActivity.
    val musicStationPlugin =
        PluginManager.get(MusicStationPlugin::class.java) as MusicStationPlugin
    val activity = getActivity()
    musicStationPlugin.openOldMusicStation(activity as GifshowActivity,
        musicStationPlugin.musicTagV2PageType, false, photoList.map { it.id }, false)
  }

  // The root view must cross the middle of the screen; near the end of the list
  // the last items are treated specially.
  public fun isCurrentlyVisible(): Boolean {
    val view = mRootView
    val viewRect = Rect()
    view.getGlobalVisibleRect(viewRect)
    val midScreenHeight: Int = ScreenUtils.getScreenHeight(view.getContext()) / 2
    // Example: a screen height of 2000 gives 1000; a rect from 800 to 1200 crosses it, one from
    // 1100 to 1500 does not.
    val inMiddle: Boolean = viewRect.top <= midScreenHeight && viewRect.bottom >= midScreenHeight
    val isVisible: Boolean
    if (inMiddle) {
      // Without a LinearLayoutManager atEnd is false, so the result is just whether the row
      // crosses the middle.
      val manager =
          recyclerView?.getLayoutManager() as? LinearLayoutManager
      val atEnd: Boolean =
          manager != null && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1
      // With 10 items, position 7 counts as not visible while manager.findLastVisibleItemPosition() is on the last index.
      isVisible = !(atEnd && currentPosition == (recyclerView?.adapter?.itemCount?.minus(3) ?: -1))
    } else {
      isVisible = false
    }
    if (isVisible) {
      return true
    }
    // Checked again for rows that fail the first test, so at the list end the second-to-last
    // adapter item can still count as visible.
    val manager =
        recyclerView?.getLayoutManager() as? LinearLayoutManager
    val atEnd: Boolean =
        manager != null && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1
    // A row that misses the middle still counts at position 8 of 10 when manager.findLastVisibleItemPosition() is on the
    // last index.
    return atEnd && currentPosition == (recyclerView?.adapter?.itemCount?.minus(2) ?: -1)
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public fun onEventMainThread(event: MusicTagEvent) {
    // Events whose source equals this string are ignored entirely.
    if (event.source == "BelraZoFeedPresenter") {
      return
    }
    eventHandled = false
    // A play state of 1 is paused and logged as a play end with reason OtherPlay.
    if (carousel?.getPlayState()?.value == 1) {
      carousel?.pause()
      MusicStationStat.logPlayEnd(carousel!!.getCurrentFeed(), mCarouselLayout.currentItem, currentPosition,
          "music_station", "OtherPlay", mTagInfo, null)
    }
  }
}
