/*
 * Fills a header card about a photo's author: name, avatar, caption with tags and @-mentions, age,
 * comment and like counts, and a follow button. Views are found once in doBindView and colors are
 * resolved in onCreate. onBind then fills the views from the injected photo, registers on the
 * event bus and starts a profile request, handing its results to callback objects that hold this
 * presenter. bindOwnerCount writes work and fan counts from a relation state. Follow visibility is
 * recomputed on every bind and on each successful FollowEvent received between onBind and
 * onUnbind.
 */
package app.detail.layout

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.avatar.AvatarSize
import app.detail.common.FollowButtonHelper
import app.follow.ActionDispatcher
import app.follow.FollowEvent
import app.log.ClientLogger
import app.log.event.TaskEventBuilder
import app.relation.FollowUserHelper
import app.text.AtFriendHandler
import app.post.EventBusHelper
import app.post.LanguageUtil
import app.util.RecoLogUtils
import app.post.ResourceHelper
import app.util.tag.TagHandler
import app.availability.PluginManager
import app.singleton.SingletonRegistry
import com.airbnb.lottie.LottieAnimationView
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage
import com.kuaishou.gifshow.network.degrade.RequestTiming
import com.kwai.library.widget.textview.FoldingTextView
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.entity.QPhoto
import com.yxcorp.gifshow.image.KwaiImageView
import com.yxcorp.gifshow.plugin.LoginPlugin
import com.yxcorp.gifshow.retrofit.service.KwaiApiService
import com.yxcorp.gifshow.util.DateUtils
import app.helper.CommonHelper
import common.image.FileUtil
import app.util.CommonUtils
import app.feed.util.FeedInfo
import app.inject.InjectorProvider
import framework.model.UserRelationState
import framework.network.NetworkUtils
import framework.resource.DpUtils
import framework.resource.DrawableUtils
import framework.tag.TagStyles
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every binding method dereferences photo with !!, so the photo must be injected before onBind,
 * onFollowClick or updateFollowVisibility runs, or they throw.
 */
class SimilarPhotoCardPresenter : FullSpanLayoutHelper(), InjectorProvider {

    @Inject
    @JvmField
    var photo: QPhoto? = null

    @Inject("FRAGMENT")
    @JvmField
    var fragment: SimilarPhotoFragment? = null

    /**
     * View fields stay null until doBindView. Every later use goes through ?. or ?.let, so a view
     * missing from the layout skips only its own part of binding.
     */
    private var avatarView: KwaiImageView? = null
    private var nameView: TextView? = null
    private var titleView: TextView? = null
    private var photoCountView: TextView? = null
    private var fanCountView: TextView? = null
    private var captionView: FoldingTextView? = null
    private var timeView: TextView? = null
    private var reviewView: TextView? = null
    private var likeView: TextView? = null
    private var followContainer: View? = null
    private var followButton: View? = null
    private var animationView: LottieAnimationView? = null
    private var likeIconView: ImageView? = null

    private val clickListener = SimilarPhotoClickListener(this)
    private val tagHandler = TagHandler()
    private val atHandler = AtFriendHandler()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Both colors are set to the same resolved value in onCreate. They stay 0 when no context is
     * available.
     */
    private var textColor = 0
    private var accentColor = 0

    /**
     * When true, updateFollowVisibility leaves the follow container exactly as it is, whatever the
     * login or follow state.
     */
    var followHidden = false

    override fun onCreate() {
        val colorRes = DpUtils.pickColorRes(
            R.color.color_svip_level_text_8E9B87,
            R.color.color05b3)
        // Resources are read only if a context exists. Otherwise the @-mention and tag handlers
        // are later given color 0.
        context?.resources?.let {
            val color = it.getColor(colorRes)
            textColor = color
            accentColor = color
        }
    }

    override fun onBind() {
        // Paired with the unregister in onUnbind, so FollowEvent reaches this presenter only while
        // it is bound.
        EventBusHelper.register(this)
        atHandler.type = 0
        atHandler.color = textColor
        atHandler.clickListener = AtUserClickListener

        // The tag handler is configured and bound before setCaption below, which receives this
        // same handler along with the @-mention handler.
        tagHandler.apply {
            tags = photo!!.tags
            color = accentColor
            type = 0
            style = TagStyles.getCurrent()
            enabled = true
            bind(photo!!, 3)
        }
        nameView?.text = CommonUtils.getUserLabel(photo!!.user)
        avatarView?.let { FileUtil.bindAvatar(it, photo!!.user, AvatarSize.MIDDLE) }
        // Must follow the handler setup above, because the caption renders tags and mentions with
        // their type, colors and click listener.
        captionView?.setCaption(photo!!, tagHandler, atHandler)

        timeView?.let {
            it.text = DateUtils.getPastTimeDurationWithSuffix(
                it.context, photo!!.created())
        }
        reviewView?.let {
            // The review and like counts go through the same formatCount helper before they are
            // placed into their string resources.
            val count = FollowButtonHelper.formatCount(photo!!.numberOfReview())
            it.text = it.context.getString(R.string.reason_num_comments, count)
        }
        likeView?.let {
            val count = FollowButtonHelper.formatCount(photo!!.numberOfLike())
            it.text = FeedInfo.getQuantityString(photo!!.mEntity,
                R.string.n_likes, "n_likes", count)
        }

        // The like icon is replaced only when the network is reported available. Otherwise the
        // layout's own image stays.
        if (NetworkUtils.isAvailable()) {
            likeIconView?.setImageDrawable(
                DrawableUtils.getDrawable(R.drawable.similar_photo_header_like_icon, 1))
        }
        updateFollowVisibility()

        // Requests the profile of the photo's owner. The success and error callbacks receive this
        // presenter, and the subscription is added to the inherited disposables container so it is
        // tracked with the presenter's others.
        val disposable =
            CommonHelper.mapObservable(
                SingletonRegistry.get(KwaiApiService::class.java)
                    .userProfileV2(photo!!.user.id, true, RequestTiming.DEFAULT))
                .subscribe(UserProfileSuccess(this), UserProfileError(this))
        disposables.add(disposable)
    }

    fun bindOwnerCount(state: UserRelationState) {
        photoCountView?.let {
            // Negative counts are clamped, so a photo count of -1 shows as 0. The fan count below
            // is clamped the same way before formatting.
            val count = state.mOwnerCount.mPhoto.let { if (it < 0) 0 else it }
            it.text = it.context.getString(R.string.similar_photo_work_count, count)
        }
        fanCountView?.let {
            // For language type 3 a space goes between number and label. A formatted count "12"
            // becomes "12 " plus the label, otherwise "12" plus the label directly.
            val gap = if (LanguageUtil.getLanguageType() == 3) " " else ""
            val count = FollowButtonHelper.formatCount(
                state.mOwnerCount.mFan.let { if (it < 0) 0 else it })
            it.text = "$count$gap${it.context.getString(R.string.similar_photo_fans)}"
        }
    }

    /**
     * When logged in, a follow request is dispatched for the photo's owner with FollowSuccess and
     * FollowError callbacks, and a reco event is logged. When logged out, a follow element click
     * is logged and the login launcher is opened instead.
     */
    fun onFollowClick() {
        // The helper checks the current user's login state
        if (CommonHelper.isLoggedIn("QCurrentUser.me()")) {
            (activity as? GifshowActivity)?.let { activity ->
                ActionDispatcher.follow(FollowUserHelper.Builder(
                    photo!!.user,
                    activity.pagePath).apply {
                    sourceUrl = CommonHelper.buildActivityUrl(
                        activity,
                        StringBuilder(), "#follow")
                }.build(), FollowSuccess(this), FollowError(this),
                    null)
            }

            // The reco event with kind 8 and stage 2 is logged even when the activity is not a
            // GifshowActivity and no follow was dispatched.
            val photo = photo
            val listId = RecoLogUtils.getListLoadSequenceId(photo)
            RecoLogUtils.logRecoEvent("ks-reco-zt", 25, listId, CommonHelper.buildPhotoExtra(
                photo).also { it.kind = 8 ; it.stage = 2 })
        } else {
            // Backticks are needed because package is a Kotlin keyword.
            val `package` = ElementPackage().apply {
                action = 31
                name = "user_follow"
            }
            ClientLogger.log(
                TaskEventBuilder(0, 31)
                    .apply {
                         elementPackage = `package` }
            )
            val title = ResourceHelper.getString(R.string.similar_photo_login_title)
            // The result of the login flow is handled by LoginCallback, which receives this
            // presenter.
            PluginManager.get(LoginPlugin::class.java)
                .buildLoginLauncher(context, "follow", "follows_add",
                    14, title, null, null, null,
                    LoginCallback(this)
                ).launch()
        }
    }

    /**
     * The container is hidden only when the user is logged in and the owner is non-null and
     * already followed or requested. A logged-out user, or a logged-in user who does not follow
     * the owner, sees it as VISIBLE.
     */
    fun updateFollowVisibility() {
        if (followHidden) return
        if (CommonHelper.isLoggedIn("QCurrentUser.me()")) {
            val user = photo!!.user
            if (user != null && user.isFollowingOrFollowRequesting) {
                followContainer?.visibility = View.GONE
                return
            }
        }
        followContainer?.visibility = View.VISIBLE
    }

    override fun doBindView(rootView: View) {
        super.doBindView(rootView)
        // Avatar and name share one click listener instance, while the follow button gets its own
        // listener bound to this presenter.
        avatarView = rootView.findViewById<KwaiImageView>(R.id.similar_photo_header_avatar).apply {
            setOnClickListener(clickListener)
        }
        nameView = rootView.findViewById<TextView>(R.id.similar_photo_header_name).apply {
            setOnClickListener(clickListener)
        }
        captionView = rootView.findViewById(R.id.similar_photo_header_caption)
        followContainer = rootView.findViewById(R.id.similar_photo_header_follow_container)
        followButton = rootView.findViewById<View>(R.id.similar_photo_header_follow_btn).apply {
            setOnClickListener(FollowButtonClickListener(this@SimilarPhotoCardPresenter))
        }
        animationView = rootView.findViewById(R.id.similar_photo_header_anim)
        timeView = rootView.findViewById(R.id.similar_photo_header_time)
        reviewView = rootView.findViewById(R.id.similar_photo_header_comment_count)
        likeView = rootView.findViewById(R.id.similar_photo_header_like_count)
        photoCountView = rootView.findViewById(R.id.similar_photo_header_related_count)
        fanCountView = rootView.findViewById(R.id.similar_photo_header_fans_count)
        likeIconView = rootView.findViewById(R.id.similar_photo_header_like_icon)
        titleView = rootView.findViewById(R.id.similar_photo_header_title)
        // Fake bold is set on the title's paint, so the bold look does not depend on a bold
        // typeface.
        titleView?.paint?.isFakeBoldText = true
    }

    override fun onUnbind() {
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread. Failed follow events are ignored, so visibility changes only
     * after a successful follow state change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent) {
        if (!event.failed) updateFollowVisibility()
    }

    /**
     * Each call with "injector" returns a new InjectorBinding. Any other tag yields null.
     */
    override fun getObjectByTag(tag: String): Any? {
        if (tag == "injector") return InjectorBinding()
        return null
    }

    override fun getObjectsByTag(tag: String): MutableMap<Class<*>, Any?> {
        val objects = HashMap<Class<*>, Any?>()
        // The returned map always holds this class as a key, mapped to a new binding for
        // "injector" and to null for any other tag.
        if (tag == "injector") objects[SimilarPhotoCardPresenter::class.java] = InjectorBinding()
        else objects[SimilarPhotoCardPresenter::class.java] = null
        return objects
    }
}
