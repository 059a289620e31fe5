/*
 * Shows a photo's detail area as two tabs, a grid of similar photos and a comment panel, and
 * serves as comment panel host for the comment actions. onCreate reads the photo and detail
 * parameters from the arguments and takes the comment page list from the parent dialog. It also
 * chooses the starting tab and subscribes to the event bus. createTabInfos then builds both tabs.
 * The comment tab's title is the comment count in a smaller font, and a CommentEvent for the same
 * photo rewrites that title in place.
 */
package app.detail2

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.detail.touch.CommentEvent
import app.page.tab.TabPagerFragment
import app.post.EventBusHelper
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.yxcorp.gifshow.comment.CommentConfig
import com.yxcorp.gifshow.comment.CommentParams
import com.yxcorp.gifshow.comment.pagelist.CommentPageList
import com.yxcorp.gifshow.detailbase.PhotoDetailParam
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog
import com.yxcorp.gifshow.entity.QPhoto
import detail.comment.panel.CommentPanelFragment
import app.detail.clarity.ClarityUtils
import app.comment.context.CommentContext
import app.comment.CommentGlobalAction
import app.comment.CommentHelper
import app.comment.action.CommentActionHost
import app.panel.CommentPanelContract
import app.utility.ScreenUtils
import app.framework.network.NetworkUtils
import app.common.ui.widget.pager.tab.TabInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.appcompat.view.ContextThemeWrapper
import org.parceler.Parcels

class DetailPagerFragment : TabPagerFragment(), CommentPanelContract.Host, CommentActionHost {
    private var photo: QPhoto? = null

    private var detailParam: PhotoDetailParam? = null

    private var commentPageList: CommentPageList? = null

    private var commentTab: PagerSlidingTabStrip.Tab? = null

    private val listParams: CommentHelper = CommentHelper()

    private val tabParams: CommentGlobalAction = CommentGlobalAction()

    private lateinit var closeButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two compared classes are identical, so the first branch is taken and the photo is
        // unwrapped from the "qphoto" argument. It stays null when there are no arguments.
        photo = if (QPhoto::class.java === QPhoto::class.java) {
            arguments?.let { Parcels.unwrap<QPhoto>(it.getParcelable<Parcelable>("qphoto")) }
        } else if (PhotoDetailParam::class.java === QPhoto::class.java) {
            arguments?.let { Parcels.unwrap<QPhoto>(it.getParcelable<Parcelable>("qphoto_detail_param")) }
        } else {
            null
        }
        // The first test compares different classes and the second compares a class with itself,
        // so the detail parameters come from "qphoto_detail_param".
        detailParam = if (QPhoto::class.java === PhotoDetailParam::class.java) {
            arguments?.let { Parcels.unwrap<PhotoDetailParam>(it.getParcelable<Parcelable>("qphoto")) }
        } else if (PhotoDetailParam::class.java === PhotoDetailParam::class.java) {
            arguments?.let { Parcels.unwrap<PhotoDetailParam>(it.getParcelable<Parcelable>("qphoto_detail_param")) }
        } else {
            null
        }

        // The page's comments, handed to the dialog that holds this pager, are its comments tab's host list.
        commentPageList = (parentFragment as? NasaDetailAndCommentDialog)?.commentPageList as? CommentPageList

        arguments?.let {
            val tabIndex = it.getInt("tab_index", 0)
            // Any tab_index of 1 or less opens the first tab, and anything larger opens the
            // second. For example, 0 and 1 give position 0, and 2 gives position 1.
            initialPosition = if (tabIndex <= 1) {
                0
            } else {
                1
            }
        }

        // The subscription lets onMainThread receive comment events. onDestroy removes it.
        EventBusHelper.register(this)
    }

    override fun createTabInfos(): MutableList<TabInfo<*>> {
        val carouselTabTitle = getString(2131696066)
        // A missing photo shows a count of 0 instead of failing here.
        val numberOfComments = photo?.numberOfComments() ?: 0
        val commentTabTitle = buildCommentCountTitle(numberOfComments)

        val carouselTab = PagerSlidingTabStrip.Tab("DETAIL_AREA", carouselTabTitle)
        val commentTab = PagerSlidingTabStrip.Tab("COMMENT_AREA", commentTabTitle)
        // The tab is kept so onMainThread can replace its title later without rebuilding the tabs.
        this.commentTab = commentTab

        val carouselFragment = TabInfo(
                carouselTab,
                SimilarPhotoFragment::class.java,
                arguments)
        // Throws if the arguments held no photo, so a photo is required before the tabs are built.
        val fontPhoto = photo!!
        // Both values are null when no detail parameters were passed.
        val params = CommentParams().apply {
            mComment = detailParam?.detailCommonParam?.comment
            mPreInfo = detailParam?.detailCommonParam?.preInfo
        }
        val config = CommentConfig().apply {
            enableCommentEmotion()
            enableEditorOpt()
        }
        // Besides the arguments built from photo, params and config, the comment tab also receives
        // the dialog's shared page list and the detail parameters.
        val commentFragment = CommentTabFragmentInfo(
                commentTab,
                CommentPanelFragment::class.java,
                CommentContext.createArguments(fontPhoto, params, config),
                commentPageList,
                detailParam)

        // List order sets the tab positions: similar photos at 0 and comments at 1.
        // initialPosition chooses between these.
        return mutableListOf(
                carouselFragment,
                commentFragment
        )
    }

    private val closeListener = CloseClickListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // In dark mode the layout is inflated through a themed wrapper, so the views pick up that
        // theme. Otherwise the given inflater is used.
        val fontInflater = if (NetworkUtils.isDarkMode()) {
            LayoutInflater.from(ContextThemeWrapper(context, 2131755341))
        } else {
            inflater
        }

        return super.onCreateView(fontInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set after super.onViewCreated so the tab views already exist.
        this.tabSelectListener = PageSelectListener(this)

        closeButton = view.findViewById<View>(2131306261)
                .also {
                    it.setOnClickListener(closeListener)

                    // The tab strip's background and text colours depend on dark mode. Only dark
                    // mode replaces the background.
                    if (NetworkUtils.isDarkMode()) {
                        tabStrip?.setBackgroundResource(2131103038)
                        tabStrip?.setTextColor(2131100402)
                    } else {
                        tabStrip?.setTextColor(2131100401)
                    }
                }
    }

    override fun getLayoutResId(): Int {
        return 2131496376
    }

    /**
     * This method and the next return the same instance on every call, so state that callers keep
     * in them lasts as long as the fragment.
     */
    override fun getListParams(): CommentHelper {
        return listParams
    }

    override fun getTabParams(): CommentGlobalAction {
        return tabParams
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the listener releases the close button's hold on closeListener once the view is
        // gone.
        closeButton
                .also {
                    it.setOnClickListener(null)
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(event: CommentEvent) {
        // Uses equals, so events about any other photo leave the title unchanged.
        if (photo != event.photo) {
            return
        }

        // Keeps the event's instance, so the count below is read from the photo the event carries.
        photo = event.photo
        val photo = photo?.numberOfComments() ?: 0
        val text = buildCommentCountTitle(photo)
        commentTab?.setText(text)
    }

    /**
     * Builds the label text, a space, and then the formatted count, with only the count drawn at
     * an absolute 12dp size. For example, a count of 5 gives the label, a space, and the formatted
     * 5 in the smaller size.
     */
    private fun buildCommentCountTitle(count: Int): CharSequence {
        let {
            var title = SpannableStringBuilder()
            title.apply {
                append(getString(2131690428))
                append(" ")
            }

            title.append(ClarityUtils.formatCount(count)
                    .let {
                SpannableString(it)
                        .apply {
                            // The span covers the whole count string and nothing of the label.
                            setSpan(AbsoluteSizeSpan(ScreenUtils.dip2px(context, 12f)), 0, it.length, 0)
                        }
            })

            return title
        }
    }
}
