/*
 * Shows a two-tab pager for a photo: similar photos first, then comments with the comment count in
 * the tab title. onCreate unwraps the photo and detail parameters from the arguments and must run
 * before createTabInfos and onViewCreated, which both read the lateinit photo. onViewCreated binds
 * the presenter manager with the fragment and photo, styles the tab strip for dark or light mode
 * and logs exposure events. While the fragment lives it listens for comment events and rewrites
 * the comments tab title with the new count.
 */
package app.detail.layout

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.comment.pagelist.CommentPageList
import com.yxcorp.gifshow.detailbase.PhotoDetailParam
import com.yxcorp.gifshow.entity.QPhoto
import com.yxcorp.gifshow.nasa.NasaPlugin
import app.availability.PluginManager
import app.feed.util.FeedHelper
import app.post.EventBusHelper
import app.main.core.post.PostPresenterManager
import app.detail.touch.CommentEvent
import app.page.tab.TabPagerFragment
import comment.edit.CommentTabFragment
import comment.edit.CommentTabParams
import app.main.core.detail.tabs.FollowButtonHelper
import app.main.core.comment.CommentGlobalAction
import app.main.core.comment.CommentHelper
import app.main.core.comment.listener.CommentListener
import app.main.core.comment.context.CommentContext
import app.main.core.log.ClientLogger
import app.main.util.ScreenUtils
import app.kit.common.network.NetworkUtils
import app.kit.tab.widget.pager.fragment.TabInfo
import mvps.presenter.PresenterManager
import app.arch.inject.provider.base.InjectorEntry
import com.google.common.collect.Lists
import org.parceler.Parcels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.appcompat.view.ContextThemeWrapper

class PhotoDetailTabsFragment : TabPagerFragment(), PostPresenterManager.Host, CommentListener {
    /**
     * Created in onCreate and bound in onViewCreated; using it before onCreate throws.
     */
    lateinit var presenterManager: PostPresenterManager

    lateinit var photo: QPhoto
    var commentPageList: CommentPageList? = null

    var photoDetailParam: PhotoDetailParam? = null

    /**
     * Kept so onMainThread can retitle the comments tab after the tabs are built.
     */
    var commentsTab: PagerSlidingTabStrip.Tab? = null
    var tabListener: CommentTabParams? = null

    val commentsPresenterFactory = CommentHelper()
    val tabLogger = CommentGlobalAction()

    override fun getLayoutResId(): Int = R.layout.fragment_photo_detail_tabs

    override fun getPresenterFactory(): CommentHelper = commentsPresenterFactory

    override fun createPresenterBinder(): PresenterManager {
        return PhotoDetailTabsPresenter()
    }

    override fun createTabInfos(): List<TabInfo<*>> {
        val similarTabStrip = PagerSlidingTabStrip.Tab("SIMILAR_PHOTO", getString(R.string.similar_photo))
        val commentTab = PagerSlidingTabStrip.Tab("COMMENTS", buildCommentCountTitle(photo.numberOfComments()))
        commentsTab = commentTab
        val similarTabInfo = TabInfo<Any?>(similarTabStrip, SimilarPhotoFragment::class.java, arguments)
        val comment = photoDetailParam?.detailCommonParam?.comment
        val preInfo = photoDetailParam?.detailCommonParam?.preInfo
        val commentTabParams = FollowButtonHelper.createCommentParams(comment, preInfo)
        val epmPhotoFollowParam = FollowButtonHelper.createCommentConfig(photo).apply {
            mEnableUserInfoInComment = false
        }
        val commentTabInfo = CommentTabInfo(this,
            commentTab,
            commentTabParams,
            epmPhotoFollowParam,
            commentTab,
            CommentTabFragment::class.java,
            CommentContext.create(photo, commentTabParams, epmPhotoFollowParam)
        )
        val tabInfos = listOf(similarTabInfo, commentTabInfo)
        // Every tab gets a click action that knows the full tab list, and is marked not
        // selectable.
        for (tabInfo in tabInfos) {
            tabInfo.tab.apply {
                clickListener = TabSelectAction(this@PhotoDetailTabsFragment, tabInfo, tabInfos)
                selectable = false
            }
        }
        return tabInfos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if "qphoto" is missing; if arguments are null, photo stays unset and later
            // reads fail.
            photo = requireNotNull(Parcels.unwrap<QPhoto>(it.getParcelable("qphoto")))
            photoDetailParam = Parcels.unwrap(it.getParcelable("qphoto_detail_param"))
            // Any tab_index above 1 selects index 1 (comments), anything else selects 0; for
            // example 3 gives 1, and 1 gives 0.
            initialPosition = if (it.getInt("tab_index", 0) > 1) 1 else 0
        }

        presenterManager = PostPresenterManager(this, this)
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // In dark style the inflater is rebuilt over a themed context, so every view the base
        // class inflates picks up the dark pager style.
        val newInflater = if (NetworkUtils.useDarkStyle()) {
            LayoutInflater.from(
                ContextThemeWrapper(
                    context,
                    R.style.style_dark_slide_play_viewpager
                )
            )
        } else {
            inflater
        }
        return super.onCreateView(newInflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreate.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(event: CommentEvent) {
        // Only events for an equal photo pass; the photo is then replaced by the event's instance
        // so its comment count is read fresh.
        if (photo != event.mPhoto) return
        photo = event.mPhoto
        val commentCountText = buildCommentCountTitle(photo.numberOfComments())
        commentsTab?.setText(commentCountText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same "FRAGMENT" tag that CommentTabScrollPresenter's fragmentRef is injected
        // under.
        val fragmentEntry = InjectorEntry("FRAGMENT", this)
        presenterManager.bind(Lists.newArrayList(fragmentEntry, photo))
        tabSelectListener = TabSelectListener(this)
        if (NetworkUtils.useDarkStyle()) {
            tabStrip?.setBackgroundResource(R.drawable.nasa_layer_list_bg_color_67000000)
            tabStrip?.setTextColor(R.color.color_selector_white)
        } else {
            tabStrip?.setTextColor(R.color.color_selector_gray)
        }
        (activity as? GifshowActivity)?.let {
            // Logs the card with the id of the tab selected at the moment the view is created.
            val item = getTab(currentItem)
            CardLogger.logCard(
                it, photo, "AGGREGATION_AREA_CARD",
                arrayOf("card_tab" to item.id)
            )
        }
        // The window-play event is logged only when the plugin reports the featured small window
        // as enabled.
        if ((PluginManager.get(NasaPlugin::class.java) as NasaPlugin).enableFeaturedSmallWindow()) {
            val params = ElementPackage()
            params.action2 = "WINDOW_PLAY"
            val contentPackage = ContentPackage()
            contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.entity)
            ClientLogger.logEvent(
                "2481438",
                null,
                3,
                params,
                contentPackage,
                null
            )
        }
    }

    /**
     * Builds a title of the form "label count", where only the formatted count carries a 12dp
     * absolute size span converted to pixels.
     */
    fun buildCommentCountTitle(commentCount: Int): CharSequence {
        val commentText = getString(R.string.comments)
        return SpannableStringBuilder()
            .append(commentText).append(" ")
            .append(
                SpannableString(FollowButtonHelper.formatCount(commentCount)).apply {
                    // Reads the fragment's context, which is used to convert 12dp to pixels.
                    val context = context
                    setSpan(AbsoluteSizeSpan(ScreenUtils.dpToPx(context, 12f)), 0, this.length, 0)
                }
            )
    }

    override fun getLogger(): CommentGlobalAction = tabLogger
}
