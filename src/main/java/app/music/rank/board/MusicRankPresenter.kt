/*
 * Presents one row of a music ranking list. On bind it fills the song name, artist, cover and a
 * count line from the injected CameraContext, starts a carousel over the context's demo photos and
 * wires the click listeners. Rank id 1 and rank id 2 choose different layouts, count sources and
 * click destinations. Playback state lives in mIsPlaying and changes through setPlaying, stopPlay
 * and the CameraEvent handler; each change in setPlaying posts a CameraStateEvent, and RankLogger
 * records shows, clicks, auto plays and stops. onBind registers with EventBus and onUnbind
 * unregisters, so the two calls must stay paired.
 */
package app.music.rank.board

import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.CameraContext
import com.yxcorp.gifshow.feature.carousel.CarouselAdapter
import app.music.rank.event.CameraEvent
import app.music.rank.event.CameraStateEvent
import app.music.rank.listener.RankListener
import app.music.rank.log.RankLogger
import app.main.core.music.widget.ImageDisplayOptions
import app.ui.finder.FinderPresenter
import app.page.tab.BaseFragment
import com.kwai.library.widget.specific.misc.SpectrumView
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin
import com.yxcorp.gifshow.image.KwaiImageView
import com.yxcorp.gifshow.music.carouselview.CarouselLayout
import com.yxcorp.gifshow.plugin.impl.tag.TagPlugin
import biz.util.FileUtil
import app.inject.InjectorProvider
import app.inject.ValueHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.availability.PluginManager
import java.text.DecimalFormat

/**
 * Also acts as an InjectorProvider that hands out a new RankInjector for the "injector" tag.
 */
class MusicRankPresenter : FinderPresenter(), InjectorProvider {
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // dependency inject area //
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    @Inject("ADAPTER_POSITION")
    @JvmField
    var mAdapterPositionInjected: ValueHolder<Int>? = null

    /**
     * Supplies the music, the counts and the demo photos; when it is null, onBind fills no views
     * and builds no carousel.
     */
    @Inject
    @JvmField
    var mCameraContext: CameraContext? = null

    @Inject("MUSIC_RANK_KEY_RANK_ID")
    @JvmField
    var mRankId: Long? = null

    /**
     * Overwritten by every CameraEvent and compared with mRankId at the end of onBind to seed
     * mIsMatchedRank.
     */
    @Inject("MUSIC_RANK_KEY_TARGET_RANK_ID")
    @JvmField
    var mTargetRankId: Long? = null

    @Inject
    @JvmField
    var mFragment: BaseFragment? = null

    /**
     * Told about this presenter on bind and on unbind.
     */
    @Inject
    @JvmField
    var mRankListener: RankListener? = null

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // dependency inject area end //
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // view binder area //
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    private val mItemView: LinearLayout by onViewCreated(2131305246)
    /**
     * The views are resolved through onViewCreated using the resource ids exactly as given.
     */
    private val mRankViewPager: CarouselLayout by onViewCreated(2131305254)
    private val mRankMusicPhotoCount: TextView by onViewCreated(2131307028)
    private val mRankMusicInfo: RelativeLayout by onViewCreated(2131307027)
    private val mMusicRankSongCover: KwaiImageView by onViewCreated(2131305251)
    private val mMusicRankSongSpectrumView: SpectrumView by onViewCreated(2131305253)
    private val mMusicRankSongName: TextView by onViewCreated(2131305252)
    private val mMusicRankSongAuthor: TextView by onViewCreated(2131305250)
    private val mMusicRankCameraLayout: RelativeLayout by onViewCreated(2131305240)
    private val mMusicRankFavoriteLayout: RelativeLayout by onViewCreated(2131305243)
    private val mMusicRankSingLayout: RelativeLayout by onViewCreated(2131305249)

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // view binder area end //
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // auto bind area //
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onBind() {
        val cameraContext = mCameraContext
        if (cameraContext != null) {
            val rankId = mRankId
            val positionHolder = mAdapterPositionInjected
            // Converts the zero-based injected position to one-based for logging: a holder value
            // of 0 gives 1, and a missing holder or value gives 0.
            this.mAdapterPosition = positionHolder?.get()?.plus(1) ?: 0
            // Rank id 1 takes the else branch and 2 takes the inner branch; null or any other id
            // matches neither, so mRankType stays empty and the count text is left as it is.
            if (rankId == null || rankId != 1L) {
                if(rankId != null && rankId == 2L) {
                    this.mRankType = "karaoke"
                    // The karaoke row counts singings, hides the camera and favorite entries and
                    // wires only the sing button.
                    setCountText(cameraContext.music.mSingingCount, 2131692414)
                    this.mMusicRankCameraLayout.visibility = View.GONE
                    this.mMusicRankFavoriteLayout.visibility = View.GONE
                    this.mMusicRankSingLayout.setOnClickListener(SingClickListener(cameraContext, this))
                }
            }else{
                this.mRankType = "normal"
                // The normal row counts photos and hides the sing button.
                setCountText(cameraContext.photoCount, 2131697863)
                this.mMusicRankSingLayout.visibility = View.GONE
            }
            val songNameView = mMusicRankSongName
            songNameView.setText(cameraContext.music.displayName)
            val authorView = mMusicRankSongAuthor
            authorView.setText(cameraContext.music.artist)

            FileUtil.loadImage(this.mMusicRankSongCover, cameraContext.music, ImageDisplayOptions.DEFAULT, null, null)
            this.mRankMusicInfo.setOnClickListener(MusicInfoClickListener(this))
            this.getPhotoCountView().setOnClickListener(PhotoCountClickListener(this))

            // Logs a show only when demoPhotos is non-null, passing the photo at mPhotoIndex and
            // its one-based index.
            cameraContext.demoPhotos?.apply {
                RankLogger.logShow(this@MusicRankPresenter.mAdapterPosition, this@MusicRankPresenter.mRankType, this[this@MusicRankPresenter.mPhotoIndex], mPhotoIndex+1, cameraContext.music)
            }

        }

        val carouselContext = mCameraContext
        if(carouselContext != null) {
            val fragment = mFragment
            if(fragment != null) {
                // Builds the carousel only when both the context and the fragment are present,
                // over the context's demo photos.
                this.mCarouselAdapter = CarouselAdapter(this.getRankViewPager(), carouselContext.demoPhotos!!, fragment)
                val adapter = this.mCarouselAdapter
                if (adapter != null) {
                    adapter.carouselListener = mCarouselListener
                }

                adapter?.carouselItemListener = this.mCarouselItemListener
                adapter?.carouselPageListener = this.mCarouselPageListener
                // The three listener fields are created by property initializers during
                // construction, so they are already set here even though they are declared at the
                // end of the class.
                adapter?.start()
                if (adapter != null) {
                    val color = (fragment as Fragment).resources.getColor(2131102022)
                    // PorterDuff SRC replaces the background's pixels with the resource colour, so
                    // the carousel root shows a flat tint.
                    adapter.carouselLayout.carouselRootView.background.setColorFilter(color, PorterDuff.Mode.SRC)
                }
                mRankListener?.onRankBind(this)
                // True when this row's rank is the current target; this stops onEventMainThread
                // from auto-starting the first rank-1 row a second time.
                mIsMatchedRank = mRankId == mTargetRankId
            }
        }

        // Registering lets onEventMainThread receive CameraEvent on the main thread, and onUnbind
        // removes the registration.
        this.mFragment?.lifecycle()?.subscribe(LifecycleConsumer(this))
        EventBus.getDefault().register(this)
    }

    /**
     * Shows counts above 10000 in units of ten thousand with one decimal, e.g. 25000 gives "2.5w"
     * and 12345 gives "1.2w". Exactly 10000 stays "10000". A zero or negative count hides the view
     * instead.
     */
    fun setCountText(count: Long, textRes: Int) {
        if (count > 0) {
            val s = if (count > 10000) {
                "${DecimalFormat("#.0").format(count.toDouble() / 10000.0)}" + "w"
            } else {
                count.toString()
            }
            // If context() yields null, the view's text is set to null.
            this.getPhotoCountView().text = this.context()?.getString(textRes, s)

        } else {
            this.getPhotoCountView().visibility = View.GONE
        }
    }

    /**
     * Stops with isOperatedByUser false, so when a context exists the stop is logged as
     * "OtherPlay", even if nothing was playing.
     */
    override fun onUnbind() {
        this.stopPlay(false)
        this.mCarouselAdapter?.release()
        mRankListener?.onRankUnbind(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns a fresh RankInjector for "injector" and null for any other tag, including null.
     */
    override fun getObjectByTag(tag: String?): Any? {
        return when (tag) {
            "injector" -> {
                RankInjector()
            }
            else -> null
        }
    }

    /**
     * The map always holds one entry keyed by this class, and its value is null for tags other
     * than "injector".
     */
    override fun getObjectsByTag(tag: String?): MutableMap<Class<*>, Any?> = HashMap<Class<*>, Any?>().apply {
        when (tag) {
            "injector" -> {
                this[MusicRankPresenter::class.java] = RankInjector()
            }
            else -> {
                this[MusicRankPresenter::class.java] = null
            }
        }
    }

    /**
     * Rank 2 opens the melody rank list with the music's id and type, and rank 1 opens the music
     * tag page for the demo photo currently shown; other ids navigate nowhere but still log the
     * click.
     */
    fun onItemClick(musicId: String) {
        val cameraContext = mCameraContext
        if (cameraContext != null) {
            val rankId = mRankId
            if (rankId == null || rankId != 1L) {
                if (rankId != null && rankId == 2L) {
                    val music = cameraContext.music
                    if (music != null) {
                        PluginManager.get(RecordKtvPlugin::class.java).goMelodyRankListV2Activity(this.activity, music.mId, music.mType)
                    }
                }
            } else {
                val gifshowActivity = this.activity as GifshowActivity?
                if (gifshowActivity != null) {
                    val music = cameraContext.music
                    val photo = cameraContext.demoPhotos!![this.mPhotoIndex]
                    PluginManager.get(TagPlugin::class.java).goToMusicTag(gifshowActivity, music, 3, 1025, photo.id)
                }
            }

            RankLogger.logClick(this.mAdapterPosition, this.mRankType, musicId, cameraContext.demoPhotos!![this.mPhotoIndex], this.mPhotoIndex+1, cameraContext.music)

        }
    }

    /**
     * Left and right come from the view's own left and right fields, while top comes from its
     * on-screen location; for example, a screen y of 300 and a height of 200 give top 300 and
     * bottom 500.
     */
    fun getItemRect(): Rect = Rect().let {
        var it = it
        it.left = this.getItemView().left
        it.right = this.getItemView().right
        var location = IntArray( 2)
        this.getItemView().getLocationOnScreen( location)
        it.top = location[1]
        it.bottom = this.getItemView().height + it.top
        it
    }

    /**
     * Does nothing when the state is unchanged, and refuses to start while the hosting fragment's
     * page is not selected; stopping is never refused.
     */
    fun setPlaying(isPlaying: Boolean, isOperatedByUser: Boolean) {
        if (isPlaying != this.mIsPlaying) {
            if (isPlaying) {
                val fragment = mFragment
                if (fragment != null) {
                    if (!fragment.isPageSelect) return
                }
            }
            this.mIsPlaying = isPlaying
            // Posts the raw injected position, not the one-based mAdapterPosition, or -1 when
            // there is none.
            EventBus.getDefault().post(CameraStateEvent(mIsPlaying, false, mAdapterPositionInjected?.get()?:-1))
            if (mIsPlaying) {
                play@ run {
                    this.mCarouselAdapter?.setPlaying(true)
                    this.mCarouselAdapter?.resume()
                    this. getSpectrumView().start()

                    val cameraContext = mCameraContext
                    cameraContext?.let {
                        // Only starts with isOperatedByUser false are logged, with the "AutoPlay"
                        // trigger; user starts log nothing here.
                        if(!isOperatedByUser) {
                            RankLogger.logAutoPlay(
                                mAdapterPosition,
                                mRankType,
                                "AutoPlay",
                                it.demoPhotos!![mPhotoIndex],
                                mPhotoIndex+1,
                                it.music
                            )
                        }
                    }

                }

            } else {   //stopPlay

                // stopPlay clears mIsPlaying again and logs the stop, and the auto-play flag is
                // reset afterwards.
                this.stopPlay(isOperatedByUser)
                this.mHasAutoPlayed = false

            }

        }

    }

    /**
     * Runs unconditionally, whatever mIsPlaying is; a user-driven stop logs "OutFocus" and any
     * other stop logs "OtherPlay".
     */
    fun stopPlay(isOperatedByUser: Boolean) {
        this.mIsPlaying = false
        this.mCarouselAdapter?.setPlaying(false)
        this.mCarouselAdapter?.pause()
        this. getSpectrumView().stop()
        stop@ run {
            mCameraContext?.let {
                val triggerType = if(isOperatedByUser) {
                    "OutFocus"
                }else "OtherPlay"
                RankLogger.logStop(
                    mAdapterPosition,
                    mRankType,
                    triggerType,
                    it.demoPhotos!![mPhotoIndex],
                    mPhotoIndex+1,
                    it.music
                )
            }
        }


    }

    fun getItemView(): LinearLayout{
        return this.mItemView
    }

    fun getSpectrumView(): SpectrumView{
        return this.mMusicRankSongSpectrumView
    }

    fun getPhotoCountView(): TextView {
        return this.mRankMusicPhotoCount
    }

    fun getRankViewPager(): CarouselLayout {
        return this.mRankViewPager
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // auto bind area end //
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // > here are fields for use
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private var mIsPlaying = false

    private var mHasAutoPlayed = false

    /**
     * Set when an event for another rank pauses this playing row, and cleared when an event for
     * this row's rank resumes it.
     */
    private var mPendingAutoPlay = false

    /**
     * Guards the one-time auto start of the first rank-1 row.
     */
    private var mIsMatchedRank = false

    private var mCarouselAdapter: CarouselAdapter? = null

    /**
     * "normal" or "karaoke" from onBind, otherwise empty; passed to every RankLogger call.
     */
    private var mRankType = ""

    private var mPhotoIndex = 0 //index of the demo photo currently shown

    private var mAdapterPosition = 0 //adapter position, start 1 not 0

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // > here are fields for use end
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CameraEvent) {
        // The target is recorded before any comparison, so a later onBind sees the latest
        // requested rank.
        this.mTargetRankId = event.rankId
        if(!event.rankId.equals(this.mRankId)){
            val adapter = this.mCarouselAdapter
            // No adapter or no live value returns early; only the value 1 is treated as playing,
            // which pauses the row and marks it pending.
            val playState = adapter?.getLiveData()?.value
            if(playState == null) return
            if (playState == 1) {
                this.setPlaying(false, false)
                this.mPendingAutoPlay = true
            }
        } else {
            // The first row (injected position 0) of rank 1 auto-starts once when its rank becomes
            // the target, unless it already matched at bind time.
            if(this.mRankId == 1L && !this.mIsMatchedRank && mAdapterPositionInjected?.get()== 0) {
                this.setPlaying(true, false)
                this.mIsMatchedRank = true
            } else {
                // Any other row of the target rank resumes only if an earlier event paused it.
                if (this.mPendingAutoPlay) {
                    this.setPlaying(true, false)
                    this.mPendingAutoPlay = false

                }
            }
        }
    }

    /**
     * Each listener receives this presenter at construction, before onBind hands it to the
     * carousel adapter.
     */
    private val mCarouselListener = CarouselListener(this)
    private val mCarouselPageListener = CarouselPageListener(this)
    private val mCarouselItemListener = CarouselItemListener( this)
}
