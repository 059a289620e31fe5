/*
 * Drives the karaoke score panel and the recording status row from record-state changes. After
 * onMusicBound registers the presenter as mode and index listener on the shared mKtvCtx (onUnbind
 * removes both), onStateChanged tracks isRecording, shows or hides the score panel, gives the
 * pitch view a status for each state and refreshes the status row. onPlayerState installs a
 * ScoreCallbackImpl once the download succeeds. onModeChanged refreshes the elapsed-time label
 * and, while paused, drops the scores of rows from the current row onward. Panel visibility is
 * read back from mScoreView's alpha, so the fade animations and isScoreShown stay coupled.
 */
package app.ktv.score

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AnyThread
import com.kuaishou.android.model.music.Music
import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvSeekPresenter.KtvSeekEvent
import com.yxcorp.gifshow.camera.ktv.record.widget.ScoreWidgetLayout
import com.yxcorp.gifshow.camera.record.CameraRotationHelper
import app.post.MathUtil
import app.post.ResourceHelper
import app.business.KtvMusicUtil
import app.core.view.ScreenUtils
import app.core.main.camera.ktv.KtvMode
import kwai.ktv.frame.KtvRecordContext
import kwai.ktv.frame.KtvRecordContext.KtvIndexCallback
import kwai.ktv.frame.KtvRecordContext.KtvModeListener
import kwai.ktv.frame.KtvRecordContext.RecordState
import kwai.ktv.frame.KtvRecordContext.ScoreCallback
import kwai.ktv.frame.KtvRecordHelper
import app.core.main.camera.ktv.record.model.ScoreStatusHolder
import app.core.main.camera.ktv.record.widget.ScoreAnimRunnable
import mvps.Injector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtvScorePresenter : BaseKtvPresenter(), Injector, KtvIndexCallback, KtvModeListener {

    lateinit var mScoreView: ScoreWidgetLayout
    lateinit var mScoreLayout: View
    lateinit var mCollapseView: ImageView
    lateinit var mCollapseLayout: View
    var currentScore: Int = 0
    /**
     * Created in onMusicBound; until then it is null, so the rotation checks in
     * updateScoreVisibility never block a show.
     */
    var cameraRotationHelper: CameraRotationHelper? = null
    lateinit var mStatusIcon: ImageView
    lateinit var mDurationTv: TextView
    lateinit var mStatusBtn: TextView
    lateinit var mCurrentPosition: TextView
    /**
     * Set in onStateChanged; together with refreshPending it decides whether onModeChanged
     * rewrites the elapsed-time label.
     */
    var isRecording: Boolean = false
    /**
     * Set by a seek event with mForceRefreshUI so the next onModeChanged updates the label even
     * when not recording; cleared right after that update.
     */
    var refreshPending: Boolean = false
    // While set, an animated request to show the score is ignored.
    var pendingShow: Boolean = false

    /**
     * Every lateinit view field is assigned here, so this must run before any other method touches
     * them; a null view throws at the first lookup.
     */
    override fun doBindView(view: View?) {
        mScoreView = view!!.findViewById(2131307678)
        mScoreLayout = view.findViewById(2131307677)
        mCollapseView = view.findViewById(2131297647)
        mCollapseLayout = view.findViewById(2131297646)
        mStatusIcon = view.findViewById(2131301053)
        mDurationTv = view.findViewById(2131301051)
        mStatusBtn = view.findViewById(2131301052)
        mCurrentPosition = view.findViewById<TextView>(2131301050)
    }

    /**
     * Undoes the two registrations made in onMusicBound so the shared context stops calling back
     * into this presenter.
     */
    override fun onUnbind() {
        mKtvCtx.modeListeners.remove(this)
        mKtvCtx.indexCallbacks.remove(this)
    }

    /**
     * updateStatusUi writes 00:00 only in UNSTART, so the extra assignment makes the label start
     * at zero in every state.
     */
    override fun onReady() {
        updateStatusUi()
        mCurrentPosition.text = "00:00"
    }

    override fun onPanelOpened() {
        updateStatusUi()
        mCurrentPosition.text = "00:00"
    }

    /**
     * Hands the progress to KtvRecordHelper together with this presenter; the annotation allows
     * calls from any thread.
     */
    @AnyThread
    override fun onProgress(progress: Int) {
        KtvRecordHelper.notifyProgress(this@KtvScorePresenter, progress)
    }

    override fun onMusicBound(musicSrc: Music?, ktvContext: KtvRecordContext?) {
        mCollapseLayout.setOnClickListener(StatusClickListener(this@KtvScorePresenter))
        this@KtvScorePresenter.mKtvCtx.modeListeners.add(this@KtvScorePresenter)
        this@KtvScorePresenter.mKtvCtx.indexCallbacks.add(this@KtvScorePresenter)
        cameraRotationHelper = CameraRotationHelper(context, null)
    }

    /**
     * Acts only on DOWNLOAD_SUCCESS with KTV enabled and a ScoreStatusHolder present. After
     * installing the callback, if the manager's disposable exists and is already disposed, the
     * result is replayed. With a batch it reports the batch score and a maximum of lines times
     * unitScore, so 20 lines at unitScore 100 give 2000. Without a batch it calls onClear. A null
     * or live disposable replays nothing.
     */
    override fun onPlayerState(status: ScoreCallback) {
        if (status == ScoreCallback.DOWNLOAD_SUCCESS && KtvMusicUtil.isKtvEnabled()) {
            val statusHolder = mKtvCtx.statusHolder as? ScoreStatusHolder
            val scoreManager = statusHolder?.scoreManager
            if (scoreManager != null) {
                scoreManager.setCallback(ScoreCallbackImpl(this))
                scoreManager.disposable?.takeIf { disposable -> disposable.isDisposed }?.let { disposable ->
                    val scoreBatch = scoreManager.batch
                    if (scoreBatch != null) {
                        scoreManager.callback?.onScoreLoaded(scoreBatch.score, scoreBatch.lines.size * scoreManager.unitScore)
                    } else {
                        scoreManager.callback?.onClear()
                    }
                }
            }
        }
    }

    /**
     * COUNTDOWN keeps isRecording true only when coming straight from RECORDING; RECORDING sets it
     * true and every other state false.
     */
    override fun onStateChanged(oldStatus: RecordState, newStatus: RecordState) {
        when (newStatus) {
            RecordState.COUNTDOWN -> {
                isRecording = oldStatus == RecordState.RECORDING
            }
            RecordState.RECORDING -> {
                isRecording = true
            }
            else -> {
                isRecording = false
            }
        }
        // UNSTART hides the panel with animation, and only the step from UNSTART to COUNTDOWN
        // shows it; other transitions leave visibility alone.
        if (KtvMusicUtil.isKtvEnabled() && mKtvCtx.isKtvActive) {
            if (newStatus == RecordState.UNSTART) {
                updateScoreVisibility(false, true)
            } else if (oldStatus == RecordState.UNSTART && newStatus == RecordState.COUNTDOWN) {
                updateScoreVisibility(true, true)
            }
            // Throws if the score widget has no pitch view.
            val pitchView = mScoreView.pitchView!!
            // The pitch view keeps its own numeric state for each sing status.
            when (newStatus) {
                RecordState.UNSTART -> pitchView.reset()
                RecordState.COUNTDOWN -> {
                    pitchView.status = 4
                    pitchView.needReset = true
                    pitchView.isStarted = false
                }
                RecordState.RECORDING -> pitchView.status = 1
                RecordState.PAUSE -> {
                    pitchView.status = 2
                    pitchView.scrollTo(0)
                }
                RecordState.FINISH -> pitchView.status = 3
            }
            val progressLayout = mScoreView.progressLayout!!
            // The progress animation is posted only on a COUNTDOWN to RECORDING step after a reset
            // was flagged; posting defers it to the view's message queue. This presenter only sets
            // the flag, on FINISH below.
            if (newStatus == RecordState.RECORDING && oldStatus == RecordState.COUNTDOWN && progressLayout.pendingReset) {
                progressLayout.post(ScoreAnimRunnable(progressLayout))
            }
            if (newStatus == RecordState.FINISH) {
                progressLayout.pendingReset = true
            }
            updateStatusUi()
        }
    }

    /**
     * Showing waits 210 ms and then fades alpha from 0 to 1 over 90 ms, ending at 300 ms like the
     * slide; hiding fades out at once over 90 ms. Because isScoreShown tests alpha equal to 1, it
     * reports false during the whole fade-in.
     */
    fun fadeScoreView(show: Boolean) {
        val animator: ObjectAnimator = if (show) {
            ObjectAnimator.ofFloat(mScoreView, "alpha", 0.0f, 1.0f)
        } else {
            ObjectAnimator.ofFloat(mScoreView, "alpha", 1.0f, 0.0f)
        }
        if (show) {
            animator.startDelay = 210
        }
        animator.duration = 90
        animator.start()
    }

    /**
     * In MV mode an animated show is dropped when the rotation is 90 or 270. Any
     * recordConfig.mMode other than 0 drops every call, including the lyric flag change at the
     * end.
     */
    fun updateScoreVisibility(show: Boolean, animate: Boolean) {
        if (mKtvCtx.ktvMode == KtvMode.MV && animate && show) {
            if (cameraRotationHelper?.rotation == 90) {
                return
            }
            if (cameraRotationHelper?.rotation == 270) {
                return
            }
        }
        if (mKtvCtx.recordConfig.mMode != 0) {
            return
        }
        // Showing runs only from the hidden state and hiding only from the shown state, so
        // repeated calls do not restart the slide and fade.
        if (show && !isScoreShown) {
            if (!animate || !pendingShow) {
                slideScoreLayout(true)
                fadeScoreView(true)
                mScoreView.pitchView.refresh()
                // Fails fast when the progress bar is missing.
                mScoreView.progressLayout!!
                mCollapseView.setImageResource(2131233857)
                mKtvCtx.isLyricHidden = true
            }
        } else if (!show && isScoreShown) {
            slideScoreLayout(false)
            fadeScoreView(false)
            // The score is reset on hide, so the next show starts from a cleared widget.
            mScoreView.resetScore()
            mCollapseView.setImageResource(2131233856)
        }
        // The 300 ms visibility animation runs on every animated call, even when the shown state
        // did not change.
        if (animate) {
            val visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ScreenUtils.animateVisibility(mScoreLayout, visibility, 300L, null)
        }
        // Cleared on every hide request that passes the mode guards, even if the panel was already
        // hidden.
        if (!show) {
            mKtvCtx.isLyricHidden = false
        }
    }

    /**
     * Moves the layout between 110 dp above its place and 0 over 300 ms; at a density of 2 the
     * hidden offset is -220 px.
     */
    fun slideScoreLayout(show: Boolean) {
        val startValue = ScreenUtils.dp2px(context, -110.0f)

        var transformAnimator = if (show) {
            ObjectAnimator.ofFloat(mScoreLayout, "translationY", startValue, 0f)
        } else {
            ObjectAnimator.ofFloat(mScoreLayout, "translationY", 0f, startValue)
        }
        transformAnimator.duration = 300
        transformAnimator.start()
    }

    /**
     * Forwards the selected row index to the pitch view.
     */
    override fun onIndexSelected(index: Int) {
        mScoreView.pitchView.currentIndex = index
    }

    /**
     * The int received here is passed on as the time argument of onScore.
     */
    override fun onModeChanged(mode: Int) {
        if (isRecording || refreshPending) {
            val duration = mKtvCtx.duration
            // Shows the elapsed time, kept within 0..duration. A duration of 180 with offset 30 shows
            // 30, and an offset past the end shows 180.
            val current = MathUtil.clamp(mKtvCtx.position.offset, 0, duration)
            mCurrentPosition.text = KtvMusicUtil.formatTime(current.toLong())
            refreshPending = false
        }
        // While paused, every score entry whose row key is at or after currentRowIndex is removed,
        // so those rows can be scored again. With prefix 3 and keys 1 to 5, keys 3, 4 and 5 go.
        // The total is then reported with a zero step score.
        if (mKtvCtx.mSingStatus == RecordState.PAUSE) {
            val statusHolder = mKtvCtx.statusHolder as? ScoreStatusHolder
            val scoreManager = statusHolder?.scoreManager
            if (scoreManager != null) {
                val time = mode.toLong()
                val prefix = scoreManager.currentRowIndex()
                val scoreMap = scoreManager.mScoreMap
                // Keys are gathered first because removing from the map while iterating its key
                // set would throw ConcurrentModificationException on the standard map types.
                val toRemoved = ArrayList<Int>()
                for (key in scoreMap.keys) {
                    if (key >= prefix) {
                        toRemoved.add(key)
                    }
                }
                for (key in toRemoved) {
                    scoreManager.mScoreMap.remove(key)
                    "remove after:$prefix, row_index:$key"
                }
                if (scoreManager.batch != null) {
                    scoreManager.callback?.onScore(time, 0, scoreManager.totalScore())
                }
            }
        }
    }

    /**
     * Delivered on the main thread; it only marks the refresh, and the label changes on the next
     * onModeChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun seek(event: KtvSeekEvent) {
        if (event.mForceRefreshUI) {
            refreshPending = true
        }
    }

    /**
     * Tied to the fade animations: only a fully opaque score widget counts as shown.
     */
    val isScoreShown: Boolean
        get() = mScoreView.alpha == 1.0f

    /**
     * UNSTART resets the label and returns without touching the duration text or the status
     * button. Any other state writes " / " plus the formatted total duration.
     */
    fun updateStatusUi() {
        if (mKtvCtx.mSingStatus == RecordState.UNSTART) {
            mCurrentPosition.text = "00:00"
            return
        }
        val duration = mKtvCtx.position.duration
        val sb = StringBuilder()
        sb.append(" / ")
        sb.append(KtvMusicUtil.formatTime(duration.toLong()))
        mDurationTv.text = sb

        when (mKtvCtx.mSingStatus) {
            RecordState.RECORDING, RecordState.COUNTDOWN -> {
                val textResId: Int
                // In COUNTDOWN the text depends on isPaused, so a paused countdown shows the same
                // text as RECORDING.
                if (mKtvCtx.mSingStatus == RecordState.RECORDING || mKtvCtx.isPaused) {
                    textResId = 2131692421
                } else {
                    textResId = 2131692452
                }
                mStatusBtn.setText(textResId)
                val dp2px: Int = ResourceHelper.dp2px(3.0f)
                mStatusIcon.setPadding(dp2px, dp2px, dp2px, dp2px)
                mStatusIcon.setImageResource(2131233997)

                // A repeat count of -1 is infinite and REVERSE fades back out, so the icon blinks
                // with a 1200 ms cycle until clearAnimation in the other branch.
                val animator = AlphaAnimation(0.0f, 1.0f)
                animator.duration = 600
                animator.repeatCount = -1
                animator.repeatMode = Animation.REVERSE
                mStatusIcon.startAnimation(animator)
            }
            else -> {
                // Every state other than RECORDING and COUNTDOWN restores zero padding and a still
                // icon.
                mStatusBtn.setText(2131690722)
                mStatusIcon.setPadding(0, 0, 0, 0)
                mStatusIcon.setImageResource(2131232069)
                mStatusIcon.clearAnimation()
            }
        }
    }
}
