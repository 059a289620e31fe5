/*
 * Drives the comment editor bar and the optional notice bar above the comment list for one photo.
 * onBind wires an editor helper to the text view and consumes any comment passed in the params by
 * scrolling the list to it and flagging it for highlight. It then installs dimmed placeholder
 * click handlers if the photo disallows comments, or live handlers if it allows them. The notice
 * bar is inflated once from a stub and is bound right away if the notice helper already holds a
 * notice, or later through a listener if it does not. Event-bus subscriptions live from onCreate
 * to onDestroy, and after a send or cancel for the same photo they reset or restore the editor
 * text and the reply hint.
 */
package app.detail2

import android.animation.ValueAnimator
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.kuaishou.android.model.mix.QComment
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.smile.gifmaker.R
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.comment.CommentParams
import com.yxcorp.gifshow.entity.QPhoto

import app.inject.InjectorProvider
import mvps.Injector
import mvps.presenter.PresenterManager
import app.detail.CommentEditHolderHelper
import app.detail.touch.CommentEvent
import app.detail.touch.CommentEvent.CommentEventType
import app.detail.page.hint.CommentHintUtils
import app.comment.adapter.CommentAdapter
import app.comment.event.CommentCanceledEvent
import app.comment.context.CommentContext
import app.post.EventBusHelper
import app.post.GestureDetectorFactory
import app.post.ResourceHelper
import app.post.text.TextFormatter
import app.utility.StringUtils2
import app.singleton.SingletonRegistry
import app.feature.detail.page.comment.CommentListFragment
import app.feature.detail.page.comment.notice.CommentNoticeHelper
import app.feature.detail.page.comment.notice.model.CommentNotice
import app.feature.detail.page.widget.SlideHelper
import app.platform.config.switches.FeatureFlags
import app.service.notice.api.request.NoticeLoader

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentPresenter : PresenterManager(), Injector, InjectorProvider {

    @JvmField
    @Inject
    var photo: QPhoto? = null

    @JvmField
    @Inject
    var commentParams: CommentParams? = null

    @JvmField
    @Inject("FRAGMENT")
    var listFragment: CommentContext? = null

    var commentText: TextView? = null
    var mentionButton: View? = null
    var sendButton: View? = null
    var clearButton: View? = null
    var emojiButton: View? = null

    /**
     * The comment being replied to; refreshHint hands it to the helper as reply target only while
     * the editor has text or an emotion.
     */
    var selectedComment: QComment? = null
    var commentHelper: CommentEditHolderHelper? = null

    /**
     * Fetched from SingletonRegistry when the presenter is constructed, so notice state is shared
     * with other holders of the same registry entry; bindNotice fetches it again to mark notices
     * shown.
     */
    var noticeHelper: CommentNoticeHelper = SingletonRegistry.get(
        CommentNoticeHelper::class.java
    )
    var noticeStub: ViewStub? = null
    var noticeView: View? = null
    var noticeBarView: View? = null
    var noticeText: TextView? = null
    var noticeActionView: View? = null
    /**
     * Only cancelled and cleared in onUnbind; nothing shown here assigns it.
     */
    var animator: ValueAnimator? = null
    var slideHelper: SlideHelper? = null

    /**
     * Guards against registering fragmentCallback twice across repeated binds; onUnbind clears it
     * so the next bind registers again.
     */
    var registered = false

    override fun onBind() {
        if (!registered) {
            val fragmentActivity: GifshowActivity? = activity as GifshowActivity?
            val fragmentManager = fragmentActivity?.supportFragmentManager
            fragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallback, false)
            registered = true
        }
        val flags = if (FeatureFlags.isEnabled()) 16 else 0
        val helper = CommentEditHolderHelper (
            activity, photo!!, listFragment, 2131755304, flags
        )
        helper.editorView = commentText
        // The gesture offset for this context is copied into the helper's layout options before
        // the helper is enabled and stored.
        val offset: Int = GestureDetectorFactory.forContext(context)
        helper.layoutOptions.offset = offset
        helper.enabled = true
        commentHelper = helper
        // The passed comment is consumed once: clearing mComment keeps a later bind with the same
        // params from scrolling and highlighting again.
        commentParams?.let { params ->
            val comment = params.mComment
            if (comment != null) {
                params.mComment = null
                val fragment = listFragment as? CommentListFragment
                // Scroll to the passed-in comment and mark it for highlighting
                fragment?.run {
                    // getPosition yields -1 when the comment is not in the adapter, and then
                    // nothing scrolls or highlights. Otherwise the position is looked up again,
                    // the adapter's highlight fields are set, and notifyItemRangeChanged(position,
                    // 1) rebinds just that one row.
                    val index = (listAdapter as CommentAdapter).getPosition(comment)
                    if (index > -1) {
                        recyclerView.layoutManager?.scrollToPosition(index)
                        (listAdapter as CommentAdapter).getPosition(comment).takeIf { it > -1 }?.let { position ->
                            val adapter = listAdapter as CommentAdapter
                            adapter.highlightComment = comment
                            adapter.highlightPending = true
                            listAdapter.notifyItemRangeChanged(
                                position,
                                1
                            )
                        }
                    }
                }
            }
        }

        // If comments are not allowed, every control is dimmed to 0.3 alpha and gets a handler
        // built around the text view, and the hint is replaced by a resource string.
        if (!photo!!.isAllowComment) {
            commentText?.run {
                alpha = 0.3f
                hint = ResourceHelper.getString(2131690434)
                setOnClickListener(HintClickNoop())
                val textView = this
                mentionButton?.run {
                    alpha = 0.3f
                    setOnClickListener(MentionClick(textView))
                }
                sendButton?.run {
                    alpha = 0.3f
                    setOnClickListener(SendClick(textView))
                }
                emojiButton?.run {
                    alpha = 0.3f
                    setOnClickListener(SendClick(textView))
                }
                clearButton?.run {
                    alpha = 0.3f
                    setOnClickListener(ClearClick(textView))
                }
            }
        } else {
            // If comments are allowed, each control gets a handler that holds this presenter.
            commentText?.setOnClickListener(CommentTextClick(this))
            mentionButton?.setOnClickListener(MentionButtonClick(this))
            sendButton?.setOnClickListener(SendButtonClick(this))
            clearButton?.setOnClickListener(ClearButtonClick(this))
            emojiButton?.setOnClickListener(EmojiButtonClick(this))
        }

        // The noticeView null check keeps the stub from being inflated twice, which ViewStub does
        // not allow. Inflation happens only if the helper says to show a notice or already has
        // one.
        if (noticeView == null && (noticeHelper.shouldShow() || noticeHelper.notice != null)) {
            noticeStub?.inflate()?.let {
                noticeView = it
                noticeBarView = it.findViewById<View>(R.id.comment_notice_bar)
                    ?.apply {
                        visibility = View.GONE
                        val lp = layoutParams
                        val p = if (lp is ViewGroup.MarginLayoutParams) lp else null
                        p?.topMargin = 0
                    }

                // Top padding equal to the bar height, with clipToPadding off, leaves room for the
                // bar while rows can still scroll through that band.
                listFragment?.recyclerView?.run {
                    clipToPadding = false
                    setPadding(paddingLeft, NoticeDimens.barHeight, paddingRight, paddingBottom)
                }

                noticeBarView?.findViewById<View>(R.id.notice_title)?.visibility = View.GONE

                noticeBarView?.findViewById<View>(R.id.notice_hot_icon)?.visibility = View.VISIBLE
            }
        }

        // With no notice yet, NoticeCallback is registered to hear about one later; otherwise the
        // notice is bound at once with the bar height as top padding.
        val notice = noticeHelper.notice
        if (notice == null) {
            noticeHelper.addListener(NoticeCallback(this))
        } else {
            bindNotice(notice, NoticeDimens.barHeight)
        }
    }

    override fun onCreate() {
        EventBusHelper.register(this)
    }

    override fun onUnbind() {
        // Only the animator and the fragment callback are torn down here; the event-bus
        // registration stays until onDestroy, so events can still arrive between unbind and
        // destroy.
        animator?.cancel()
        animator = null
        if (registered) {
            val fragmentActivity: GifshowActivity? = activity as GifshowActivity?
            val fragmentManager = fragmentActivity?.supportFragmentManager
            fragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallback)
            registered = false
        }
    }

    /**
     * Returns early for ad photos and leaves the bar as it was. A null notice hides the bar, and a
     * non-null one shows it. A non-null notice is also marked shown by id and loaded through
     * NoticeLoader with a callback to this presenter.
     */
    fun bindNotice(notice: CommentNotice?, paddingTop: Int) {
        photo?.run {
            if (isAd) return
        }
        // If the stub was never inflated, noticeView is null, so every lookup below yields null
        // and only the recycler padding changes.
        noticeBarView = this@CommentPresenter.noticeView?.findViewById<View>(R.id.comment_notice_bar)?.apply {
            visibility = if (notice == null) View.GONE else View.VISIBLE
            val lp = layoutParams
            val p = if (lp is ViewGroup.MarginLayoutParams) lp else null
            p?.topMargin = 0
            setOnClickListener(NoticeBarClick(this@CommentPresenter, notice))
        }

        // A new SlideHelper replaces any earlier one on each call, and its visibility mirrors the
        // bar visibility just set.
        slideHelper = SlideHelper(NoticeDimens.barHeight, listFragment?.recyclerView, noticeBarView).apply {
            enabled = true
            setVisible(noticeBarView?.visibility == View.VISIBLE)
        }

        listFragment?.recyclerView?.run {
            clipToPadding = false
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        noticeText = noticeView?.findViewById<TextView>(R.id.comment_notice_text)?.apply {
            text = notice?.mContent
        }

        noticeActionView = noticeView?.findViewById<View>(R.id.notice_hot_icon)?.apply {
            setOnClickListener(
                NoticeActionClick(this@CommentPresenter, notice)
            )
        }

        notice?.apply {
            SingletonRegistry.get(
                CommentNoticeHelper::class.java
            ).markShown(mId)
            NoticeLoader.load(this, NoticeLoadCallback(this@CommentPresenter))
        }
    }

    /**
     * The reply hint is used only if a comment is selected and the editor has text or an emotion.
     * For example, with a selected comment, empty text and no emotion, the reply target is dropped
     * and the default hint comes back. With text "hi", the hint becomes the resource string plus
     * ": " plus the user name, or an empty name if there is none. In both cases the helper then
     * receives the final hint.
     */
    fun refreshHint() {
        if (selectedComment == null || (
                    (commentText?.text?.length ?: 0) <= 0 && commentHelper?.emotion == null)
        ) {
            commentHelper?.replyComment = null
            resetHint()
        } else {
            commentHelper?.replyComment = selectedComment
            commentText?.hint = (ResourceHelper.getString(2131696703) + ": " + (selectedComment?.user?.name ?: ""))
        }
        commentHelper?.apply {
            hintUpdated = true
            updateHint(commentText?.hint?.toString() ?: "")
        }
    }

    fun resetHint() {
        commentText?.hint = CommentHintUtils.getDefaultHint()
    }

    /**
     * Looks up the editor controls. The emoji button is forced visible, and the editor scrolls its
     * own text and starts with the default hint.
     */
    override fun doBindView(rootView: View) {
        sendButton = rootView.findViewById(R.id.editor_send_btn)
        emojiButton = rootView.findViewById<View>(R.id.emotion_btn)?.apply {
            visibility = View.VISIBLE
        }
        commentText = rootView.findViewById<TextView>(R.id.editor)?.apply {
            movementMethod = ScrollingMovementMethod.getInstance()
            hint = CommentHintUtils.getDefaultHint()
        }
        mentionButton = rootView.findViewById(R.id.mentionkbn)
        noticeStub = rootView.findViewById(R.id.comment_notice_bar_vstub)
        clearButton = rootView.findViewById(R.id.comment_clear_button)

    }

    /**
     * Returns a new injector on each call for the "injector" tag and null for any other tag.
     */
    override fun getObjectByTag(tag: String?): Any? {
        return if (tag == "injector") {
            CommentPresenterInjector()
        } else null
    }

    /**
     * The map always has exactly one entry keyed by this class, with a null value for tags other
     * than "injector".
     */
    override fun getObjectsByTag(tag: String?): Map<Class<*>, Any?> {
        val map: MutableMap<Class<*>, Any?> = HashMap()
        if (tag == "injector") {
            map[CommentPresenter::class.java] = CommentPresenterInjector()
        } else {
            map[CommentPresenter::class.java] = null
        }
        return map
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commentsEvent: CommentEvent) {
        // Events for other photos are ignored; the match uses QPhoto equality.
        if (photo != null && photo == commentsEvent.photo) {
            // After a send, the editor is emptied, the clear button is hidden and the hint is
            // reset, but selectedComment is left as it is.
            if (commentHelper != null && commentsEvent.type == CommentEventType.SEND) {
                commentHelper?.setText("")
                clearButton?.visibility = View.GONE
                resetHint()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commentCanceledEvent: CommentCanceledEvent) {
        if (photo != null && photo == commentCanceledEvent.photo) {
            if (commentHelper == null) {
                return
            }
            // Restores the cancelled draft: formatted text, emotion, and the event's reply
            // comment, or the current selection if the event carries none.
            commentHelper?.setText(TextFormatter.format(commentCanceledEvent.text))
            commentHelper?.emotion = (commentCanceledEvent.emotion)
            selectedComment = (commentCanceledEvent.replyComment) ?: selectedComment
            // With empty text and no emotion, the reply is dropped and the default hint is used.
            // With empty text and a reply, the reply hint is shown. Non-empty text keeps the
            // current hint.
            if (commentText?.text?.length == 0 && commentCanceledEvent.emotion == null) {
                selectedComment = null
                resetHint()
            } else if (commentText?.text?.length == 0 && selectedComment != null) {
                commentText?.hint = (ResourceHelper.getString(2131696703) + ": " + (selectedComment?.user?.name ?: ""))
            }
            // Clear-button visibility follows the event's raw text, not the editor's current
            // contents.
            if (!StringUtils2.isEmpty(commentCanceledEvent.text)) {
                clearButton?.visibility = View.VISIBLE
            } else {
                clearButton?.visibility = View.GONE
            }
        }
    }


    /**
     * Created once per presenter, so the same instance is both registered and unregistered.
     */
    val fragmentCallback: FragmentManager.FragmentLifecycleCallbacks = FragmentCallback(this)
}
