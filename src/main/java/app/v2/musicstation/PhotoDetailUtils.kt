/*
 * Gathers top-level helpers for the photo detail screen and its music-station slide feed: layout
 * math that decides between full-screen and offset layouts and sets top margins, builders for
 * client log content packages, and many single-purpose log calls to ClientLogger. The
 * music-station entry flows register a page list with SlidePlayDataSource, carry the returned id
 * in a PhotoDetailParam or a URI, and pass MusicStationBizParam flags along in the intent. Two
 * file-level fields hold shared state: a lazily created music-station API service and a cover
 * survey popup parked for later. Several log helpers take a deferred queue and log at once only
 * while the music sheet page is the current page record; otherwise they append a Runnable for the
 * caller to run later. The exp tag helpers locate one segment of a tag and add or remove a
 * two-character "$s" marker at its end.
 */
@file:JvmName("PhotoDetailUtils")

package app.v2.musicstation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.availability.PluginManager
import app.detail.ExpTagSegment
import app.detail.PhotoLayoutUtils
import app.detail.helper.FollowButtonHelper
import app.detail.duration.PhotoDurationInfo
import app.detail.feedback.model.NetworkFeedbackInfo
import app.detail.host.DetailShareActionHandler
import app.detail.host.ShareAction
import app.detail.log.DetailLogParams
import app.detail.musicstation.MusicStationPageListManager
import app.detail.musicstation.api.MusicStationApiService
import app.detail.musicstation.helper.ContentPackageHelper
import app.detail.musicstation.helper.MusicStationPendingLog
import app.detail.musicstation.helper.MusicStationSlideLoadObserver
import app.musicsheet.detail.MusicSheetPageFragment
import app.detail.musicstation.helper.sheetui.DefaultSheetDelegate
import app.detail.musicstation.helper.sheetui.config.StationUiElementConfig
import app.detail.musicstation.model.MusicStationFeedItem
import app.core.main.detail.musicstation.list.page.MusicStationPageList
import app.detail.clarity.ClarityUtils
import app.detail.popup.PaidVideoPopupContent
import app.detail.popup.PaidVideoPopupListener
import app.detail.popup.PhotoPopupContent
import app.detail.popup.PhotoPopupListener
import app.detail.preload.DetailPhotoPreloader
import app.detail.slideplay.DetailParamHolder
import app.detail.slideplay.SlideModeSwitch
import app.detail.slideplay.SlidePlayDataSource
import app.detail.slideplay.SlidePlayFragmentRef
import app.detail.slideplay.SlidePlayPageListWrapper
import app.detail.slideplay.SlidePlayScope
import app.detail.survey.DetailSurveyEvent
import app.feed.paging.ExtraLogPageList
import app.feed.util.FeedHelper
import app.feed.util.FeedInfo
import app.helper.CommonHelper
import app.home.survey.CoverSurveyPopup
import app.feed.exposure.initialtab.InitialTabHolder
import app.ad.log.ExpTagHelper
import app.log.ClickLogEvent
import app.log.ClientLogger
import app.pagelog.PageInfo
import app.log.task.TaskEvent
import app.model.config.ActivityInfoManager
import app.model.order.KsOrderRetainInfo
import app.model.survey.ActionSurveyResponse
import app.business.KtvMusicUtil
import app.page.tab.BaseFragment
import j.a.a.paging.PagedList
import app.paging.wrapper.PageListWrapper
import app.post.ActivityStateUtils
import app.post.GestureDetectorFactory
import app.post.ParamsBuilder
import app.post.ResourceHelper
import app.prefs2.AppPreferences
import app.retrofit.ApiCreator
import app.route.RouteType
import app.runtime.AppConfig
import app.serial.FeedGsonConfig
import app.serial.RetrofitGsonConfig
import app.share.ShareActionHandler
import app.share.ShareFlow
import app.share.helper.ShareHelper
import app.singleton.SingletonRegistry
import app.tag.TagClickLogger
import app.util.CommonUtils
import app.util.PopupEnterAnimator
import app.util.PopupExitAnimator
import app.utility.DisplayUtils
import app.core.utility.Logger
import app.utility.ScreenUtils
import app.utility.StringUtils2
import app.view.util.AppUtils
import app.widget.popup.DetailPopupBuilder
import com.google.gson.Gson
import com.kuaishou.android.model.ads.PhotoAdvertisement
import com.kuaishou.android.model.feed.LiveStreamFeed
import com.kuaishou.android.model.feed.VideoFeed
import com.kuaishou.android.model.mix.PhotoMeta
import com.kuaishou.client.log.content.packages.nano.ClientContent
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper
import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kwai.component.imageextension.util.ImageMetaImagePrefetchUtil
import com.kwai.framework.model.feed.BaseFeed
import com.kwai.framework.model.user.QCurrentUser
import com.kwai.framework.model.user.User
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin
import com.yxcorp.gifshow.debug.dynamictab.DragBoxView
import com.yxcorp.gifshow.detail.PhotoDetailActivity
import com.yxcorp.gifshow.detail.experiment.DetailExperimentUtils
import com.yxcorp.gifshow.detail.logger.WeakenReportLogger
import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam
import com.yxcorp.gifshow.detail.musicstation.slideplay.MusicSheetActivity
import com.yxcorp.gifshow.detail.network.feedback.log.NetworkFeedbackDetectResult
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager
import com.yxcorp.gifshow.detailbase.PhotoDetailParam
import com.yxcorp.gifshow.detailbase.plugin.DetailPlugin
import com.yxcorp.gifshow.entity.QPhoto
import com.yxcorp.gifshow.model.MagicEmoji
import com.yxcorp.gifshow.model.config.ActivityInfo
import com.yxcorp.gifshow.nasa.NasaPlugin
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin
import com.yxcorp.gifshow.util.DateUtils
import support.ui.widget.layout.util.MathUtils
import app.image.UriUtils
import framework.async.NetworkSchedulers
import app.platform.config.switches.ConfigManager
import framework.config.ConfigPreferences
import framework.config.survey.ActionSurveyConfig
import app.infra.storage.prefs.DebugPreferences
import app.biz.feed.game.router.GameZoneRouter
import app.framework.log.ErrorLogger
import framework.network.RetrofitConfigFactory
import framework.network.detect.NetworkDetectSession
import framework.popupqueue.PopupQueueManager
import app.framework.router.UriRouter
import image.caller.FeedImageCallerContext
import com.google.gson.JsonObject
import mvps.presenter.PresenterManager
import base.data.extras.FeedExtras
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale

/**
 * Written by handleSurveyResult when a cover survey answers a PLAY action whose source tag starts
 * with "S"; in that case the popup is parked here instead of going to PopupQueueManager.
 */
@JvmField
var pendingCoverSurvey: CoverSurveyPopup? = null

/**
 * Cache behind getMusicStationApi; stays null until the first call creates the service.
 */
@JvmField
var musicStationApi: MusicStationApiService? = null

/**
 * Uses the application context from AppConfig, so callers need no view or activity to convert dp
 * to pixels.
 */
fun dpToPx(f3: Float): Int = ScreenUtils.dip2px(AppConfig.getContext(), f3)

/**
 * Maps a page source type to the value stored in MusicStationPageList.mSourceType. Several inputs
 * share one output: 48, 54 and every value from 34 through 41 give 8; 6 and 33 give 13; 8 and 82
 * give 5. Any input not listed, such as the 0 that handleMusicStationUri falls back to on a bad
 * source type, gives 0. Because a when picks the first matching branch, the single values listed
 * before the range win over it.
 */
fun toMusicStationType(i1: Int): Int = when (i1) {
    16 -> 4
    28 -> 14
    48, 54 -> 8
    64 -> 22
    66 -> 23
    86 -> 43
    88 -> 52
    110 -> 75
    165 -> 16
    10000 -> 15
    47 -> 7
    70 -> 9
    71 -> 10
    92 -> 56
    93 -> 60
    102 -> 73
    103 -> 69
    113 -> 78
    114 -> 81
    5 -> 24
    6 -> 13
    7 -> 19
    8 -> 5
    9 -> 6
    33 -> 13
    in 34..41 -> 8
    42 -> 20
    82 -> 5
    83 -> 38
    84 -> 44
    96 -> 70
    97 -> 71
    98 -> 72
    99 -> 68
    else -> 0
}

/**
 * Returns 0 when hidden, -1 when fullScreen, and otherwise the detail top offset plus a dimension
 * chosen by atlas. The hidden check runs first, so hidden and fullScreen both true give 0.
 * applyTopMargin and updateTopMarginForPhoto treat -1 as "leave the margin as it is" and write the
 * layout params for any other value, including 0.
 */
fun computeTopMargin(photo: QPhoto?, activity: Activity, hidden: Boolean, fullScreen: Boolean, atlas: Boolean): Int {
    if (hidden) return 0
    if (!fullScreen) {
        val layout = activity.resources
        // The atlas dimension is the same one getDetailTopMargin adds, so both give the same top
        // margin for atlas layouts.
        val coverKey = if (atlas) 2131167890 else 2131167217
        val coverHeight = layout.getDimensionPixelSize(coverKey)
        // The offset is the status bar height or 0 from getDetailTopOffset; e.g. an offset of 72
        // and a dimension of 120 give 192.
        val offset = getDetailTopOffset(activity, photo)
        return offset + coverHeight
    }
    return -1
}

/**
 * The user package carries only the signed-in user's id; logMusicPlay and logMusicLikeClick send
 * this package.
 */
fun createUserContentPackage(): ClientContent.ContentPackage {
    val pkg = ClientContent.ContentPackage()
    val user = ClientContent.UserPackage()
    user.kwaiId = QCurrentUser.ME.getId()
    pkg.userPackage = user
    return pkg
}

/**
 * Fills either a live-stream package or a photo package, then attaches a morelist package that
 * describes the same feed. contentType is 1 for live feeds and 3 for the rest, and contentSource 0
 * is set only for live feeds. The unchecked FeedExtras casts require the feed to implement
 * FeedExtras.
 */
fun buildMorelistContentPackage(
    feed: BaseFeed,
    liveStreamPackage: ClientContent.LiveStreamPackage?,
    morelistType: Int,
): ClientContent.ContentPackage {
    val pkg = ClientContent.ContentPackage()
    // A live feed with no liveStreamPackage falls into the photo branch, so it is logged with a
    // photo package but still gets morelist contentType 1.
    if (feed is LiveStreamFeed && liveStreamPackage != null) {
        pkg.liveStreamPackage = liveStreamPackage
    } else {
        val photoPkg = ClientContent.PhotoPackage()
        photoPkg.identity = feed.getId()
        // authorId stays 0 when the author id is not numeric; Long.valueOf on a null id throws
        // NumberFormatException as well, which the catch absorbs.
        var authorIdLong = 0L
        try {
            val userExtra = (feed as FeedExtras)
                .get(User::class.java) as User?
            val authorId = userExtra?.getId()
            authorIdLong = java.lang.Long.valueOf(authorId).toLong()
        } catch (ignored: NumberFormatException) {
            // keep 0
        }
        photoPkg.authorId = authorIdLong
        pkg.photoPackage = photoPkg
    }
    val morelistContent = ClientContent.MorelistContentPackage()
    morelistContent.contentId = feed.getId()
    val authorUser = (feed as FeedExtras)
        .get(User::class.java) as User?
    morelistContent.authorId = if (authorUser == null) "" else authorUser.getId()
    morelistContent.contentType = if (feed is LiveStreamFeed) 1 else 3
    if (feed is LiveStreamFeed) {
        morelistContent.contentSource = 0
    }
    val morelistPkg = ClientContent.MorelistPackage()
    morelistPkg.morelistType = morelistType
    morelistPkg.morelistContentPackage = morelistContent
    pkg.morelistPackage = morelistPkg
    return pkg
}

/**
 * Pairs the photo package with the order id, using "" when the retain info carries no id.
 */
fun buildOrderContentPackage(photo: QPhoto, orderInfo: KsOrderRetainInfo): ClientContent.ContentPackage {
    val pkg = ClientContent.ContentPackage()
    pkg.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity)
    val orderPkg = ClientContent.KsOrderInfoPackage()
    orderPkg.ksOrderId = orderInfo.mKsOrderId ?: ""
    pkg.ksOrderInfoPackage = orderPkg
    return pkg
}

/**
 * Wraps one music-station package of type "slide_version" in a batch. Feed fields are filled only
 * for a non-null feed, and feedType is 1 for a VideoFeed and 2 for any other feed. Unlike
 * buildMusicStationWrapperFull it leaves tabType, likeStatus and the enter-selected flag unset;
 * the morelist log calls use this variant.
 */
fun buildMusicStationWrapper(
    feed: BaseFeed?,
    sourceType: Int,
): ClientContentWrapper.ContentWrapper {
    val wrapper = ClientContentWrapper.ContentWrapper()
    val batchPkg = ClientContentWrapper.BatchKwaiMusicStationPackage()
    val stationPkg = ClientContentWrapper.KwaiMusicStationPackage()
    stationPkg.type = "slide_version"
    if (feed != null) {
        stationPkg.authorId = FeedInfo.getAuthorId(feed)
        stationPkg.musicName = FeedInfo.getMusicName(feed)
        stationPkg.photoId = feed.getId()
        stationPkg.feedType = if (feed is VideoFeed) 1 else 2
    }
    stationPkg.sourceType = sourceType
    batchPkg.kwaiMusicStationPackage = arrayOf(stationPkg)
    wrapper.batchKwaiMusicStationPackage = batchPkg
    return wrapper
}

/**
 * Delegates with enterSelected false, so the wrapper matches the full builder's output for
 * non-selection events.
 */
fun buildMusicStationWrapperBasic(
    feed: BaseFeed?,
    sourceType: Int,
    tabType: Int,
    likeStatus: Int,
): ClientContentWrapper.ContentWrapper = buildMusicStationWrapperFull(
    feed = feed,
    sourceType = sourceType,
    tabType = tabType,
    likeStatus = likeStatus,
    enterSelected = false,
)

/**
 * Builds the same one-element batch as buildMusicStationWrapper and also records tabType,
 * likeStatus and whether entry was selected. With a null feed only type, source, tab, like status
 * and the flag are set; logRandomPlayClick and logRandomShow pass null this way and put their
 * action type in tabType.
 */
fun buildMusicStationWrapperFull(
    feed: BaseFeed?,
    sourceType: Int,
    tabType: Int,
    likeStatus: Int,
    enterSelected: Boolean,
): ClientContentWrapper.ContentWrapper {
    val wrapper = ClientContentWrapper.ContentWrapper()
    val batchPkg = ClientContentWrapper.BatchKwaiMusicStationPackage()
    val stationPkg = ClientContentWrapper.KwaiMusicStationPackage()
    stationPkg.type = "slide_version"
    if (feed != null) {
        stationPkg.authorId = FeedInfo.getAuthorId(feed)
        stationPkg.musicName = FeedInfo.getMusicName(feed)
        stationPkg.photoId = feed.getId()
        stationPkg.feedType = if (feed is VideoFeed) 1 else 2
    }
    stationPkg.sourceType = sourceType
    stationPkg.tabType = tabType
    stationPkg.likeStatus = likeStatus
    stationPkg.isEnterSelected = enterSelected
    batchPkg.kwaiMusicStationPackage = arrayOf(stationPkg)
    wrapper.batchKwaiMusicStationPackage = batchPkg
    return wrapper
}

/**
 * Copies the fragment's page identity into a UrlPackage; the values are read at call time, so
 * later changes to the fragment do not reach the package.
 */
fun buildUrlPackage(baseFragment: BaseFragment): ClientEvent.UrlPackage {
    val urlPackage = ClientEvent.UrlPackage()
    urlPackage.category = baseFragment.getCategory()
    urlPackage.page = baseFragment.getPage()
    urlPackage.subPages = baseFragment.getSubPages()
    urlPackage.params = baseFragment.getPageParams()
    return urlPackage
}

/**
 * The cast has no check: the view must sit in a DragBoxView so its layoutParams are
 * DragBoxLayoutParams, or a ClassCastException is thrown.
 */
fun getDragBoxLayoutParams(view: View): DragBoxView.DragBoxLayoutParams {
    return view.layoutParams as DragBoxView.DragBoxLayoutParams
}

/**
 * Returns null both when the presenter has no activity and when it runs in another activity class.
 */
fun getPhotoDetailActivity(fragment: PresenterManager): PhotoDetailActivity? {
    val activity = fragment.getActivity()
    return if (activity is PhotoDetailActivity) activity else null
}

fun createActionHandler(flow: ShareFlow): ShareActionHandler = DetailShareActionHandler(flow, null)

/**
 * Collects the photo's counters, identity and state plus navigation context into a DetailLogParams
 * builder; callers then set ad, slide or tube fields before build(). It has a side effect through
 * InitialTabHolder.sReported, so only the first call that finds a tab holder reports an initial
 * tab name.
 */
fun buildDetailLogParam(photoDetailParam: PhotoDetailParam): DetailLogParams.Builder {
    val photo = photoDetailParam.mPhoto
    val bVar = DetailLogParams.Builder()
    bVar.createTime = photo.created()
    bVar.isLiked = photo.isLiked()
    bVar.isFollowing = photo.getUser().isFollowingOrFollowRequesting()
    bVar.likeCount = photo.numberOfLike()
    bVar.rewardCount = photo.numberOfReward()
    bVar.commentCount = photo.numberOfComments()
    bVar.reviewCount = photo.numberOfReview()
    // The photo's position is 0-based; the log uses 1-based positions, so position 0 is logged as
    // 1.
    bVar.position = photo.getPosition() + 1
    bVar.expTag = photo.getExpTag()
    bVar.photoId = photo.getPhotoId()
    bVar.photoType = photo.getType()
    bVar.userId = photo.getUserId()
    bVar.listLoadSequenceId = photo.getListLoadSequenceID()
    bVar.isLimitedMode = ExpTagHelper.isLimitedMode()
    bVar.isShareToFollow = photo.isShareToFollow()
    bVar.feedFlag = FeedInfo.getFeedFlag(photo.mEntity)
    bVar.isPaidVideo = FollowButtonHelper.isPaidVideo(photo)
    // Any non-video counts as portrait; a video counts as portrait only with a known width and a
    // display aspect ratio below 0.76. E.g. a video at 0.5625 is portrait, while one at 1.0 or
    // with width 0 is not.
    bVar.isPortraitDisplay =
        !(photo.isVideoType() && (photo.getWidth() <= 0 || !(photo.getDetailDisplayAspectRatio() < 0.76)))
    bVar.browseType = photoDetailParam.getSlidePlan().getBrowseType()
    val preUserId = photoDetailParam.getDetailCommonParam().getPreUserId()
    // A missing previous user or photo id becomes "_", so prePagePath keeps its user/photo shape,
    // e.g. "_/_" when neither is known.
    val preUid: String = preUserId ?: "_"
    val prePhotoId = photoDetailParam.getDetailCommonParam().getPrePhotoId() ?: "_"
    bVar.prePagePath = String.format("%s/%s", preUid, prePhotoId)
    val tabHolder = (PluginManager.get(NasaPlugin::class.java) as NasaPlugin)
        .getInitialTabHolder()
    // sReported is static and set on the first report, so every later call in the process logs an
    // empty initial tab, as does any call made without a tab holder.
    val entry = if (tabHolder != null && !InitialTabHolder.sReported) {
        InitialTabHolder.sReported = true
        val initialTab = tabHolder.mInitialTab
        if (initialTab != null) initialTab.getName() else ""
    } else {
        ""
    }
    bVar.initialTab = entry
    bVar.isPrefetch = photo.isPrefetch()
    bVar.prefetchReason = photo.getPrefetchReason()
    bVar.pageUrlParams = photoDetailParam.getDetailLogParam().getPageUrlParamMap()
    return bVar
}

/**
 * Returns 0 when the meta, its edit info or the edit time is missing; callers treat 0 and below as
 * "not edited".
 */
fun getEditTime(photoMeta: PhotoMeta?): Long {
    var time = 0L
    photoMeta?.mEditInfo?.mEditTime?.let {
        val rawTime = it
        time = rawTime
    }
    return time
}

/**
 * Appends a string resource padded on both sides by as many spaces as fit into a dimension at the
 * given text size. E.g. a 24 px dimension and 6 px spaces give four spaces on each side. An
 * unedited photo gets the title back untouched.
 */
fun buildTitleWithSpacing(titleSize: Int, baseTitle: String, photoMeta: PhotoMeta?): String {
    if (getEditTime(photoMeta) == 0L) return baseTitle
    val builder = CommonHelper.newBuilderFromString(baseTitle)
    val paint = TextPaint().apply { setTextSize(titleSize.toFloat()) }
    val spaceWidth = paint.measureText(" ")
    // The count is truncated, so a dimension of 25 px with 6 px spaces still gives 4 spaces.
    val spaces = (ResourceHelper.getDimensionPixelSize(2131165681) * 1.0f / spaceWidth).toInt()
    // A negative edit time passes the check above but fails this one, so the title comes back
    // without the appended text.
    if (getEditTime(photoMeta) > 0) {
        for (i in 0 until spaces) builder.append(" ")
        builder.append(ResourceHelper.getString(2131696093))
        for (i in 0 until spaces) builder.append(" ")
    }
    return builder.toString()
}

/**
 * Shortens a count for display. When the locale's country is CN, counts up to 9999 print as they
 * are, larger ones in units of 10000 with suffix "w", and past 9999 such units the value is
 * divided again and formatted through a string resource. In other locales it steps through k, m
 * and b by thousands. One decimal is kept unless it is 0, e.g. 12345 gives "12.3k" and 12000 gives
 * "12k".
 */
fun formatCount(count: Long): String {
    val locale = Locale.getDefault()
    if ("CN".equals(locale.country)) {
        if (count <= 9999) return count.toString()
        val wan = count / 10000f
        // BigDecimal is built from the decimal string of the value and rounded half up (mode 4) to
        // one place, e.g. 1.25 becomes 1.3.
        val wanValue = BigDecimal("$wan").setScale(1, 4).toDouble()
        return if (wanValue < 9999.0) {
            // Checking the tenths digit drops a trailing .0: for 12.0 the digit is 0, so the
            // pattern is "%.0fw" and the text is "12w".
            val pattern = if (((10.0 * wanValue).toInt() % 10 == 0)) "%.0fw" else "%.1fw"
            String.format(pattern, wanValue)
        } else {
            val yi = wanValue / 10000.0
            val yiValue = BigDecimal("$yi").setScale(1, 4).toDouble()
            val pattern = if (((10.0 * yiValue).toInt() % 10 == 0)) "%.0f" else "%.1f"
            AppConfig.getContext().getString(2131696777, String.format(pattern, yiValue))
        }
    }
    if (count <= 999) return count.toString()
    val k = count / 1000f
    val kValue = BigDecimal("$k").setScale(1, 4).toDouble()
    // Rounding can push a value over the limit: 999950 gives 999.95, which rounds to 1000.0, moves
    // on to millions and prints "1m".
    if (kValue <= 999.0) {
        val pattern = if (((10.0 * kValue).toInt() % 10 == 0)) "%.0fk" else "%.1fk"
        return String.format(pattern, kValue)
    }
    val m = kValue / 1000.0
    val mValue = BigDecimal("$m").setScale(1, 4).toDouble()
    if (mValue <= 999.0) {
        val pattern = if (((10.0 * mValue).toInt() % 10 == 0)) "%.0fm" else "%.1fm"
        return String.format(pattern, mValue)
    }
    val b = mValue / 1000.0
    val bValue = BigDecimal("$b").setScale(1, 4).toDouble()
    val pattern = if (((10.0 * bValue).toInt() % 10 == 0)) "%.0fb" else "%.1fb"
    return String.format(pattern, bValue)
}

/**
 * Picks one of two string resources depending on whether likeCount is at most 1, from a separate
 * pair for each likeHit value, and formats the shortened count into it.
 */
fun formatLikeCountText(context: Context, likeHit: Boolean, likeCount: Int): String {
    return if (likeHit) {
        val resId = if (likeCount <= 1) 2131697287 else 2131695567
        context.getString(resId, formatCount(likeCount.toLong()))
    } else {
        val resId = if (likeCount <= 1) 2131697286 else 2131695566
        context.getString(resId, formatCount(likeCount.toLong()))
    }
}

/**
 * Returns "" for a null param. slideIndex is the 1-based photo position when the pager logs real
 * indexes and 1 otherwise; with no pager it is left unset.
 */
fun buildDetailLogParamString(photoDetailParam: PhotoDetailParam?, isAd: Boolean, pager: SlidePlayViewPager?): String {
    if (photoDetailParam == null) return ""
    val bVar = buildDetailLogParam(photoDetailParam)
    bVar.isAd = isAd
    if (pager != null) {
        bVar.slideIndex = if (pager.mLogRealIndex) 1 + photoDetailParam.mPhoto.getPosition() else 1
    }
    return bVar.build().toString()
}

/**
 * Returns null for ads that have a source description, so no time is shown. Otherwise a display
 * time from the server is used whenever present, and only without one is a past-duration text
 * built from created().
 */
fun getPublishTimeText(photo: QPhoto, originType: Int): String? {
    if (photo.getAdvertisement() != null && !StringUtils2.isEmpty(photo.getAdvertisement().mSourceDescription)) {
        return null
    }
    val displayTime = photo.getDisplayTime()
    if ((originType == 8 || originType == 82 || originType == 90) && displayTime != null) {
        return displayTime
    }
    val seconds = photo.created()
    return displayTime ?: DateUtils.getPastTimeDurationWithSuffix(AppConfig.application, seconds)
}

/**
 * Inserts the "$s" marker at the end of the segment found by parseExpTag, unless that segment
 * already ends with it. A tag that does not parse is logged and returned unchanged. E.g.
 * "1_abc_def" has segment "1" ending at 1, giving "1$s_abc_def".
 */
fun processExpTag(expTag: String): String {
    val info = parseExpTag(expTag)
    if (info == null) {
        CommonHelper.logJoined("expTag=", expTag, "exp_tag")
        return expTag
    }
    if (info.hasMarker) return expTag
    val prefix = expTag.substring(0, info.end)
    val suffix = if (info.end < expTag.length) expTag.substring(info.end) else ""
    return prefix + "\$s" + suffix
}

/**
 * Prefers the biz param's refer ids. Otherwise it falls back to a one-item list with the detail's
 * photo id, and it returns null when both are empty.
 */
fun getReferPhotoIds(param: PhotoDetailParam, identifier: MusicStationBizParam): List<String>? {
    if (!CommonUtils.isEmptyCollection(identifier.mReferPhotoIds)) {
        return identifier.mReferPhotoIds
    }
    if (!StringUtils2.isEmpty(param.mPhotoId)) {
        val list = ArrayList<String>()
        list.add(param.mPhotoId)
        return list
    }
    return null
}

/**
 * Returns null when no survey config or action map is loaded. Otherwise it returns a new list
 * holding the configured ids for the action, which is empty for actions that have no branch or no
 * ids; since it is a fresh list, callers can change it without touching the config.
 */
fun getActionItemIds(action: ShareAction): List<String>? {
    val config = ConfigManager.get(ActionSurveyConfig::class.java)
    if (config != null && config.mActions != null) {
        val actions = config.mActions!!
        val result = ArrayList<String>()
        when (action) {
            ShareAction.LIKE -> if (!CommonUtils.isEmptyCollection(actions.mLikeActions)) result.addAll(actions.mLikeActions)
            ShareAction.SHARE -> if (!CommonUtils.isEmptyCollection(actions.mShareActions)) result.addAll(actions.mShareActions)
            ShareAction.FOLLOW -> if (!CommonUtils.isEmptyCollection(actions.mFollowActions)) result.addAll(actions.mFollowActions)
            ShareAction.REPORT -> if (!CommonUtils.isEmptyCollection(actions.mReportActions)) result.addAll(actions.mReportActions)
            ShareAction.COMMENT -> if (!CommonUtils.isEmptyCollection(actions.mCommentActions)) result.addAll(actions.mCommentActions)
            ShareAction.PLAY -> if (!CommonUtils.isEmptyCollection(actions.mPlayActions)) result.addAll(actions.mPlayActions)
            ShareAction.PUSH -> if (!CommonUtils.isEmptyCollection(actions.mPushActions)) result.addAll(actions.mPushActions)
            else -> {
            }
        }
        return result
    }
    return null
}

/**
 * Keeps entries whose feed type is 1 or 5 and parses each one's feed JSON into a QPhoto with the
 * feed Gson. Null or empty input gives a new, empty list.
 */
fun filterMusicStationPhotos(entries: List<MusicStationFeedItem>?): List<QPhoto> {
    val result = ArrayList<QPhoto>()
    if (entries == null) return result
    if (entries.size == 0) return result
    for (entry in entries) {
        val type = entry.musicStationFeedType
        if (type == 1 || type == 5) {
            val photo = FeedGsonConfig.GSON
                .fromJson(entry.mItem.mFeedJson, QPhoto::class.java)
            result.add(photo)
        }
    }
    return result
}

/**
 * Builds {"auth_type": code} from the user's verification. A verified detail maps icon types 1, 2
 * and 3 to "o", "b" and "m"; without the detail, a verified user gets "b" when blue-verified and
 * "o" otherwise. A null user, or an icon type outside 1 to 3 such as 4, gives null.
 */
fun getVerifiedAuthType(from: User?): JSONObject? {
    if (from == null) return null
    var authType: String? = ""
    val verifiedDetail = from.mVerifiedDetail
    if (verifiedDetail != null) {
        authType = when (verifiedDetail.mIconType) {
            1 -> "o"
            2 -> "b"
            3 -> "m"
            else -> ""
        }
    } else if (from.isVerified()) {
        authType = if (from.isBlueVerifiedType()) "b" else "o"
    }
    if (!TextUtils.isEmpty(authType)) {
        val obj = JSONObject()
        try {
            obj.put("auth_type", authType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj
    }
    return null
}

fun logPhotoElement(type: Int, elementPackage: ClientEvent.ElementPackage, photo: QPhoto) {
    ClientLogger.logEvent(type, elementPackage, ContentPackageHelper.fromPhoto(photo), null, false)
}

/**
 * Does nothing when the feed has no image meta; otherwise it hands the meta, an image caller
 * context and count to the atlas prefetch util.
 */
fun prefetchAtlas(count: Int, photo: QPhoto) {
    val entity = photo.mEntity
    val meta = FeedInfo.getImageMeta(entity) ?: return
    ImageMetaImagePrefetchUtil.prefetchAtlas(meta, FeedImageCallerContext.create(entity), count, 2)
}

/**
 * Opens the music station page over an existing page list. The list is marked as opened by this
 * flow, registered with SlidePlayDataSource, and its new id is passed as jalraTraId in the URI.
 * handleMusicStationUri resolves that id back to this same list and refreshes it, and it reads the
 * two extras set here.
 */
fun openMusicStation(activity: Activity, pageListType: Int) {
    // The cast has no check, so the list for pageListType must be a MusicStationPageList.
    val flow = MusicStationPageListManager.getInstance().getPageList(pageListType) as MusicStationPageList
    flow.mOpenedBySelf = true
    val slidePlayId = SlidePlayDataSource.create(
        SlidePlayPageListWrapper(flow, SlidePlayFragmentRef.of(null as Fragment?), SlidePlayScope.ALL),
    ).id()
    val uriBuilder = UriUtils.parse("kwai://musicstation").buildUpon()
    // handleMusicStationUri passes this source type through LivePlugin before using it.
    uriBuilder.appendQueryParameter("sourceType", 43.toString())
    uriBuilder.appendQueryParameter("jalraTraId", slidePlayId)
    uriBuilder.appendQueryParameter("isMusicStationTabStyle", false.toString())
    val intent = SingletonRegistry.get(UriRouter::class.java).createIntent(activity, uriBuilder.build(), true, false)
    intent.putExtra("music_station_from_singer_user_id", QCurrentUser.ME.getId())
    intent.putExtra("music_station_is_live_aggregate", false)
    val bizParam = MusicStationBizParam()
    bizParam.mMusicStationPageListType = pageListType
    // Writes the page list type into the intent next to the URI, so it travels to the opened page.
    bizParam.putParamIntoIntent(intent)
    activity.startActivity(intent)
}

/**
 * Turns a music-station URI into a loaded page list for the detail screen and passes onDone to
 * whichever listener or observer handles the load. Without jalraTraId it refreshes the shared
 * MusicStationPageListManager list, using a live-stream listener when a liveStreamId is present
 * and the plain listener otherwise. With an id it reuses the registered data source and copies the
 * extras that openMusicStation put on the intent.
 */
fun handleMusicStationUri(
    activity: Activity,
    uri: Uri,
    photoDetailParam: PhotoDetailParam,
    identifier: MusicStationBizParam,
    onDone: Runnable,
) {
    val liveStreamId = UriUtils.getQueryParameter(uri, "liveStreamId")
    val sourceTypeStr = UriUtils.getQueryParameter(uri, "sourceType")
    // LivePlugin converts the URI's source type into a page source. parseInt throws
    // NumberFormatException for null or non-numeric text, and the catch then falls back to 0.
    var sourceType = 0
    try {
        sourceType = (PluginManager.get(LivePlugin::class.java) as LivePlugin)
            .getPageInterfaceFromMusicStationSourceType(Integer.parseInt(sourceTypeStr))
    } catch (e: NumberFormatException) {
        CommonHelper.logJoinedWarning(
            "bad liveSourceType ",
            sourceTypeStr,
            "MusicJalraTraDetailFlowUtil",
        )
        sourceType = 0
    }
    photoDetailParam.setSource(sourceType)
    identifier.mEnableSwipeToMusicStationFeed = true
    photoDetailParam.setSource(sourceType)
    val slidePlayIdFromUri = UriUtils.getQueryParameter(uri, "jalraTraId")
    // No slide-play id but a liveStreamId: the manager's list is loaded with a listener that also
    // carries the stream id, and the method stops.
    if (StringUtils2.isEmpty(slidePlayIdFromUri)) {
        if (!StringUtils2.isEmpty(liveStreamId)) {
            val flow = MusicStationPageListManager.getInstance().getPageList() as MusicStationPageList
            flow.mReferPhotoIds = getReferPhotoIds(photoDetailParam, identifier)
            flow.mSourceType = toMusicStationType(sourceType)
            val manager = MusicStationPageListManager.getInstance()
            // The callback is set before the observer is added and refresh() runs, so it is in
            // place when the load reports back.
            manager.loadCallback = LiveStreamPageLoadListener(photoDetailParam, identifier, sourceType, liveStreamId, onDone)
            manager.pageList.addObserver(manager.pageListObserver)
            MusicStationPageListManager.getInstance().pageList.refresh()
            return
        }
    }
    if (sourceType == 83) {
        CommonUtils.getPlainText(2131695493)
    }
    // Still no slide-play id and no liveStreamId: the same load path runs with the plain listener.
    // The type check lets a list of another type through without setting its source fields.
    if (StringUtils2.isEmpty(slidePlayIdFromUri)) {
        val flow = MusicStationPageListManager.getInstance().getPageList()
        if (flow is MusicStationPageList) {
            flow.mSourceType = toMusicStationType(sourceType)
            flow.mReferPhotoIds = getReferPhotoIds(photoDetailParam, identifier)
        }
        val manager = MusicStationPageListManager.getInstance()
        manager.loadCallback = MusicStationPageLoadListener(photoDetailParam, identifier, sourceType, onDone)
        manager.pageList.addObserver(manager.pageListObserver)
        MusicStationPageListManager.getInstance().pageList.refresh()
        return
    }
    (photoDetailParam as DetailParamHolder).mSlidePlayId = slidePlayIdFromUri
    val lastPageSingerId = CommonUtils.getStringExtraSafe(activity.getIntent(), "music_station_from_singer_user_id")
    identifier.mMusicStationLastPageSingerUserId = lastPageSingerId
    val isLiveAgg = CommonUtils.getBooleanExtraSafe(activity.getIntent(), "music_station_is_live_aggregate", false)
    identifier.mIsMusicStationLiveAggregate = isLiveAgg
    // Pull-to-refresh is switched off for live aggregates and on otherwise.
    photoDetailParam.getSlidePlayConfig().setEnablePullRefresh(!identifier.mIsMusicStationLiveAggregate)
    val dataSource = SlidePlayDataSource.get((photoDetailParam as DetailParamHolder).mSlidePlayId)
    // When the id is no longer registered, nothing is loaded and onDone is not passed on.
    if (dataSource != null) {
        val flow = dataSource.getPageList()
        if (flow is MusicStationPageList) {
            flow.mSourceType = toMusicStationType(sourceType)
        }
        flow.addObserver(MusicStationSlideLoadObserver(flow, photoDetailParam, sourceType, identifier, onDone))
        flow.refresh()
    }
}

/**
 * Hides the top bar but keeps its space (INVISIBLE), and only when isDetailTopBarVisible says the
 * layout has one; a missing view is ignored.
 */
fun hideTopViewForPhoto(activity: Activity, photo: QPhoto?) {
    if (!isDetailTopBarVisible(activity, photo)) return
    val topBar = activity.findViewById<View>(2131308460)
    topBar?.setVisibility(View.INVISIBLE)
}

/**
 * Calls computeTopMargin with no photo, so the status-bar part of the offset depends on the
 * context alone; a result of -1 leaves the margin unchanged.
 */
fun applyTopMargin(activity: Activity, hidden: Boolean, fullScreen: Boolean, atlas: Boolean, view: View) {
    val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
    val topMargin = computeTopMargin(null, activity, hidden, fullScreen, atlas)
    if (topMargin != -1) {
        layoutParams.topMargin = topMargin
        view.setLayoutParams(layoutParams)
    }
}

/**
 * Shows the label only when the anchor is visible, the photo was edited and the text is not empty,
 * and hides it otherwise. A null anchor, label or meta leaves the label as it is.
 */
fun updateEditedLabelVisibility(anchor: View?, label: TextView?, photoMeta: PhotoMeta?, text: String?) {
    if (anchor != null && label != null) {
        if (photoMeta == null) return
        if (anchor.getVisibility() == View.VISIBLE && getEditTime(photoMeta) > 0L && !StringUtils2.isEmpty(text)) {
            label.setVisibility(View.VISIBLE)
            return
        }
        label.setVisibility(View.GONE)
    }
}

/**
 * The photo package is added only when a feed is given; with no feed the event carries an empty
 * content package.
 */
fun logNetSetPopupShow(feed: BaseFeed?) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.name = "NET_SET_POPUP"
    elementPackage.action2 = "NET_SET_POPUP"
    val contentPackage = ClientContent.ContentPackage()
    if (feed != null) {
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(feed)
    }
    ClientLogger.logEvent(4, elementPackage, contentPackage, null, null)
}

/**
 * Logs the morelist show as type 3; music-station feeds also get the music-station wrapper. A null
 * feed logs nothing.
 */
fun logMorelistShow(
    feed: BaseFeed?,
    liveStreamPackage: ClientContent.LiveStreamPackage?,
    morelistType: Int,
    sourceType: Int,
) {
    feed ?: return
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "MORELIST_CONTENT_SHOW"
    val contentPackage = buildMorelistContentPackage(feed, liveStreamPackage, morelistType)
    if (FeedInfo.isMusicStationFeed(feed)) {
        val msWrapper = buildMusicStationWrapper(feed, sourceType)
        ClientLogger.logEvent(3, elementPackage, contentPackage, msWrapper, false)
    } else {
        ClientLogger.logEvent(3, elementPackage, contentPackage, null, null)
    }
}

/**
 * Like logMorelistShow but for a click: params read "operate_type=slide_next" or
 * "operate_type=click_next", and each branch uses a different ClientLogger overload.
 */
fun logMorelistClick(
    feed: BaseFeed?,
    liveStreamPackage: ClientContent.LiveStreamPackage?,
    morelistType: Int,
    sourceType: Int,
    isSlide: Boolean,
) {
    feed ?: return
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "MORELIST_CONTENT_CLICK"
    elementPackage.params = CommonHelper.newBuilderFromString("operate_type=")
        .append(if (isSlide) "slide_next" else "click_next")
        .toString()
    val contentPackage = buildMorelistContentPackage(feed, liveStreamPackage, morelistType)
    if (FeedInfo.isMusicStationFeed(feed)) {
        val msWrapper = buildMusicStationWrapper(feed, sourceType)
        ClientLogger.logEvent("", 3, elementPackage, contentPackage, msWrapper)
    } else {
        ClientLogger.logEvent(3, elementPackage, contentPackage)
    }
}

/**
 * Params hold {"net_type": "weak"} or {"net_type": "none"}; logNetJudgeWithResult builds the same
 * event but calls the five-argument overload.
 */
fun logNetJudge(feed: BaseFeed?, isWeak: Boolean) {
    val netJudgeJson = JsonObject()
    netJudgeJson.add("net_type", netJudgeJson.createJsonElement(if (isWeak) "weak" else "none"))
    val elementPackage = ClientEvent.ElementPackage().apply {
        this.name = "NET_JUDGE"
        this.action2 = "NET_JUDGE"
        this.params = netJudgeJson.toString()
    }
    val contentPackage = ClientContent.ContentPackage()
    if (feed != null) {
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(feed)
    }
    ClientLogger.logEvent(6, elementPackage, contentPackage)
}

/**
 * Opens the music sheet activity for a result with request code 800. It passes a UI config of type
 * "recommend_for_you" with a title bar, a title from resources, no close button and the default
 * sheet delegate. A null activity does nothing.
 */
fun openMusicSheet(activity: GifshowActivity?) {
    activity ?: return
    val intent = Intent(activity, MusicSheetActivity::class.java)
    val initData = StationUiElementConfig(null)
    initData.mType = "recommend_for_you"
    initData.mShowTitleBar = true
    initData.mTitle = AppConfig.getHost().getApplicationContext().getResources().getString(2131697634)
    initData.mShowCloseButton = false
    initData.mSheetDelegate = DefaultSheetDelegate()
    intent.putExtra("STATION_UI_ELEMENT_CONFIG", initData)
    activity.startActivityForResult(intent, 800)
}

/**
 * Paid videos get the paid popup content and listener, and other photos get the plain ones. Both
 * popups are cancelable, close on a touch outside, and use the same enter and exit animators built
 * with 200.
 */
fun showPhotoDetailPopup(activity: GifshowActivity, photo: QPhoto) {
    if (FollowButtonHelper.isPaidVideo(photo)) {
        val params = DetailPopupBuilder(activity).apply {
            mCancelable = true
            mCanceledOnTouchOutside = true
            mContentFactory = PaidVideoPopupContent(photo, activity)
            mShowAnimator = PopupEnterAnimator(200)
            mDismissAnimator = PopupExitAnimator(200)
            mVisibilityListener = PaidVideoPopupListener()
        }
        params.build().show()
    } else {
        val params = DetailPopupBuilder(activity).apply {
            mCancelable = true
            mCanceledOnTouchOutside = true
            mContentFactory = PhotoPopupContent(photo, activity)
            mShowAnimator = PopupEnterAnimator(200)
            mDismissAnimator = PopupExitAnimator(200)
            mVisibilityListener = PhotoPopupListener()
        }
        params.build().show()
    }
}

/**
 * Opens photo detail for one photo inside the given paged list. The list is registered as a
 * slide-play source with pull refresh off, and the biz param marks the screen as an inner,
 * live-aggregate music-station feed. Navigation goes through DetailPlugin with request code 0 and
 * no animation.
 */
fun openMusicStationDetail(
    activity: GifshowActivity,
    photo: QPhoto,
    items: PagedList<*, QPhoto>,
    isLiveAggOfficial: Boolean,
    enableSwipe: Boolean,
) {
    val photoDetailParam = PhotoDetailParam(photo)
        .setBizType(9)
        .setSource(92)
    val flow = SlidePlayPageListWrapper(
        items,
        SlidePlayFragmentRef.of(null as Fragment?),
        SlidePlayScope.ALL,
    )
    photoDetailParam.setSlidePlayId(SlidePlayDataSource.create(flow).id())
    photoDetailParam.getSlidePlayConfig().setEnablePullRefresh(false)
    val detailIntent = (PluginManager.get(DetailPlugin::class.java) as DetailPlugin)
        .createIntent(activity, photoDetailParam, null)
    val identifier = MusicStationBizParam()
    identifier.mIsFromMusicStationInner = true
    identifier.mIsFromMusicStationLiveAggregateOfficials = isLiveAggOfficial
    identifier.mIsMusicStationLiveAggregate = true
    identifier.mIsMusicStationTabStyle = false
    identifier.mIsMusicStationFeed = true
    identifier.mEnableSwipeToMusicStationFeed = enableSwipe
    identifier.putParamIntoIntent(detailIntent)
    (PluginManager.get(DetailPlugin::class.java) as DetailPlugin)
        .navigatePhotoDetailForResultWithOutAnim(activity, 0, detailIntent, null)
}

/**
 * Starts a VIEW intent on the music-station URI with the source type, the aggregate and legacy
 * flags, and the refer ids joined by commas; a null or empty list gives photoIds="".
 */
fun openMusicStationByUri(
    activity: GifshowActivity,
    sourceType: String?,
    isAggregate: Boolean,
    referIds: List<String>?,
    allowLegacy: Boolean,
) {
    val builder = UriUtils.parse("kwai://musicstation").buildUpon()
    builder.appendQueryParameter("sourceType", sourceType)
    builder.appendQueryParameter("fromLiveFeedSquare", isAggregate.toString())
    builder.appendQueryParameter("showSingleMusicStationBySource", allowLegacy.toString())
    val idsJoined = joinIds(referIds)
    builder.appendQueryParameter("photoIds", idsJoined)
    val slideIntent = Intent("android.intent.action.VIEW", builder.build())
    activity.startActivity(slideIntent)
}

/**
 * Reads item 0 of the manager's list, so that list must already hold a QPhoto. That photo becomes
 * the detail photo, list type 100 is wrapped as the slide-play source, and the stream id falls
 * back to the photo's own when none was passed. The photo is preloaded before onDone runs, and the
 * lab tip flag is cleared afterwards when the list asked for a tip.
 */
fun prepareMusicStationSlide(
    photoDetailParam: PhotoDetailParam,
    identifier: MusicStationBizParam,
    sourceType: Int,
    liveStreamId: String?,
    onDone: Runnable,
) {
    val slidePhoto = MusicStationPageListManager.getInstance().pageList.getItem(0) as QPhoto
    photoDetailParam.mPhoto = slidePhoto
    val flow = SlidePlayPageListWrapper(
        MusicStationPageListManager.getInstance().getPageList(100),
        SlidePlayFragmentRef.of(null as Fragment?),
        SlidePlayScope.ALL,
    )
    photoDetailParam.setSource(sourceType).setSlidePlayId(SlidePlayDataSource.create(flow).id())
    identifier.mIsMusicStationFeed = true
    identifier.mEnableSwipeToMusicStationFeed = true
    identifier.mMusicStationLiveStreamId = if (StringUtils2.isEmpty(liveStreamId)) {
        slidePhoto.getLiveStreamId()
    } else {
        liveStreamId
    }
    DetailPhotoPreloader.preload(photoDetailParam.mPhoto)
    onDone.run()
    // The preference is set to false after the text is fetched, so later loads see no need for the
    // tip.
    if ((MusicStationPageListManager.getInstance().pageList as MusicStationPageList).mNeedShowLabTip) {
        CommonUtils.getPlainText(2131695493)
        AppPreferences.setMusicStationLabNeedTip(false)
    }
}

/**
 * Adds the photo's server exp tag to its ad URL as the serverExpTag query parameter and writes the
 * new URL back to the ad. It stops with a warning when there is no ad, no ad URL or no server tag,
 * and it only logs when the URL already has a non-empty serverExpTag.
 */
fun appendServerExpTag(photo: QPhoto) {
    val ad = (photo.mEntity as FeedExtras).get("AD") as PhotoAdvertisement?
    if (ad == null) {
        ErrorLogger.logWarning("MerchantExpTagUtils", "serverExpTag add failed because of ad is null")
        return
    }
    if (StringUtils2.isEmpty(ad.mUrl)) {
        ErrorLogger.logWarning("MerchantExpTagUtils", "serverExpTag add failed because of ad.mUrl is empty")
        return
    }
    val serverExpTag = photo.getServerExpTag()
    if (StringUtils2.isEmpty(serverExpTag)) {
        ErrorLogger.logWarning("MerchantExpTagUtils", "photo do NOT have a server exp tag")
        return
    }
    val adUri = UriUtils.parse(ad.mUrl)
    // The query is rebuilt key by key and an existing empty serverExpTag is skipped, so the
    // appended value is the only one. getQueryParameter returns the first value, so a key that
    // repeats keeps just that value.
    if (StringUtils2.isEmpty(UriUtils.getQueryParameter(adUri, "serverExpTag"))) {
        val queries = UriUtils.getQueryParameterNames(adUri)
        val builder = adUri.buildUpon().clearQuery()
        for (key in queries) {
            if (!StringUtils2.equals(key, "serverExpTag")) {
                builder.appendQueryParameter(key, UriUtils.getQueryParameter(adUri, key))
            }
        }
        builder.appendQueryParameter("serverExpTag", serverExpTag)
        ad.mUrl = builder.build().toString()
        ErrorLogger.logInfo("MerchantExpTagUtils", "serverExpTag add succeed", serverExpTag)
        return
    }
    ErrorLogger.logInfo("MerchantExpTagUtils", "serverExpTag already added")
}

/**
 * Sends the current user's package with a wrapper whose like status is 0; a null photo logs
 * without feed fields.
 */
fun logMusicPlay(photo: QPhoto?, sourceType: Int, tabType: Int) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "MUSIC_STATION_MUSIC_PLAY"
    val contentPackage = createUserContentPackage()
    val feed = photo?.mEntity
    ClientLogger.logEvent("", 1, elementPackage, contentPackage, buildMusicStationWrapperBasic(feed, sourceType, tabType, 0))
}

/**
 * Same as logMusicPlay but carries the caller's likeStatus.
 */
fun logMusicLikeClick(photo: QPhoto?, sourceType: Int, tabType: Int, likeStatus: Int) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "MUSIC_STATION_MUSIC_LIKE_CLICK"
    val contentPackage = createUserContentPackage()
    val feed = photo?.mEntity
    ClientLogger.logEvent(
        "",
        1,
        elementPackage,
        contentPackage,
        buildMusicStationWrapperBasic(feed, sourceType, tabType, likeStatus),
    )
}

/**
 * Params carry the id as a string, the title and the close type; a null title or type goes through
 * createJsonElement as given.
 */
fun logClosePhotoQualityScore(photo: QPhoto, id: Long, title: String?, closeType: String?) {
    val elementPackage = ClientEvent.ElementPackage()
    val paramsJson = JsonObject()
    paramsJson.add("id", paramsJson.createJsonElement(id.toString()))
    paramsJson.add("title", paramsJson.createJsonElement(title))
    paramsJson.add("close_type", paramsJson.createJsonElement(closeType))
    elementPackage.params = paramsJson.toString()
    elementPackage.action2 = "CLOSE_PHOTO_QUALITY_SCORE"
    val contentPackage = ClientContent.ContentPackage()
    contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity())
    ClientLogger.logEvent(1, elementPackage, contentPackage)
}

/**
 * Feeds the photo's own layout into computeTopMargin: a portrait layout gives 0, a long photo
 * gives -1 and keeps the current margin, and image-type photos pick the atlas dimension. Portrait
 * wins over long because computeTopMargin checks hidden first.
 */
fun updateTopMarginForPhoto(photo: QPhoto, activity: Activity, view: View) {
    val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
    val topMargin = computeTopMargin(
        photo,
        activity,
        isPortraitDetailLayout(activity, photo),
        photo.isLongPhotos(),
        photo.isImageType(),
    )
    if (topMargin != -1) {
        layoutParams.topMargin = topMargin
        view.setLayoutParams(layoutParams)
    }
}

/**
 * Requests an action survey when the photo's meta asks for one or has a survey id, the source is
 * not empty, the photo is a video, limited mode is off, the user is signed in, and more than the
 * configured interval has passed since the last survey. The interval falls back to 86400000 when
 * the config's value is 0 or less. A survey id replaces the action with PUSH and the source with
 * "PUSH".
 */
@SuppressLint("CheckResult")
fun maybeShowActionSurvey(photo: QPhoto?, action: ShareAction?, source: String?) {
    photo ?: return
    val meta = photo.getPhotoMeta() ?: return
    if (meta.mNeedActionSurvey || !StringUtils2.isEmpty(meta.mSurveyId)) {
        if (StringUtils2.isEmpty(source)) return
        if (!photo.isVideoType()) return
        if (ExpTagHelper.isLimitedMode()) return
        if (QCurrentUser.ME.isLogined()) {
            val settings = ConfigManager.get(ActionSurveyConfig::class.java) ?: return
            val intervalEnabled = settings.mInterval
            val interval = if (intervalEnabled <= 0) 86400000L else intervalEnabled
            val lastShown = ConfigPreferences.PREFERENCES.getLong("action_survey_showed_last_time", 0L)
            // handleSurveyResult stores the time a survey is shown, so each shown survey blocks
            // new requests for the interval. E.g. an interval of 3600000 and a survey shown
            // 1000000 ago means no request.
            if (System.currentTimeMillis() - lastShown > interval) {
                var surveyAction = action
                var surveySource = source
                if (!StringUtils2.isEmpty(meta.mSurveyId)) {
                    surveyAction = ShareAction.PUSH
                    surveySource = "PUSH"
                }
                // action may be null only when a survey id replaces it; otherwise !! throws a
                // NullPointerException.
                val type = surveyAction!!.getType()
                val surveyId = meta.mSurveyId
                CommonHelper.mapObservable(
                    KtvMusicUtil.getApiService()
                        .requestActionSurvey(
                            type,
                            surveySource,
                            surveyId,
                            photo.getPhotoId(),
                            photo.getExpTag(),
                            photo.getWidth(),
                            photo.getHeight(),
                        ),
                ).subscribe(
                    ActionSurveyConsumer(photo, surveyAction, surveySource),
                    ActionSurveyErrorConsumer.INSTANCE,
                )
            }
        }
    }
}

/**
 * A detail survey is posted on EventBus; failing that, a cover survey is queued as a popup or, for
 * a PLAY action from an "S" source, parked in pendingCoverSurvey. Each path that goes on stores
 * the current time under action_survey_showed_last_time, which maybeShowActionSurvey checks. The
 * size test uses integer division: 1000x400 gives 2, so a detail survey goes on while a cover
 * survey is dropped.
 */
@Throws(Exception::class)
fun handleSurveyResult(photo: QPhoto, action: ShareAction, source: String, settings: ActionSurveyResponse) {
    if (settings.mDetailSurvey != null) {
        if (photo.getWidth() / photo.getHeight() > 3) return
        val now = System.currentTimeMillis()
        ConfigPreferences.PREFERENCES.edit().putLong("action_survey_showed_last_time", now).apply()
        EventBus.getDefault().post(
            DetailSurveyEvent(
                settings.mDetailSurvey,
                action.getType(),
                source,
                photo.getPhotoId(),
            ),
        )
        return
    }
    if (settings.mCoverSurvey != null) {
        if (photo.getWidth() / photo.getHeight() > 1) return
        val now = System.currentTimeMillis()
        ConfigPreferences.PREFERENCES.edit().putLong("action_survey_showed_last_time", now).apply()
        // getExpTagSourceType gives 2 for a source that starts with "S".
        if (StringUtils2.equals(action.getType(), ShareAction.PLAY.getType()) && getExpTagSourceType(source) == 2) {
            pendingCoverSurvey = CoverSurveyPopup(photo.mEntity, settings.mCoverSurvey)
            return
        }
        SingletonRegistry.get(PopupQueueManager::class.java).enqueue(
            CoverSurveyPopup(photo.mEntity, settings.mCoverSurvey),
        )
    }
}

/**
 * Element action 30556 carries the given name, with the photo package as content.
 */
fun logPhotoElementName(photo: QPhoto, name: String?) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action = 30556
    elementPackage.name = name
    val contentPackage = ClientContent.ContentPackage()
    contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity())
    ClientLogger.logEvent(3, elementPackage, contentPackage, null, null)
}

fun logMusicStationClick(photo: QPhoto?, action: String?, sourceType: Int) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = action
    val entity = photo?.mEntity
    // The wrapper has tab type and like status 0; the element package follows the wrapper in this
    // overload.
    ClientLogger.logEvent(1, buildMusicStationWrapperBasic(entity, sourceType, 0, 0), elementPackage, false)
}

fun logMusicStationClickWithSelection(photo: QPhoto?, action: String?, sourceType: Int, enterSelected: Boolean) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = action
    val entity = photo?.mEntity
    // Same as logMusicStationClick but records whether entry was selected.
    ClientLogger.logEvent(
        1,
        buildMusicStationWrapperFull(entity, sourceType, 0, 0, enterSelected),
        elementPackage,
        false,
    )
}

/**
 * Writes the fixed dialog id "96", the type, the text and the source into the builder. settings
 * "setpri", "setfri" and "delete" give PRIVATE, ONLY_FRIENDS and DELETE, and any other value gives
 * dialog_type "". keepSecret gives source SHARE_PANNEL; otherwise it is TOP_BAR.
 */
fun fillRetainDialogParams(pb: ParamsBuilder, settings: String, orderInfo: KsOrderRetainInfo, keepSecret: Boolean) {
    pb.mParams.put("dialog_id", StringUtils2.emptyIfNull(96.toString()))
    val type = when (settings) {
        "setpri" -> 0
        "setfri" -> 1
        "delete" -> 2
        else -> -1
    }
    val typeStr = when (type) {
        0 -> "PRIVATE"
        1 -> "ONLY_FRIENDS"
        2 -> "DELETE"
        else -> ""
    }
    pb.mParams.put("dialog_type", StringUtils2.emptyIfNull(typeStr))
    pb.mParams.put("dialog_text", StringUtils2.emptyIfNull(orderInfo.mContent))
    val sourceStr = if (keepSecret) "SHARE_PANNEL" else "TOP_BAR"
    pb.mParams.put("source", StringUtils2.emptyIfNull(sourceStr))
}

fun logMusicStationElement(pageInfo: PageInfo?, elementPackage: ClientEvent.ElementPackage) {
    ClientLogger.logEvent("", pageInfo, 1, elementPackage, null, null)
}

/**
 * A null button name is logged as "".
 */
fun logUnblockKeywordsDialog(pageInfo: PageInfo, buttonName: String?) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "UNBLOCK_KEYWORDS_DIALLOG"
    val params = ParamsBuilder()
    params.mParams.put("button_name", StringUtils2.emptyIfNull(buttonName))
    elementPackage.params = params.build()
    logMusicStationElement(pageInfo, elementPackage)
}

/**
 * Serialises the session's config id, its task results (set only when there are any) and the
 * session id with the feed Gson. The JSON goes out as a NETWORK_DETECT_DETAIL custom event and is
 * also written to the local log.
 */
fun logNetworkDetectResult(result: NetworkDetectSession, sessionId: String?) {
    val data = NetworkFeedbackDetectResult()
    data.mConfigId = result.mConfig.id
    val taskResults = result.mTaskResults
    if (taskResults != null && !taskResults.isEmpty()) {
        data.mNetworkDetectTaskResults = result.mTaskResults.values
    }
    data.mSessionId = sessionId
    val json = FeedGsonConfig.GSON.toJson(data)
    ClientLogger.logCustomEvent("NETWORK_DETECT_DETAIL", json)
    Logger.logInfo("NetworkDetectFeedback", "logNetworkDetectResult:$json")
}

fun logElementWithTypeAndPhoto(
    name: String?,
    id: Int,
    elementPackage: ClientEvent.ElementPackage,
    photo: QPhoto,
) {
    ClientLogger.logEvent(name, id, elementPackage, ContentPackageHelper.fromPhoto(photo), null)
}

/**
 * JSONObject.put with a null value removes the key, so a null source gives params "{}".
 */
fun logNotInterested(@WeakenReportLogger.NegativeSource source: String?, photo: QPhoto) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "NOT_INTERESTED"
    val paramsObj = JSONObject()
    try {
        paramsObj.put("source", source)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    elementPackage.params = paramsObj.toString()
    val contentPackage = ClientContent.ContentPackage()
    contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity)
    ClientLogger.logEvent(1, elementPackage, contentPackage)
}

/**
 * Logs the retain dialog's show as type 3 with the order package.
 */
fun logRetainDialog(settings: String, photo: QPhoto, orderInfo: KsOrderRetainInfo, keepSecret: Boolean) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "RETAIN_DIALOG"
    val params = ParamsBuilder()
    fillRetainDialogParams(params, settings, orderInfo, keepSecret)
    elementPackage.params = params.build()
    val contentPackage = buildOrderContentPackage(photo, orderInfo)
    ClientLogger.logEvent(3, elementPackage, contentPackage, null, false)
}

/**
 * Same params as logRetainDialog plus dialog_button CONFIRM or CANCEL, logged as type 1.
 */
fun logRetainDialogButton(
    settings: String,
    photo: QPhoto,
    orderInfo: KsOrderRetainInfo,
    keepSecret: Boolean,
    confirmed: Boolean,
) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "RETAIN_DIALOG"
    val params = ParamsBuilder()
    fillRetainDialogParams(params, settings, orderInfo, keepSecret)
    params.mParams.put("dialog_button", StringUtils2.emptyIfNull(if (confirmed) "CONFIRM" else "CANCEL"))
    elementPackage.params = params.build()
    val contentPackage = buildOrderContentPackage(photo, orderInfo)
    ClientLogger.logEvent(1, elementPackage, contentPackage, null)
}

/**
 * Serialises the feedback detail, the reasons and the session id and sends them as a
 * USER_ERROR_REPORT custom event.
 */
fun logNetworkFeedback(detail: String?, reasons: List<*>?, sessionId: String?) {
    val feedback = NetworkFeedbackInfo()
    feedback.mFeedbackDetail = detail
    feedback.mNetworkFeedbackReasons = reasons
    feedback.mSessionId = sessionId
    val json = FeedGsonConfig.GSON.toJson(feedback)
    ClientLogger.logCustomEvent("USER_ERROR_REPORT", json)
    Logger.logInfo("NetworkDetectFeedback", "logNetworkFeedback:$json")
}

/**
 * params hold the single music_id entry; collect picks COLLECT_MUSIC or CANCEL_COLLECT_MUSIC.
 */
fun logCollectMusic(musicId: String?, collect: Boolean) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.params = CommonHelper.toJson(CommonHelper.buildSingleEntryMap("music_id", musicId))
    elementPackage.action2 = if (collect) "COLLECT_MUSIC" else "CANCEL_COLLECT_MUSIC"
    ClientLogger.logEvent("", 1, elementPackage, null, null)
}

/**
 * While the music sheet page is current, the element is logged at once. Otherwise it is appended
 * as a DeferredElementLogTask to the end of the queue for the caller to run later, or dropped when
 * no queue is given. It differs from queueOrLogElement by taking no event id and by the task type.
 */
fun logOrQueueElement(
    deferred: LinkedList<Runnable>?,
    id: Int,
    elementPackage: ClientEvent.ElementPackage,
    photo: QPhoto,
) {
    if (!isMusicStationPageActive()) {
        if (deferred != null) {
            deferred.addLast(DeferredElementLogTask(id, elementPackage, photo))
        }
    } else {
        ClientLogger.logEvent(id, elementPackage, ContentPackageHelper.fromPhoto(photo), null, false)
    }
}

fun logUnfoldMusicChannel(deferred: LinkedList<Runnable>?, photo: QPhoto) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        // Params are an empty JSON object.
        this.params = CommonHelper.toJson(HashMap<String, Any>())
    }
    elementPackage.action2 = "UNFOLD_MUSIC_CHANNEL"
    queueOrLogElement(deferred, "", 1, elementPackage, photo)
}

fun logLeavePhoto(
    deferred: LinkedList<Runnable>?,
    photo: QPhoto,
    playTime: Long,
    position: Int,
) {
    // Params hold play duration, total video duration and index, serialised with a new plain Gson.
    val elementPackage = ClientEvent.ElementPackage().apply {
        action2 = "LEAVE_PHOTO"
        val map = HashMap<String, Any>()
        map["playDuration"] = playTime
        map["totalDuration"] = photo.getVideoDuration()
        map["index"] = position
        params = Gson().toJson(map)
    }
    queueOrLogElement(deferred, "", 1, elementPackage, photo)
}

fun logLivingPhotoIndex(
    deferred: LinkedList<Runnable>?,
    photo: QPhoto,
    photoId: String?,
    index: String?,
    isLiving: Boolean,
) {
    // Element action 810, with living "yes" or "no", index and id in params.
    val elementPackage = ClientEvent.ElementPackage().apply {
        action = 810
        val map = HashMap<String, Any?>()
        map["living"] = if (isLiving) "yes" else "no"
        map["index"] = index
        map["id"] = photoId
        params = Gson().toJson(map)
    }
    queueOrLogElement(deferred, "", 1, elementPackage, photo)
}

fun logFeedModelToggle(
    deferred: LinkedList<Runnable>?,
    photo: QPhoto,
    open: Boolean,
    mode: String?,
) {
    val elementPackage = ClientEvent.ElementPackage()
    val map = HashMap<String, String>()
    elementPackage.action2 = if (open) "OPEN_FEED_MODEL" else "CLOSE_FEED_MODEL"
    // An empty or null mode is logged as kind "slide".
    val kind = if (StringUtils2.isEmpty(mode)) "slide" else mode
    elementPackage.params = CommonHelper.putAndToJson(map, "kind", kind, map)
    queueOrLogElement(deferred, "", 1, elementPackage, photo)
}

fun logPausePlay(
    deferred: LinkedList<Runnable>?,
    photo: QPhoto,
    paused: Boolean,
    fromFeed: Boolean,
) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        action2 = "PAUSE_PLAY"
    }
    val map = HashMap<String, String>()
    // kind is pause_play or resume_play; index is "feed" when fromFeed is true and a fixed other
    // string when false.
    if (paused) {
        map["kind"] = "pause_play"
    } else {
        map["kind"] = "resume_play"
    }
    if (fromFeed) {
        map["index"] = "feed"
    } else {
        map["index"] = "thanos"
    }
    elementPackage.params = CommonHelper.toJson(map)
    queueOrLogElement(deferred, "", 1, elementPackage, photo)
}

/**
 * Applies the same deferral rule as logOrQueueElement but keeps an event id and queues a
 * DeferredPageElementLogTask. Tasks go to the end, so the queue keeps call order.
 */
fun queueOrLogElement(
    deferred: LinkedList<Runnable>?,
    eventId: String?,
    id: Int,
    elementPackage: ClientEvent.ElementPackage,
    photo: QPhoto,
) {
    if (!isMusicStationPageActive()) {
        if (deferred != null) {
            deferred.addLast(DeferredPageElementLogTask(eventId, id, elementPackage, photo))
        }
    } else {
        ClientLogger.logEvent(eventId, id, elementPackage, ContentPackageHelper.fromPhoto(photo), null)
    }
}

fun logClickActivityTag(
    deferred: LinkedList<Runnable>?,
    name: String?,
    type: String?,
    photo: QPhoto,
) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        // Params hold the tag's name and kind.
        params = CommonHelper.toJson(CommonHelper.buildHashMap("name", name, "kind", type))
    }
    elementPackage.action2 = "CLICK_ACTIVITY_TAG"
    queueOrLogElement(deferred, "", 1, elementPackage, photo)
}

fun logSpecialFollowPopup(open: Boolean) {
    // click_area is "cancel" when open is true and "get" when it is false.
    val action = if (open) "cancel" else "get"
    val clickEvent = ClickLogEvent("2481782", "SPECIAL_FOLLOW_POPUP")
    val params = ParamsBuilder()
    params.mParams.put("click_area", StringUtils2.emptyIfNull(action))
    clickEvent.mParams = params.build()
    clickEvent.mActionType = 1
    clickEvent.log()
}

fun logLiveCardClick(isLive: Boolean, feed: QPhoto?) {
    feed ?: return
    // Only live-stream feeds are logged; live_deliver_type is "1" for live and "2" otherwise.
    if (feed.mEntity !is LiveStreamFeed) return
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "LIVE_CARD_CLICK"
    val map = HashMap<String, String>()
    val value = if (isLive) "1" else "2"
    elementPackage.params = CommonHelper.putAndToJson(map, "live_deliver_type", value, map)
    ClientLogger.logEvent(1, elementPackage, buildLiveContentPackage(feed))
}

/**
 * Searches configured activities for one with tag type 4 and a tag id equal to the face id, and
 * the first match wins. A match with a URL is opened through the router, a magic_tag click is
 * logged and true is returned. No match, an empty face id or a match without a URL returns false.
 */
fun openMagicFaceActivity(
    activity: Activity,
    photo: QPhoto,
    face: MagicEmoji.MagicFace,
): Boolean {
    var resolved = false
    val faceId = face.mId
    var chosen: ActivityInfo? = null
    if (!StringUtils2.isEmpty(faceId)) {
        val infos = ActivityInfoManager.INSTANCE.getActivityInfos()
        if (!CommonUtils.isEmptyCollection(infos)) {
            for (item in infos) {
                // The cast requires every configured activity to be an ActivityInfo.
                val tag = item as ActivityInfo
                if (tag.mTagType == 4 && faceId == tag.mTagId) {
                    chosen = tag
                    break
                }
            }
        }
    }
    if (chosen != null) {
        if (StringUtils2.isEmpty(chosen.mUrl)) return false
        val uri = ShareHelper.buildActivityUri(chosen, photo)
        val intent = SingletonRegistry.get(UriRouter::class.java)
            .createIntent(activity, uri, true, false)
        activity.startActivity(intent)
        TagClickLogger.logTagClick(photo, "magic_tag", TagClickLogger.getMagicFaceTagInfo(face))
        resolved = true
    }
    return resolved
}

fun canShowDetailForContext(context: Context?): Boolean {
    // Needs Android M or later, a tall screen, and a mode other than simple.
    return AppUtils.isMarshmallowOrLater() && DisplayUtils.isTallScreen(context) && !SlideModeSwitch.isSimpleMode()
}

fun isDetailTopBarVisible(context: Context?, photo: QPhoto?): Boolean {
    // The top bar is handled only on M or later and in the full-screen detail layout.
    return AppUtils.isMarshmallowOrLater() && isFullScreenDetailLayout(context, photo)
}

fun isNasaFragment(fragment: Fragment?): Boolean {
    // True when either NasaPlugin check accepts the fragment.
    return (PluginManager.get(NasaPlugin::class.java) as NasaPlugin).inFeatureFragment(fragment) ||
        (PluginManager.get(NasaPlugin::class.java) as NasaPlugin).inNasaDetailFragment(fragment)
}

/**
 * False for a null photo or a width of 0 or less; otherwise the test includes the threshold, e.g.
 * a ratio of 0.75 against 0.75 is true.
 */
fun isAspectRatioBelow(photo: QPhoto?, threshold: Double): Boolean {
    return photo != null && photo.getWidth() > 0 &&
        photo.getDetailDisplayAspectRatio() <= threshold
}

/**
 * Picks the narrowest atlas image, counting images with a zero side as ratio 1 and starting from
 * ratio 1. Images wider than square therefore never become the pick, and index 0 stays chosen when
 * none is narrower than 1. That image's width/height is then compared with the threshold,
 * including it or not. E.g. sizes 100x200 and 300x300 pick 0.5.
 */
fun isAtlasCoverMatchingRatio(photo: QPhoto, threshold: Double, inclusiveMax: Boolean): Boolean {
    val sizes = photo.getAtlasSizes() ?: return false
    if (sizes.isEmpty()) return false
    var minIndex = 0
    var minRatio = 1.0f
    for (i in sizes.indices) {
        val ratio = if (sizes[i].mHeight == 0.0f || sizes[i].mWidth == 0.0f) 1.0f else sizes[i].mWidth / sizes[i].mHeight
        if (ratio < minRatio) {
            minRatio = ratio
            minIndex = i
        }
    }
    val height = sizes[minIndex].mHeight
    val width = sizes[minIndex].mWidth
    return if (inclusiveMax) {
        width > 0.0f && (width / height) <= threshold
    } else {
        width > 0.0f && (width / height) < threshold
    }
}

fun roundToTwoDecimals(value: Float): Float {
    // Scales by 100, rounds with MathUtils.round and divides by 100 again.
    return (MathUtils.round(value * 100).toDouble() / 100.0).toFloat()
}

/**
 * Status bar height on M or later when the layout is not full screen and the activity is not in
 * multi-window mode; 0 in every other case.
 */
fun getDetailTopOffset(activity: Activity, photo: QPhoto?): Int {
    val androidMOrLater = AppUtils.isMarshmallowOrLater()
    val needOffset = androidMOrLater && !isFullScreenDetailLayout(activity, photo)
    return if (needOffset && !ActivityStateUtils.isInMultiWindowMode(activity)) {
        ScreenUtils.getStatusBarHeight(activity)
    } else {
        0
    }
}

/**
 * Classifies by first letter: "E" gives 1, "S" gives 2, and any other start gives 3.
 */
fun getExpTagSourceType(expTag: String): Int {
    if (expTag.startsWith("E")) return 1
    if (expTag.startsWith("S")) return 2
    return 3
}

/**
 * Builds a live-stream package with anchor, stream id and server exp tag. For a live feed it adds
 * distance text, audience count, the musician flag for description type 2, the recommendation text
 * and an icon type: 2 for red pack, 7 for PK and 1 otherwise, with red pack winning when both are
 * set. The cast requires the entity to be a LiveStreamFeed or null.
 */
fun buildLiveContentPackage(photo: QPhoto): ClientContent.ContentPackage {
    val pkg = ClientContent.ContentPackage()
    val liveStreamPackage = ClientContent.LiveStreamPackage()
    pkg.liveStreamPackage = liveStreamPackage
    liveStreamPackage.anchorUserId = photo.getUserId()
    pkg.liveStreamPackage.liveStreamId = photo.getLiveStreamId()
    pkg.liveStreamPackage.serverExpTag = StringUtils2.emptyIfNull(photo.getServerExpTag())
    val liveFeed = photo.mEntity as LiveStreamFeed?
    if (liveFeed != null) {
        val cityText = FeedInfo.getDistanceText(liveFeed.mCommonMeta)
        val audienceText = (photo.mEntity as LiveStreamFeed).mLiveStreamModel.mAudienceCount
        pkg.liveStreamPackage.distince = StringUtils2.emptyIfNull(cityText)
        pkg.liveStreamPackage.audienceNumberString = StringUtils2.emptyIfNull(audienceText)
        if (liveFeed.mLiveStreamModel.mMusicStationDescriptionType == 2) {
            pkg.liveStreamPackage.kuaishouMusician = true
        }
        pkg.liveStreamPackage.recoText = StringUtils2.emptyIfNull(liveFeed.mLiveStreamModel.mMusicStationLiveDescription)
        val liveModel = liveFeed.mLiveStreamModel
        val iconType = when {
            liveModel.mIsMusicStationRedPack -> 2
            liveModel.mIsMusicStationPK -> 7
            else -> 1
        }
        pkg.liveStreamPackage.externalIcon = iconType
    }
    pkg.liveStreamPackage.myFollow = photo.getUser().isFollowingOrFollowRequesting()
    return pkg
}

/**
 * Like buildDetailLogParamString, but it adds tube biz type and id for biz type 11 photos that
 * have tube info. It also adds request id, feed source and page index when the pager's list wraps
 * an ExtraLogPageList. It sets no slideIndex.
 */
fun buildDetailLogParamWithTube(photoDetailParam: PhotoDetailParam?, isAd: Boolean, pager: SlidePlayViewPager?): String {
    if (photoDetailParam == null) return ""
    val bVar = buildDetailLogParam(photoDetailParam)
    bVar.isAd = isAd
    if (photoDetailParam.getBizType() == 11) {
        val photo = photoDetailParam.mPhoto
        if (photo != null && photo.getTubeMeta() != null && photo.getTubeMeta().mTubeInfo != null) {
            bVar.tubeBizType = photo.getTubeMeta().mTubeInfo.mBizType
            bVar.tubeId = photo.getTubeMeta().mTubeInfo.mTubeId
        }
    }
    if (pager != null) {
        // Only a PageListWrapper is unwrapped; any other list yields null and skips the extra
        // fields.
        val flowPageList = when (pager.getFeedPageList()) {
            is PageListWrapper -> (pager.getFeedPageList() as PageListWrapper).delegate
            else -> null
        }
        if (flowPageList is ExtraLogPageList) {
            val paging = flowPageList as ExtraLogPageList
            bVar.requestId = paging.getRequestId()
            bVar.feedSource = paging.getFeedSource()
            bVar.pageIndex = paging.getPageIndex()
        }
    }
    return bVar.build().toString()
}

/**
 * Joins the ids with commas and drops the final one, e.g. ["a", "b"] gives "a,b"; null gives "".
 */
fun joinIds(ids: List<String>?): String {
    if (ids == null) return ""
    val builder = StringBuilder()
    for (id in ids) {
        builder.append(id).append(",")
    }
    // an empty list has no trailing comma to drop
    if (builder.length == 0) return ""
    return builder.substring(0, builder.length - 1)
}

fun logRandomPlayClick(actionType: Int) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "MUSIC_STATION_RANDOM_PLAY_CLICK"
    // The wrapper has no feed and carries actionType in its tabType slot.
    ClientLogger.logEvent("", 1, buildMusicStationWrapperBasic(null, 0, actionType, 0), elementPackage, false)
}

fun logFindPlayFeedback(feed: BaseFeed?) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.name = "FIND_PLAY_FEEDBACK"
    elementPackage.action2 = "FIND_PLAY_FEEDBACK"
    val contentPackage = ClientContent.ContentPackage()
    if (feed != null) {
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(feed)
    }
    // The photo package is added only when a feed is given.
    ClientLogger.logEvent(6, elementPackage, contentPackage)
}

/**
 * Close click with slide_close or click_close; music-station feeds log as type 9 with the wrapper
 * and others as type 1.
 */
fun logMorelistClose(
    feed: BaseFeed?,
    liveStreamPackage: ClientContent.LiveStreamPackage?,
    morelistType: Int,
    sourceType: Int,
    isSlide: Boolean,
) {
    feed ?: return
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "MORELIST_CLOSE_CLICK"
    val params = ParamsBuilder()
    params.mParams.put("operate_type", StringUtils2.emptyIfNull(if (isSlide) "slide_close" else "click_close"))
    elementPackage.params = params.build()
    val contentPackage = buildMorelistContentPackage(feed, liveStreamPackage, morelistType)
    if (FeedInfo.isMusicStationFeed(feed)) {
        val msWrapper = buildMusicStationWrapper(feed, sourceType)
        ClientLogger.logEvent("", 9, elementPackage, contentPackage, msWrapper)
    } else {
        ClientLogger.logEvent(1, elementPackage, contentPackage)
    }
}

fun logNetJudgeWithResult(feed: BaseFeed?, weak: Boolean) {
    val netJudgeJson = JsonObject()
    netJudgeJson.add("net_type", netJudgeJson.createJsonElement(if (weak) "weak" else "none"))
    val elementPackage = ClientEvent.ElementPackage().apply {
        this.name = "NET_JUDGE"
        this.action2 = "NET_JUDGE"
        this.params = netJudgeJson.toString()
    }
    val contentPackage = ClientContent.ContentPackage()
    if (feed != null) {
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(feed)
    }
    // Same event as logNetJudge, sent through the five-argument overload.
    ClientLogger.logEvent(6, elementPackage, contentPackage, null, null)
}

fun logPhotoIndex(photo: QPhoto, index: Int) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        // Element action 1859 carries the index.
        this.index = index
        action = 1859
    }
    val contentPackage = ClientContent.ContentPackage().apply {
        photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity)
    }
    ClientLogger.logEvent(1, elementPackage, contentPackage)
}

fun logMusicShow(photo: QPhoto?, type: Int, status: Int) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        this.action2 = "MUSIC_STATION_MUSIC_SHOW"
    }
    val feed = photo?.mEntity
    // The type argument fills sourceType and status fills tabType in the wrapper, and like status
    // is 0.
    ClientLogger.logShowEvent(3, buildMusicStationWrapperBasic(feed, type, status, 0), elementPackage, false)
}

/**
 * Logs the score level ("" for null) and the grade with the music detail package.
 */
fun logScorerCard(photo: QPhoto, scoreLevel: String?, score: Int) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "SCORER_CARD"
    elementPackage.name = "karaoke_tag"
    val params = ParamsBuilder()
    params.mParams.put("level", StringUtils2.emptyIfNull(scoreLevel))
    params.mParams.put("grade", score)
    elementPackage.params = params.build()
    ClientLogger.logEvent(3, elementPackage, buildMusicDetailContentPackage(photo), null, null)
}

fun logMusicStationElementWithType(pageInfo: PageInfo?, elementPackage: ClientEvent.ElementPackage) {
    ClientLogger.logShowEvent("", pageInfo, 3, elementPackage, null, null)
}

/**
 * Same JSON params pattern as logNotInterested, under PHOTO_REPORT; a null source also gives "{}".
 */
fun logPhotoReport(source: String?, photo: QPhoto) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "PHOTO_REPORT"
    val paramsObj = JSONObject()
    try {
        paramsObj.put("source", source)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    elementPackage.params = paramsObj.toString()
    val contentPackage = ClientContent.ContentPackage().apply {
        photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity)
    }
    ClientLogger.logEvent(1, elementPackage, contentPackage)
}

fun logShowActivityTag(
    deferred: LinkedList<Runnable>?,
    name: String?,
    type: String?,
    photo: QPhoto,
) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        params = CommonHelper.toJson(CommonHelper.buildHashMap("name", name, "kind", type))
    }
    elementPackage.action2 = "SHOW_ACTIVITY_TAG"
    // Goes through logOrQueueElement as type 3, so a deferred show is queued without an event id.
    logOrQueueElement(deferred, 3, elementPackage, photo)
}

fun logLiveCardShow(isLive: Boolean, feed: QPhoto?) {
    feed ?: return
    // Only live-stream feeds are logged; live_deliver_type is "1" for live and "2" otherwise.
    if (feed.mEntity !is LiveStreamFeed) return
    val elementPackage = ClientEvent.ElementPackage().apply {
        action2 = "LIVE_CARD_SHOW"
    }
    val map = HashMap<String, String>()
    elementPackage.params = CommonHelper.putAndToJson(
        map,
        "live_deliver_type",
        if (isLive) "1" else "2",
        map,
    )
    ClientLogger.logEvent(3, elementPackage, buildLiveContentPackage(feed), null, null)
}

/**
 * True only when the logger's current page record names the music sheet page; with no record it is
 * false, so the deferring log helpers queue.
 */
fun isMusicStationPageActive(): Boolean {
    val pageParams = ClientLogger.getCurrentPageRecord()
    return pageParams != null && MusicSheetPageFragment.pageName == pageParams.mPageName
}

/**
 * Returns false unless the screen is tall, or the photo is full-screen with aspect ratio ≤ 0.75.
 * It also returns false in simple mode, and under the DetailExperimentUtils.isLargeScreenLayout() experiment for
 * long photos or anything narrower than 9:16 (0.5625). Atlases use their narrowest image, with a
 * strict comparison.
 */
fun isFullScreenDetailLayout(context: Context?, photo: QPhoto?): Boolean {
    val androidMOrLater = DisplayUtils.isTallScreen(context)
    if (!androidMOrLater && !(PhotoLayoutUtils.isFullScreenPhoto(photo) && isAspectRatioBelow(photo, 0.75))) return false
    if (SlideModeSwitch.isSimpleMode()) return false
    var inFeature = false
    if (photo != null && DetailExperimentUtils.isLargeScreenLayout()) {
        inFeature = if (photo.isAtlasPhotos()) {
            isAtlasCoverMatchingRatio(photo, 0.5625, false)
        } else {
            // A width of 0 or less skips the ratio test, so such a photo counts for the experiment
            // only when it is long.
            photo.isLongPhotos() || photo.getWidth() > 0 && photo.getDetailDisplayAspectRatio() < 0.5625f
        }
    }
    return !inFeature
}

/**
 * The atlas dimension plus the status-bar offset; this equals computeTopMargin's atlas result when
 * not hidden and not full screen.
 */
fun getDetailTopMargin(activity: Activity, photo: QPhoto?): Int {
    val base = activity.getResources().getDimensionPixelSize(2131167890)
    val top = getDetailTopOffset(activity, photo)
    return base + top
}

/**
 * One V2 music-station package with author, photo id and station name, wrapped in a batch.
 */
fun buildMusicStationContentPackage(photo: QPhoto): ClientContent.ContentPackage {
    val pkg = ClientContent.ContentPackage()
    val stationPkg = ClientContent.KwaiMusicStationPackageV2().apply {
        this.authorId = photo.getUser().mId
        this.photoId = photo.getPhotoId()
        this.musicName = photo.getMusicStationName()
    }
    val batchPkg = ClientContent.BatchKwaiMusicStationPackageV2().apply {
        this.kwaiMusicStationPackage = arrayOf(stationPkg)
    }
    pkg.batchKwaiMusicStationPackage = batchPkg
    return pkg
}

/**
 * Creates the API service on the first call and caches it in musicStationApi, so later calls
 * return the same instance.
 */
fun getMusicStationApi(): MusicStationApiService? {
    if (musicStationApi == null) {
        musicStationApi = ApiCreator.create(
            SingletonRegistry.get(RetrofitConfigFactory::class.java)
                .createConfig(RouteType.API, NetworkSchedulers.NETWORKING),
            MusicStationApiService::class.java,
        ) as MusicStationApiService
    }
    return musicStationApi
}

fun reportTaskEvent(taskId: Int) {
    // Each task event pairs taskId with the fixed value 30932.
    ClientLogger.logTaskEvent(TaskEvent(taskId, 30932))
}

/**
 * Open click with slide_open or click_open; music-station feeds log as type 9 with the wrapper and
 * others as type 1.
 */
fun logMorelistOpen(
    feed: BaseFeed?,
    liveStreamPackage: ClientContent.LiveStreamPackage?,
    morelistType: Int,
    sourceType: Int,
    isSlide: Boolean,
) {
    feed ?: return
    val elementPackage = ClientEvent.ElementPackage().apply {
        action2 = "MORELIST_OPEN_CLICK"
        val params = ParamsBuilder()
        params.mParams.put("operate_type", StringUtils2.emptyIfNull(if (isSlide) "slide_open" else "click_open"))
        this.params = params.build()
    }
    val contentPackage = buildMorelistContentPackage(feed, liveStreamPackage, morelistType)
    if (FeedInfo.isMusicStationFeed(feed)) {
        val msWrapper = buildMusicStationWrapper(feed, sourceType)
        ClientLogger.logEvent("", 9, elementPackage, contentPackage, msWrapper)
    } else {
        ClientLogger.logEvent(1, elementPackage, contentPackage)
    }
}

fun logMusicStationAction(photo: QPhoto?, action: String?, type: Int) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        this.action2 = action
    }
    val entity = photo?.mEntity
    // The type argument fills sourceType, while tab type and like status are 0.
    ClientLogger.logShowEvent(3, buildMusicStationWrapperBasic(entity, type, 0, 0), elementPackage, false)
}

fun postStationCommand(command: String?) {
    // Hands the command to the logger as a pending music-station log.
    ClientLogger.logPendingEvent(MusicStationPendingLog(command))
}

/**
 * Starts from the feed's content package and adds a tag package typed 9 for KTV or KTV MV feeds
 * and 14 otherwise. A music detail package with id and name is added; it stays empty when the
 * photo has no music.
 */
fun buildMusicDetailContentPackage(photo: QPhoto): ClientContent.ContentPackage {
    val contentPackage = FeedHelper.buildContentPackage(photo.mEntity)
    val tagType = if (FeedInfo.isKtvFeed(photo.mEntity) || FeedInfo.isKtvMvFeed(photo.mEntity)) 9 else 14
    val tagPkg = ClientContent.TagPackage().apply { type = tagType }
    val musicPkg = ClientContent.MusicDetailPackage()
    val music = GestureDetectorFactory.getMusic(photo)
    if (music != null) {
        musicPkg.identity = music.mId
        musicPkg.name = music.mName
    }
    contentPackage.tagPackage = tagPkg
    contentPackage.musicDetailPackage = musicPkg
    return contentPackage
}

fun logRandomShow(actionType: Int) {
    val elementPackage = ClientEvent.ElementPackage().apply { action2 = "MUSIC_STATION_RANDOM_PLAY_SHOW" }
    // The wrapper has no feed and carries actionType in its tabType slot.
    ClientLogger.logShowEvent(6, buildMusicStationWrapperBasic(null, 0, actionType, 0), elementPackage, false)
}

/**
 * Mirror of hideTopViewForPhoto: makes the bar visible under the same condition.
 */
fun showTopViewForPhoto(activity: Activity, photo: QPhoto?) {
    if (!isDetailTopBarVisible(activity, photo)) return
    val topBar = activity.findViewById<View>(2131308460)
    topBar?.setVisibility(View.VISIBLE)
}

/**
 * Element action 31013 with the user id, "" for null.
 */
fun logUserPackageEvent(userId: String?) {
    val contentPackage = ClientContent.ContentPackage()
    val userPkg = ClientContent.UserPackage()
    contentPackage.userPackage = userPkg
    userPkg.identity = StringUtils2.emptyIfNull(userId)
    val elementPackage = ClientEvent.ElementPackage().apply { action = 31013 }
    ClientLogger.logEvent(4, elementPackage, contentPackage, null, null)
}

fun isSplashMockEnabled(): Boolean {
    // Reads the debug flag, false when unset.
    return DebugPreferences.getBoolean("KEY_SPLASH_MOCK", false)
}

/**
 * Finds the segment a "$s" marker attaches to. With a slash, the segment is the text between the
 * first underscore after the slash and the next underscore or the end; no underscore, a trailing
 * slash or a trailing underscore gives null. Without a slash, it is everything before the first
 * underscore. E.g. "a/b_c_d" gives start 4 and end 5 ("c"), and "x$s_y" gives end 3 with the
 * marker flag set.
 */
fun parseExpTag(raw: String): ExpTagSegment? {
    val slashIndex = raw.indexOf('/')
    if (slashIndex != -1) {
        if (slashIndex >= raw.length - 1) return null
        val start = slashIndex + 1
        val afterSlash = raw.substring(start)
        val underscoreIndex = afterSlash.indexOf('_')
        var segment: ExpTagSegment? = null
        if (underscoreIndex != -1) {
            if (underscoreIndex >= afterSlash.length - 1) return null
            var part = afterSlash.substring(underscoreIndex + 1)
            val partStart = start + underscoreIndex + 1
            var partEnd = part.indexOf('_')
            if (partEnd == -1) {
                partEnd = part.length
            } else {
                part = part.substring(0, partEnd)
            }
            // The marker flag is true when the segment text itself ends with "$s".
            segment = ExpTagSegment(raw, partStart, partEnd + partStart, part.endsWith("\$s"))
        }
        return segment
    }
    var end = raw.indexOf('_')
    val head: String
    if (end == -1) {
        end = raw.length
        head = raw
    } else {
        head = raw.substring(0, end)
    }
    return ExpTagSegment(raw, 0, end, head.endsWith("\$s"))
}

/**
 * Serialises the photo's clarity duration with the Retrofit Gson.
 */
fun serializePhotoDuration(photo: QPhoto): String {
    val duration = PhotoDurationInfo(null)
    duration.mPhotoDuration = ClarityUtils.getPhotoDuration(photo)
    return RetrofitGsonConfig.gson.toJson(duration)
}

fun logClosePublishSharePopup() {
    val elementPackage = ClientEvent.ElementPackage().apply {
        name = "DETAIL"
        action2 = "CLOSE_PUBLISH_SHARE_POPUP"
    }
    // Logged with no content package.
    ClientLogger.logEvent(1, elementPackage, null)
}

/**
 * The threshold is 0.5625 when detail can show on a tall screen, the large-screen experiment is
 * off and the photo is not full screen; otherwise it is 0.75. Atlases compare their narrowest
 * image including the threshold, long photos are portrait, and other photos compare the display
 * aspect ratio. E.g. a 0.6 photo is portrait under 0.75 but not under 0.5625.
 */
fun isPortraitDetailLayout(activity: Activity, photo: QPhoto): Boolean {
    var threshold = if (canShowDetailForContext(activity) && !DetailExperimentUtils.isLargeScreenLayout() && !PhotoLayoutUtils.isFullScreenPhoto(photo)) 0.5625 else 0.75
    if (photo.isAtlasPhotos()) {
        return isAtlasCoverMatchingRatio(photo, threshold, true)
    }
    return if (photo.isLongPhotos()) {
        true
    } else {
        isAspectRatioBelow(photo, threshold)
    }
}

/**
 * Height for showing the atlas at screen width, scaled by the narrowest image's width/height
 * ratio. The search starts from 5, and images with a zero side count as 1. The result is capped at
 * screen height minus the status bar, which counts as 0 on M or later. E.g. on a 1080-wide screen
 * a ratio of 0.5 gives 2160 before the cap, and null sizes keep 5, giving 216.
 */
fun getAtlasDisplayHeight(photo: QPhoto): Int {
    val sizes = photo.getAtlasSizes()
    var minRatio = 5.0f
    if (sizes != null) {
        for (i in sizes.indices) {
            val ratio = if (sizes[i].mHeight != 0.0f && sizes[i].mWidth != 0.0f) sizes[i].mWidth / sizes[i].mHeight else 1.0f
            if (ratio < minRatio) {
                minRatio = ratio
            }
        }
    }
    if (minRatio == 0.0f) {
        minRatio = 1.0f
    }
    val application = AppConfig.application
    val height = (ScreenUtils.getScreenWidth(application) / minRatio).toInt()
    var statusBarHeight = ScreenUtils.getStatusBarHeight(application)
    if (AppUtils.isMarshmallowOrLater()) {
        statusBarHeight = 0
    }
    return if (height > ScreenUtils.getScreenHeight(application) - statusBarHeight) {
        ScreenUtils.getScreenHeight(application) - statusBarHeight
    } else {
        height
    }
}

/**
 * Inverse of processExpTag: removes the two-character "$s" from the segment's end when present,
 * e.g. "1$s_abc" gives "1_abc". A tag that does not parse is logged and returned unchanged.
 */
fun stripExpTagSuffix(expTag: String): String {
    val info = parseExpTag(expTag)
    if (info == null) {
        CommonHelper.logJoined("expTag=", expTag, "exp_tag")
        return expTag
    }
    if (!info.hasMarker) return expTag
    val prefix = expTag.substring(0, info.end)
    val suffix = if (info.end < expTag.length) expTag.substring(info.end) else ""
    return prefix.substring(0, prefix.length - 2) + suffix
}

/**
 * Compares height/width with 0.5625: a 1920x1080 (width x height) photo gives 0.5625 and returns
 * true, while 1080x1920 gives 1.78 and returns false. An unknown size logs a warning and returns
 * false.
 */
fun isPortraitPhoto(photo: QPhoto): Boolean {
    if (photo.getWidth() > 0 && photo.getHeight() > 0) {
        val scale = photo.getHeight() * 1.0f / photo.getWidth()
        CommonHelper.logWithFloat("real scale ", scale, "DetailUtils")
        return scale <= 0.5625f
    }
    val builder = CommonHelper.newBuilderFromString("wrong size ")
    builder.append(photo.getWidth())
    builder.append(" ")
    builder.append(photo.getHeight())
    Logger.logWarning("DetailUtils", builder.toString())
    return false
}

fun logDetailCoverShow(photo: QPhoto) {
    val elementPackage = ClientEvent.ElementPackage().apply { this.action2 = "DETAIL_COVER_SHOW" }
    val contentPackage = ClientContent.ContentPackage().apply {
        this.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity)
    }
    // Logged as type 0 with the photo package.
    ClientLogger.logEvent(0, elementPackage, contentPackage, null, null)
}

/**
 * When music is known, its id goes under tab_name and its name under karaoke_level; otherwise no
 * params are set.
 */
fun logKaraokeClick(photo: QPhoto) {
    val elementPackage = ClientEvent.ElementPackage()
    elementPackage.action2 = "CLICK_I_WANT_KARAOKE"
    elementPackage.name = "karaoke_tag"
    val music = GestureDetectorFactory.getMusic(photo)
    if (music != null) {
        val params = ParamsBuilder()
        params.mParams.put("tab_name", StringUtils2.emptyIfNull(music.mId))
        params.mParams.put("karaoke_level", StringUtils2.emptyIfNull(music.mName))
        elementPackage.params = params.build()
    }
    ClientLogger.logEvent(1, elementPackage, buildMusicDetailContentPackage(photo))
}

fun logRecoLivePageShow(photo: QPhoto?) {
    val elementPackage = ClientEvent.ElementPackage().apply { this.action2 = "RECO_LIVE_PAGE_SHOW" }
    // A null photo logs with no content package.
    val contentPackage = photo?.let {
        ClientContent.ContentPackage().apply {
            val livePkg = ClientContent.LiveStreamPackage().apply {
                anchorUserId = StringUtils2.emptyIfNull(photo.getUserId())
                liveStreamId = StringUtils2.emptyIfNull(photo.getLiveStreamId())
            }
            liveStreamPackage = livePkg
        }
    }
    ClientLogger.logEvent(1, elementPackage, contentPackage, null, null)
}

fun logPhotoInteraction(photo: QPhoto) {
    // Element action 30754 logged as type 7.
    val elementPackage = ClientEvent.ElementPackage().apply { this.action = 30754 }
    val contentPackage = ClientContent.ContentPackage().apply {
        this.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity())
    }
    ClientLogger.logEvent(7, elementPackage, contentPackage, null, null)
}

fun logPhotoDetailAction(photo: QPhoto) {
    // Element action 30328 logged as type 4.
    val elementPackage = ClientEvent.ElementPackage().apply { this.action = 30328 }
    val contentPackage = ClientContent.ContentPackage().apply {
        this.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity())
    }
    ClientLogger.logEvent(4, elementPackage, contentPackage, null, null)
}

fun logPhotoActionShow(photo: QPhoto) {
    // Element action 30341 logged as type 1 with an empty event id.
    val elementPackage = ClientEvent.ElementPackage().apply { this.action = 30341 }
    val contentPackage = ClientContent.ContentPackage().apply {
        this.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity())
    }
    ClientLogger.logEvent("", 1, elementPackage, contentPackage, null)
}

/**
 * Adds a URL package with page 7 and params like "share_identify=true,paid_video=false".
 */
fun logShareIdentify(photo: QPhoto) {
    val elementPackage = ClientEvent.ElementPackage().apply { this.action = 30751 }
    val contentPackage = ClientContent.ContentPackage().apply {
        this.photoPackage = FeedHelper.buildPhotoPackage(photo.getEntity())
    }
    val urlPackage = ClientEvent.UrlPackage()
    urlPackage.page = 7
    val builder = CommonHelper.newBuilderFromString("share_identify=")
    builder.append(photo.isShareToFollow())
    builder.append(",paid_video=")
    builder.append(FollowButtonHelper.isPaidVideo(photo))
    urlPackage.params = builder.toString()
    ClientLogger.logEvent(urlPackage, 6, elementPackage, contentPackage)
}

/**
 * True when GameZoneRouter finds game info for the photo's entity.
 */
fun hasMusicStationTag(photo: QPhoto): Boolean {
    val tag = GameZoneRouter.getGameInfo(photo.getEntity())
    return tag != null
}

fun isKtvScoreDisplayed(photo: QPhoto?): Boolean {
    // Needs the KTV plugin's score switch, a KTV photo, and a karaoke score marked for display.
    return photo != null && (PluginManager.get(RecordKtvPlugin::class.java) as RecordKtvPlugin)
        .getKtvScoreEnable() && photo.isKtv() && photo.getKaraokeScore() != null &&
        photo.getKaraokeScore().mShouldDisPlay
}

/** getActionItemIds under the name some callers use. */
fun getEntries(action: ShareAction): List<String>? = getActionItemIds(action)

/** maybeShowActionSurvey under the name some callers use. */
fun putEntry(photo: QPhoto?, action: ShareAction?, source: String?) = maybeShowActionSurvey(photo, action, source)

/** queueOrLogElement under the name some callers use. */
fun logElement(
    deferred: LinkedList<Runnable>?,
    eventId: String?,
    id: Int,
    elementPackage: ClientEvent.ElementPackage,
    photo: QPhoto,
) = queueOrLogElement(deferred, eventId, id, elementPackage, photo)

/** isFullScreenDetailLayout under the name some callers use. */
fun isFullScreen(context: Context?, photo: QPhoto?): Boolean = isFullScreenDetailLayout(context, photo)

/** getDetailTopOffset (the status bar's height where the layout leaves room for it) under the name some callers use. */
fun getStatusBarHeight(activity: Activity, photo: QPhoto?): Int = getDetailTopOffset(activity, photo)

/** A photo's video failed to play. */
fun logPlayFailed(photoId: String?) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        action2 = "PLAY_FAILED"
        params = CommonHelper.toJson(CommonHelper.buildSingleEntryMap("photo_id", photoId))
    }
    ClientLogger.logEvent(7, elementPackage, null, null, null)
}

/** The player's error panel offered to keep watching, on Wi-Fi or on mobile data. */
fun logErrorPanelShown(feed: BaseFeed?, wifi: Boolean) {
    logDataFlowElement(3, "PLAY_ERROR_PANEL", feed, wifi)
}

/** The viewer tapped "keep watching" on the error panel. */
fun logContinueClick(feed: BaseFeed?, wifi: Boolean) {
    logDataFlowElement(1, "CONTINUE_PLAY", feed, wifi)
}

/** The dialog warning of mobile data use showed. */
fun logDataFlowDialogShown(feed: BaseFeed?) {
    logDataFlowElement(4, "DATA_FLOW_DIALOG", feed, false)
}

/**
 * Shared body of the three data-flow logs: params are {"network": "wifi"} or {"network":
 * "mobile"}, and a photo package is added when a feed is given. logDataFlowDialogShown passes
 * false, so it logs "mobile".
 */
private fun logDataFlowElement(type: Int, action: String, feed: BaseFeed?, wifi: Boolean) {
    val elementPackage = ClientEvent.ElementPackage().apply {
        action2 = action
        params = CommonHelper.toJson(CommonHelper.buildSingleEntryMap("network", if (wifi) "wifi" else "mobile"))
    }
    val contentPackage = ClientContent.ContentPackage()
    if (feed != null) {
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(feed)
    }
    ClientLogger.logEvent(type, elementPackage, contentPackage, null, null)
}
