/*
 * Shows one similar-photo card's author avatar and name, caption, post time, review and like
 * counts, owner counts and a follow button for the injected photo. doBindView looks up the views
 * and attaches click handlers. onCreate resolves the text colour used for @ and # spans, and
 * onBind applies it, so those colours stay 0 unless onCreate ran first. onBind also fills every
 * text from the photo, registers on the event bus and starts a user-profile request whose
 * consumers receive this presenter. Follow-button visibility is recomputed on bind and on each
 * non-silent FollowEvent until followChecked is set.
 */
package app.detail2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.inject.InjectorProvider
import app.feed.util.FeedInfo
import biz.util.FileUtil
import app.availability.PluginManager
import app.singleton.SingletonRegistry
import app.detail.clarity.ClarityUtils
import app.common.core.image.avatar.AvatarSize
import app.log.ClientLogger
import app.log.ClickLogEvent
import app.emoji.AtFriendHandler
import app.post.EventBusHelper
import app.post.LanguageUtil
import app.post.PostUtils
import app.post.ResourceHelper
import app.core.main.post.span.TagHandler
import app.follow.FollowRequest
import app.reco.tag.follow.ActionDispatcher
import app.reco.tag.follow.FollowEvent
import app.helper.CommonHelper
import app.model.user.UserRelationState
import app.framework.network.NetworkUtils
import app.infra.base.prefs.PrefsProvider
import framework.ui.DpUtils
import app.common.base.drawable.util.DrawableUtil
import app.util.CommonUtils
import com.airbnb.lottie.LottieAnimationView
import com.smile.gifmaker.R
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 作品信息展示区
 * 包括判断是否展示关注按钮的处理逻辑
 *
 * 支持作者、时间、评论和点赞的展示
 */
class PhotoInfoPresenter : FullSpanLayoutBinder(), InjectorProvider {

    /**
     * Injected before bind; onBind, onFollowClick and updateFollowButton all dereference it with
     * !!, so binding without a photo throws.
     */
    @JvmField
    @Inject
    var photo: QPhoto? = null

    @JvmField
    @Inject("FRAGMENT")
    var fragment: SimilarPhotoFragment? = null

    /**
     * Filled by onCreate and copied into atHandler's colour during onBind; it keeps its 0 default
     * when no context was available.
     */
    var textColor = 0

    // 高亮颜色
    var highlightColor = 0

    // @背景
    val atHandler = AtFriendHandler()

    // #背景
    val tagHandler = TagHandler()

    var avatarView: KwaiImageView? = null

    var nameView: TextView? = null

    var photoCountView: TextView? = null

    var fanCountView: TextView? = null

    var followButton: View? = null

    var followClickView: View? = null

    /**
     * While true, updateFollowButton returns at once and the follow text keeps whatever visibility
     * it last had.
     */
    var followChecked = false

    var lottieView: LottieAnimationView? = null

    var captionView: FoldingTextView? = null

    var timeView: TextView? = null

    var reviewCountView: TextView? = null

    var likeCountView: TextView? = null

    /**
     * One listener instance is shared by the avatar and the name view.
     */
    val clickListener = ClickListener(this)
    var badgeView: ImageView? = null
    val mainHandler = Handler(Looper.getMainLooper())



    /**
     * The base binding runs first, then the views are found. followButton is the follow text whose
     * visibility is toggled, while clicks on the surrounding followClickView go to
     * FollowClickHandler.
     */
    override fun doBindView(v: View) {
        super.doBindView(v)
        avatarView = v.findViewById<KwaiImageView>(R.id.similar_photo_author_avatar).apply {
            setOnClickListener(clickListener)
        }
        nameView = v.findViewById<TextView>(R.id.similar_photo_author_name).apply {
            setOnClickListener(clickListener)
        }
        captionView = v.findViewById(R.id.similar_photo_caption)
        followButton = v.findViewById(R.id.similar_photo_follow_text)
        followClickView = v.findViewById<View>(R.id.similar_photo_follow).apply {
            setOnClickListener(FollowClickHandler(this@PhotoInfoPresenter))
        }
        lottieView = v.findViewById(R.id.similar_photo_lottie)
        timeView = v.findViewById(R.id.similar_photo_time_tv)
        reviewCountView = v.findViewById(R.id.similar_photo_review_count)
        likeCountView = v.findViewById(R.id.similar_photo_like_count)
        photoCountView = v.findViewById(R.id.similar_photo_owner_desc)
        fanCountView = v.findViewById(R.id.similar_photo_owner_fan_desc)
        badgeView = v.findViewById(R.id.similar_photo_fans_group_badge)
    }

    override fun onBind() {
        EventBusHelper.register(this)
        // Both span handlers are configured before setCaption below, because the caption is
        // rendered with them.
        atHandler.style = 0
        atHandler.color = textColor
        atHandler.clickAction = AtClickAction.INSTANCE
        tagHandler.tags = photo!!.tags
        tagHandler.color = highlightColor
        tagHandler.style = 0
        tagHandler.prefs = PrefsProvider.getTagPrefs()
        tagHandler.enabled = true
        tagHandler.bind(photo!!, 3)

        nameView?.text = CommonUtils.getUserLabel(photo!!.user)


        avatarView?.run {
            FileUtil.bindAvatar(this, photo!!.user, AvatarSize.MIDDLE)
        }

        captionView?.setCaption(photo!!, tagHandler, atHandler)

        timeView?.run {
            text = DateUtils.getPastTimeDurationWithSuffix(context, photo!!.created())
        }

        reviewCountView?.run {
            text = context.getString(R.string.similar_photo_review, ClarityUtils.formatCount(photo!!.numberOfReview()))
        }

        likeCountView?.run {
            text = FeedInfo.format(photo!!.mEntity,
                R.string.similar_photo_like,
                "n_likes",
                ClarityUtils.formatCount(photo!!.numberOfLike()))
        }

        // The fans-group badge drawable is set only when this network check passes; otherwise the
        // view keeps its previous image.
        if (NetworkUtils.isEnabled()) {
            badgeView?.setImageDrawable(DrawableUtil.getDrawable(R.drawable.arg_res_0x7f080458, 1))
        }

        // Runs with the follow state already cached on the photo's user, before the profile
        // request below returns.
        updateFollowButton()

        // The subscription is added to the base class's disposables; success and failure each go
        // to a consumer holding this presenter.
        var disposable = CommonHelper.mapObservable(
            SingletonRegistry.get(KwaiApiService::class.java).userProfileV2(photo!!.user.id, true, RequestTiming.DEFAULT)
        ).subscribe(UserProfileConsumer(this), UserProfileErrorConsumer(this))
        disposables.add(disposable)
    }

    override fun onCreate() {
        // One of the two colour resources is chosen by DpUtils.resolve, and both text and
        // highlight colours get the same value.
        val kpToken = DpUtils.resolve(R.color.arg_res_0x7f06073e, R.color.arg_res_0x7f060ce9)
        getContext()?.resources?.getColor(kpToken)?.let { color ->
            textColor = color
            highlightColor = color
        }
    }

    override fun onUnbind() {
        // Only the event-bus registration is undone here; the profile subscription stays in
        // disposables.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent) {
        // Silent follow events leave the button untouched.
        if (!event.silent) {
            updateFollowButton()
        }
    }

    /**
     * Negative counts are clamped to 0, so an mFan of -1 prints as "0". The fan text is the
     * formatted count, then a space only when the language type is 3, then the label string.
     */
    fun bindOwnerCount(relationState: UserRelationState) {
        photoCountView?.apply {
            val ownerCount = relationState.mOwnerCount
            val mPhoto = if (ownerCount.mPhoto < 0) 0 else ownerCount.mPhoto
            text = getContext().getString(R.string.similar_photo_owner_desc, mPhoto)
        }
        fanCountView?.apply {
            val suffix = if (LanguageUtil.getLanguageType() == 3) " " else ""
            val ownerCount = relationState.mOwnerCount
            val mFan = if (ownerCount.mFan < 0) 0 else ownerCount.mFan
            text = "${ClarityUtils.formatCount(mFan)}$suffix${context.getString(R.string.arg_res_0x7f0f0735)}"
        }
    }

    /**
     * 点击关注按钮，会关注作者
     * 还会打印日志
     */
    fun onFollowClick() {
        // A signed-out user gets a click log and a login launcher carrying LoginCallback, then the
        // method returns before the reco report below.
        if (!CommonHelper.isUserLogined("QCurrentUser.me()")) {
            val elementPackage = ElementPackage()
            elementPackage.action = 31
            elementPackage.name = "user_follow"
            val logEvent = ClickLogEvent(0, 31)
            logEvent.elementPackage = elementPackage
            ClientLogger.log(logEvent)
            (PluginManager.get(LoginPlugin::class.java) as LoginPlugin)
                .buildLoginLauncher(
                    getContext(),
                    "follow", "follows_add", 14,
                    ResourceHelper.getString(R.string.arg_res_0x7f0f14d8),
                    null, null, null,
                    LoginCallback(this@PhotoInfoPresenter)
                )
                .launch()
            return
        } else {
            (activity as? GifshowActivity)?.run {
                val builder: FollowRequest.Builder = FollowRequest.Builder(photo!!.user, this.pagePath)
                // The source URL is the activity URL with "#follow" appended.
                builder.sourceUrl = CommonHelper.appendActivityUrl(this, StringBuilder(), "#follow")
                ActionDispatcher.dispatch(
                    builder.build(),
                    FollowSuccessConsumer(this@PhotoInfoPresenter),
                    FollowErrorConsumer(this@PhotoInfoPresenter), null)
            }
        }
        // Reached only on the signed-in path. It builds the photo extra with kind 8 and stage 2
        // and reports it with the photo's list-load sequence id.
        val sequenceId = PostUtils.getPhotoListLoadSequenceId(photo)
        val photoExtra = CommonHelper.buildPhotoExtra(photo)
        photoExtra.kind = 8
        photoExtra.stage = 2
        PostUtils.reportRecoLog("ks-reco-zt", 25, sequenceId, photoExtra)

    }

    fun updateFollowButton() {
        if (followChecked) {
            return
        }
        // The button is hidden only when the user is signed in and the author is followed or
        // requested. A null user compares as not true, so the button stays visible.
        if (CommonHelper.isUserLogined("QCurrentUser.me()") && photo!!.user?.isFollowingOrFollowRequesting == true) {
            followButton?.visibility = View.GONE
        } else {
            followButton?.visibility = View.VISIBLE
        }
    }


    /**
     * A new PhotoInfoInjector is created on every "injector" lookup; any other tag yields null.
     */
    override fun getObjectByTag(tag: String): Any? = when (tag) {
        "injector" -> PhotoInfoInjector()
        else -> null
    }

    /**
     * Any other tag returns a map holding this class with a null value, not an empty map.
     */
    override fun getObjectsByTag(tag: String): Map<Class<*>, Any?> = when (tag) {
        "injector" -> {
            HashMap<Class<*>, Any?>().apply {
                put(PhotoInfoPresenter::class.java, PhotoInfoInjector())
            }
        }
        else -> {
            HashMap<Class<*>, Any?>().apply {
                put(PhotoInfoPresenter::class.java, null)
            }
        }
    }

}
