/*
 * Shows a quick-comment card on a photo detail page, but only for a logged-in user, on a relation
 * photo that allows comments under child lock. doBindView finds the ViewStub, and onBind then
 * inflates the card from it, so doBindView must run first. onBind wires the card's listeners,
 * schedules a delayed show, and subscribes to play-control, seek-bar, PLC-state and bottom-editor
 * streams. showQuickCommentCard chooses show or hide from shared flags and stream values. An
 * EventBus subscriber, registered in onCreate and unregistered in onDestroy, hides the card after
 * a quick comment is sent.
 */
package app.detail.quickcomment

import android.view.View
import com.smile.gifmaker.R
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment
import com.kwai.feed.player.ui.KwaiXfPlayerView
import com.kwai.framework.model.user.QCurrentUser
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.smile.gifshow.annotation.inject.annotation.WholeView
import com.yxcorp.gifshow.comment.log.CommentLogger
import com.yxcorp.gifshow.detail.view.quickcomment.QuickCommentView
import com.yxcorp.gifshow.entity.QPhoto
import com.yxcorp.gifshow.widget.ViewStubInflater2
import app.detail.DetailScrollListener
import app.detail.CommentPageHolder
import app.detail.touch.CommentEvent
import app.detail.emoji.QuickCommentEmoji
import mvps.presenter.PresenterManager
import app.mvps.core.presenter.state.field.ObservableField
import app.inject.InjectorProvider
import app.inject.ValueHolder
import app.page.tab.BaseFragment
import app.detail.playcontrol.PlayControlHelper
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmField
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observer

@WholeView
class QuickCommentPresenter(
    private val mFragment: BaseFragment
) : PresenterManager(), InjectorProvider {

    /**
     * The order of emojiList is the order the card receives, and it is also the position that
     * indexOf reports in send logging, so reordering it changes logged indices.
     */
    companion object {
        // 快捷评论表情列表
        @JvmField
        var emojiList = listOf(
            QuickCommentEmoji(
                R.drawable.ic_detail_quick_comment_emoji_0,
                "5xd2vimwuii9sss",
                "quick_comment_emoji_0.json"
            ),
            QuickCommentEmoji(
                R.drawable.ic_detail_quick_comment_emoji_2,
                "5xhj4kgdtvmwbfi",
                "quick_comment_emoji_2.json"
            ),
            QuickCommentEmoji(
                R.drawable.ic_detail_quick_comment_emoji_1,
                "5xsi9kspguytgfi",
                "quick_comment_emoji_1.json"
            ),
            QuickCommentEmoji(
                R.drawable.ic_detail_quick_comment_emoji_3,
                "5xmfkr6ih5r2ck6",
                "quick_comment_emoji_3.json"
            )
        )
    }

    private val interpolator = AccelerateDecelerateInterpolator()

    @Inject
    lateinit var mPhoto: QPhoto
    private lateinit var mQuickCommentView: QuickCommentView
    private lateinit var mQuickCommentViewStub: ViewStub
    private lateinit var quickCommentViewStubInflater: ViewStubInflater2

    @JvmField
    @Inject
    var plcHelper: PlayControlHelper? = null

    @JvmField
    @Inject("DETAIL_PLAY_CONTROL_SHOW_CHANGE")
    var playControlShowChange: Observable<Boolean>? = null

    @JvmField
    @Inject("DETAIL_PLC_STATE_GETTER")
    var plcStateGetter: ObservableField<Boolean>? = null

    @JvmField
    @Inject("DETAIL_SHOW_SEEK_BAR_EVENT")
    var seekBarEventSubject: BehaviorSubject<Boolean>? = null

    @Inject("DETAIL_EDITOR_SHOW_STATE_CHANGE")
    lateinit var mBottomEditorShowStateChangedPublisher: PublishSubject<Boolean>

    @Inject("DETAIL_BOTTOM_BAR_VISIBLE")
    lateinit var bottomBarVisible: ValueHolder<Boolean>

    @Inject("DETAIL_EDITOR_FRAGMENT_SHOW_OBSERVER")
    lateinit var editorShowObservable: Observer<Boolean>
    lateinit var editorFragment: BaseEditorFragment

    @Inject("DETAIL_COMMENT_RECYCLER_VIEW")
    lateinit var mCommentRecyclerViewRef: ValueHolder<RecyclerView>

    private var playerView: KwaiXfPlayerView? = null

    private var selectedEmoji: QuickCommentEmoji? = null
    private var selectedEmojiIndex = 0

    /**
     * While true, showQuickCommentCard hides the card instead of showing it.
     */
    private var isPaused = false

    @Inject
    lateinit var mCommentsFragment: CommentPageHolder

    @Inject("DETAIL_SCROLL_DISTANCE")
    lateinit var scrollDistance: ValueHolder<Int>

    val logHelper: QuickCommentLogger by lazy { QuickCommentLogger(this) }

    private var isHidden = false

    @Inject("DETAIL_SCROLL_LISTENERS")
    lateinit var mOnScrollListeners: MutableSet<DetailScrollListener>

    /**
     * Gates the emoji-send logging in onEventMainThread; the hide itself does not depend on it.
     */
    private var isEmojiCommentEnabled = false

    private var pendingText = ""

    private val sendHelper by lazy { QuickCommentSendHelper(this) }

    /**
     * Kept as one instance so onUnbind removes the same object that onBind added to the shared
     * listener set.
     */
    private val scrollListener: DetailScrollListener = QuickCommentScrollListener(this)

    /**
     * Any failed guard returns before inflation, so the view, subscriptions and scroll listener
     * are all skipped; removing the absent listener in onUnbind then does nothing.
     */
    override fun onBind() {
        if (!QCurrentUser.ME.isLogined()) {
            return
        }

        val photoMeta = mPhoto.photoMeta ?: return
        if (!photoMeta.mIsRelationPhoto) {
            return
        }

        if (!mPhoto.isAllowCommentWithChildLock) {
            return
        }

        quickCommentViewStubInflater = ViewStubInflater2(
            R.id.detail_edit_view_stub,
            R.id.quick_comment_view_stub_inflate_id
        )

        quickCommentViewStubInflater.inflateListener = ViewInflateListeners.DEFAULT

        mQuickCommentViewStub.setLayoutResource(R.layout.detail_quick_comment)
        // The root of detail_quick_comment must be a QuickCommentView, or this cast throws.
        mQuickCommentView = mQuickCommentViewStub.inflate() as QuickCommentView

        mQuickCommentView.mEmojiList = emojiList
        mQuickCommentView.mOnClickCommentListener = ClickCommentListener(this)
        mQuickCommentView.mOnStateChangedListener = StateChangedListener(this)
        mQuickCommentView.mOnClickEmojiListener = ClickEmojiListener(this)

        // The first show attempt waits 500 ms and goes through showQuickCommentCard's checks.
        mQuickCommentView.postDelayed(
            ShowQuickCommentRunnable(this),
            500L
        )

        // Each optional stream is subscribed only when injected, and every subscription is handed
        // to addDisposable.
        playControlShowChange?.subscribe(
            StateConsumer(0, this)
        )?.let { addDisposable(it) }

        seekBarEventSubject?.subscribe(
            BooleanConsumer(0, this)
        )?.let { addDisposable(it) }

        plcStateGetter?.observable()?.subscribe(
            BooleanConsumer(1, this)
        )?.let { addDisposable(it) }

        // This publisher is lateinit, so it must be injected before onBind, or access throws.
        mBottomEditorShowStateChangedPublisher.subscribe(
            StateConsumer(1, this)
        ).let { addDisposable(it) }

        mOnScrollListeners.add(scrollListener)

        // Long photos skip the card-scroll runnable; other photos post it after 100 ms.
        if (mPhoto.isLongPhotos) {
            return
        } else {
            mQuickCommentView.postDelayed(
                ScrollToCardRunnable(
                    mQuickCommentView,
                    this
                ), 100
            )
        }
    }

    /**
     * All four conditions must pass to show. Using != true treats a missing getter, subject or
     * value as false: for example, with no PLC getter and a seek-bar value of false, a card that
     * is not hidden or paused is shown and logged. Otherwise it is hidden. Calling this before
     * onBind inflates the view throws, because mQuickCommentView is lateinit.
     */
    fun showQuickCommentCard() {
        if (!isHidden
            && !isPaused
            && plcStateGetter?.value != true
            && seekBarEventSubject?.value != true
        ) {
            mQuickCommentView.show()
            logHelper.logQuickCommentCardShow()
            return
        }

        mQuickCommentView.hide()
    }

    /**
     * Returns null when the page holder has no fragment.
     */
    fun getCommentLogger(): CommentLogger? {
        return mCommentsFragment.fragment?.commentLogger
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    override fun doBindView(rootView: View?) {
        ButterKnife.bind(this, rootView)
        // rootView is dereferenced with !!, so a null root throws here.
        playerView = rootView!!.findViewById(R.id.player_view)
        mQuickCommentViewStub =
            rootView.findViewById(R.id.quick_comment_entrance)
    }

    override fun onUnbind() {
        mOnScrollListeners.remove(scrollListener)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    override fun getObjectByTag(tag: String?): Any? {
        // A null tag compares unequal, so it yields null.
        return if (tag.equals("injector")) {
            QuickCommentInjector()
        } else null
    }

    /**
     * The map always has the presenter class as its key; its value is an injector only for the
     * "injector" tag, and null otherwise.
     */
    override fun getObjectsByTag(tag: String?): MutableMap<Class<*>, Any?> {
        val map: MutableMap<Class<*>, Any?> =
            HashMap()
        return when {
            tag.equals("injector") -> {
                map[QuickCommentPresenter::class.java] =
                    QuickCommentInjector()
                map
            }
            else -> {
                map[QuickCommentPresenter::class.java] = null
                map
            }
        }
    }

    /**
     * Reacts only to SEND events that carry a comment marked as a quick comment; all other events
     * return early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commentsEvent: CommentEvent) {
        val comment = commentsEvent.comment
        if (comment == null) {
            return
        }

        if (commentsEvent.type != CommentEvent.CommentEventType.SEND) {
            return
        }

        if (!comment.mIsQuickComment) {
            return
        }
        // The view may never have been inflated if onBind returned early, so the post is guarded.
        if (::mQuickCommentView.isInitialized) {
            mQuickCommentView.post(QuickCommentHideRunnable)
        }
        if (isEmojiCommentEnabled) {
            // indexOf gives -1 when selectedEmoji is null or not in the list.
            logHelper.logQuickCommentEmojiSend(selectedEmoji, emojiList.indexOf(selectedEmoji), comment)
        }
    }
}
