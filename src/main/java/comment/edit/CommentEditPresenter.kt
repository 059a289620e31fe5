/*
 * Puts a cancelled comment draft back into the floating comment editor of a photo page. onBind
 * builds the edit holder helper in float and nasa style and hooks up fragment lifecycle callbacks,
 * a comment helper listener and a page-select subscription. onUnbind removes the callbacks and the
 * listener and clears some view references. onCreate and onDestroy pair the EventBus registration
 * and prepare the background stub inflater. A CommentCanceledEvent for the same photo pushes its
 * text, attachment, reply target and extras back into the helper, then shows or hides the tip
 * view.
 */
package comment.edit

import android.view.View
import com.smile.gifmaker.R
import app.inject.InjectorProvider
import mvps.presenter.PresenterManager
import app.base.config.ConfigKey
import app.comment.CommentHelper
import app.comment.event.CommentCanceledEvent
import app.comment.context.CommentContext
import app.detail.CommentEditHolderHelper
import app.post.text.TextFormatter
import app.utility.StringUtils2
import app.availability.PluginManager
import app.singleton.SingletonRegistry
import framework.ui.DpUtils
import com.kuaishou.android.model.mix.QComment
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.entity.QPhoto
import com.yxcorp.gifshow.plugin.impl.detail.FeedBeanPlugin
import com.yxcorp.gifshow.widget.ViewStubInflater2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentEditPresenter : PresenterManager(), InjectorProvider {

    @field:Inject lateinit var photo: QPhoto

    @field:Inject("FRAGMENT") lateinit var commentsFragment: CommentContext

    var bottomView: View? = null
    var topView: View? = null
    var placeholderView: View? = null

    @field:Inject("COMMENT_HELPER") lateinit var commentHelper: CommentHelper
    var editView: View? = null

    lateinit var floatBackgroundInflater: ViewStubInflater2
    var floatView: View? = null
    /**
     * Created in onBind; calling getEditHolderHelper or handling an event before that throws on
     * the unset lateinit.
     */
    private lateinit var editHolderHelper: CommentEditHolderHelper

    init {
        // Runs once for each presenter instance, at construction, before any injection or binding.
        SingletonRegistry.get(ConfigKey::class.java).load()
    }

    var isShowing = false
    var isAttached = true

    var pendingComment: QComment? = null
    /**
     * Kept as fields so that onUnbind unregisters and removes the very instances that onBind
     * added.
     */
    private val fragmentCallback = FragmentCallback(this)
    private val commentHelperListener = CommentHelperListener(this)
    var tipView: View? = null

    override fun onBind() {
        editHolderHelper = CommentEditHolderHelper(
            activity,
            photo,
            commentsFragment,
            PluginManager.get(FeedBeanPlugin::class.java).getNasaFloatEditTheme(),
            DpUtils.create(0, 16),
            )
        editHolderHelper.floatStyle = true
        editHolderHelper.nasaStyle = true
        // The false flag limits the callbacks to fragments of this manager, not nested ones; when
        // fragmentManager is null nothing is registered.
        commentsFragment.fragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallback, false)
        commentHelper.listeners.add(commentHelperListener)
        disposables.add(commentsFragment.observePageSelect().subscribe(PageSelectObserver(this)))
    }

    override fun onCreate() {
        activity?.let { floatView = it.findViewById(R.id.comment_edit_container) }
        EventBus.getDefault().register(this)
        floatBackgroundInflater = ViewStubInflater2(R.id.comment_edit_background_stub, R.id.comment_edit_background_container)
        // Stub lookups are rooted at the activity's content view.
        floatBackgroundInflater.rootView = activity!!.findViewById(android.R.id.content)
    }

    override fun onUnbind() {
        bottomView = null
        topView = null
        editView = null
        commentsFragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallback)
        commentHelper.listeners.remove(commentHelperListener)
    }

    override fun getObjectByTag(p0: String): Any? {
        return when (p0) {
            "injector" -> CommentInjector()
            else -> null
        }
    }

    override fun getObjectsByTag(p0: String): MutableMap<Class<*>, Any?> {
        return HashMap<Class<*>, Any?>().apply {
            when (p0) {
                "injector" -> put(CommentEditPresenter::class.java, CommentInjector())
                else -> put(CommentEditPresenter::class.java, null)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CommentCanceledEvent) {
        // Comparison uses QPhoto equality, so events for any other photo leave the editor
        // untouched.
        if (photo != event.photo) {
            return
        }
        pendingComment = event.comment
        editHolderHelper.attachment = event.attachment
        editHolderHelper.setText(TextFormatter.format(event.text))
        editHolderHelper.replyComment = event.comment
        editHolderHelper.setExtras(event.getExtras())
        // The helper is already updated at this point; only the tip toggle is skipped when no tip
        // view is set.
        val tipView = tipView ?: return
        // Empty text with no attachment hides the tip, while text "hi" or any attachment shows it.
        tipView.visibility = if (StringUtils2.isEmpty(event.text) && event.attachment == null) View.GONE else View.VISIBLE
    }

    fun getEditHolderHelper() = editHolderHelper
}
