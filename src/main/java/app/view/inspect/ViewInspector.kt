/*
 * Inspects a view and every ancestor up to the root, turning each into a ViewInfo appended to
 * infos. Each record holds size, padding, margins and on-screen edges in dp, along with background
 * shape, tag values, theme, and per-kind details such as text, image source or adapter name. Many
 * values come from internal framework and library fields read by reflection, and exceptions from
 * most of those reads are ignored, leaving the property at its default. When a view yields a
 * presenter key, a walk up from the view looks for a PresenterManager, caches it in a view tag and
 * collects the presenters recorded under that key. Two EventBus handlers on the main thread reset
 * or update an overlay, and schedule a delayed refresh while inspection is inactive and one is
 * pending.
 */
package app.view.inspect

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper as AppCompatContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.helper.CommonHelper
import mvps.presenter.PresenterManager
import app.page.tab.BaseFragment
import app.client.main.helper.PresenterHolder
import app.utility.ThreadUtils
import app.utility.ScreenUtils as ViewUtil
import app.reflect.ReflectUtils as JavaCalls
import app.framework.event.ViewEvent
import app.framework.event.ViewTick
import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.GenericDraweeView
import com.google.common.collect.ArrayListMultimap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Field

object ViewInspector {

    /**
     * While true, each ViewTick updates the overlay instead of scheduling a refresh.
     */
    @JvmField
    var active: Boolean = false
    @JvmField
    var snapshot: Bitmap? = null
    @JvmField
    val infos: ArrayList<ViewInfo> = ArrayList()
    /**
     * Read only by the ViewTick handler; a refresh is posted only while active is false and this
     * is true.
     */
    @JvmField
    var pendingRefresh: Boolean = false
    @JvmField
    val refreshTask: Runnable = RefreshRunnable.INSTANCE

    /**
     * The tag must be a String or absent; any other value makes the cast throw ClassCastException.
     */
    fun getTagString(view: View, key: Int): String? {
        return view.getTag(key) as String?
    }

    fun collectViewInfo(view: View) {
        var pageName: String
        // Both 0 and View.NO_ID (-1) give an empty name, so only real ids are formatted.
        if (view.id != 0) {
            pageName = if (view.id == -1) "" else ViewFormat.formatResId(view.id, view.resources)
        } else {
            pageName = ""
        }

        val remark = getTagString(view, 2131301169)
        val explainName = getTagString(view, 2131301177)
        val className = view.javaClass.simpleName
        val info = ViewInfo(pageName, className, remark, explainName)

        // 尝试获取Presenter树
        val presenterKey = info.presenterKey
        // The presenter search runs only when the info has a non-empty presenterKey; otherwise
        // presenters is left as ViewInfo sets it.
        if (!presenterKey.isNullOrEmpty()) {
            var current: View = view
            var presenter: PresenterManager?

            while (true) {
                // A child of a RecyclerView stops the walk at once and uses whatever presenter was
                // cached on it in the presenter tag, which may be null.
                if (current.parent is RecyclerView) {
                    presenter = current.getTag(2131306619) as PresenterManager?
                    break
                }

                val explain = current.getTag(2131301177) as String? ?: ""
                // A view with neither an explain nor a remark tag is skipped by moving to its
                // parent, and a parent that is not a View ends the walk with no presenter. The
                // first ancestor carrying either tag ends the walk, whatever its host yields.
                if (explain.isEmpty()) {
                    val currentRemark = current.getTag(2131301169) as String? ?: ""
                    if (currentRemark.isEmpty()) {
                        val parent = current.parent
                        if (parent is View) {
                            current = parent
                            continue
                        }
                        presenter = null
                        break
                    }
                }

                // The host is whatever object was stored in this tag. Three searches follow, and
                // the first that finds a PresenterManager caches it on the current view and ends
                // the walk.
                val host = current.getTag(2131307566)
                if (host != null) {
                    // Search the class hierarchy of the host for an "mPresenter" field
                    var hostClass: Class<*>? = host.javaClass
                    var presenterField: Field? = null
                    // Climbs to superclasses while the field is missing, and stops when the
                    // superclass becomes null, leaving presenterField null.
                    while (presenterField == null) {
                        val cls = hostClass ?: break
                        try {
                            val declaredField = cls.getDeclaredField("mPresenter")
                            presenterField = declaredField
                            declaredField.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                            hostClass = cls.superclass
                        }
                    }
                    var fieldValue: Any? = null
                    if (presenterField != null) {
                        presenterField.isAccessible = true
                        try {
                            fieldValue = presenterField.get(host)
                        } catch (e: IllegalAccessException) {
                        }
                    }
                    // A field named mPresenter of another type yields null here, and the search
                    // goes on to the type-based lookups.
                    presenter = fieldValue as? PresenterManager
                    if (presenter != null) {
                        current.setTag(2131306619, presenter)
                        break
                    }
                    // For a BaseFragment host, looks for a PresenterHolder field and then for a
                    // PresenterManager field inside that holder.
                    if (host is BaseFragment) {
                        val holder = ViewFormat.findFieldByType(host, PresenterHolder::class.java)
                        if (holder != null) {
                            presenter = ViewFormat.findFieldByType(holder, PresenterManager::class.java)
                            if (presenter != null) {
                                current.setTag(2131306619, presenter)
                                break
                            }
                        }
                    }
                    presenter = ViewFormat.findFieldByType(host, PresenterManager::class.java)
                    if (presenter != null) {
                        current.setTag(2131306619, presenter)
                        break
                    }
                }
                // Also reached when the current view has a tag but no host.
                presenter = null
                break
            }

            if (presenter != null) {
                val sinks = ArrayList<Pair<Any, Any>>()
                PresenterTreeCollector.collect(presenter, sinks)

                // Groups the collected pairs by their first element; get returns the second
                // elements in insertion order, or an empty list when the key is absent. With pairs
                // (k, a), (j, b), (k, c) and key k, presenters becomes [a, c].
                val multimap = ArrayListMultimap.create<Any, Any>()
                for (sink in sinks) {
                    multimap.put(sink.first, sink.second)
                }
                info.presenters = multimap.get(presenterKey)
            }
        }

        // View属性
        info.width = ViewFormat.formatDp(view.width)
        info.height = ViewFormat.formatDp(view.height)
        info.paddingTop = ViewFormat.formatDp(view.paddingTop)
        info.paddingLeft = ViewFormat.formatDp(view.paddingLeft)
        info.paddingRight = ViewFormat.formatDp(view.paddingRight)
        info.paddingBottom = ViewFormat.formatDp(view.paddingBottom)

        val layoutParams = view.layoutParams
        // Views whose layout params carry no margins, or are null, report 0dp on all four sides.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            info.marginTop = ViewFormat.formatDp(layoutParams.topMargin)
            info.marginLeft = ViewFormat.formatDp(layoutParams.leftMargin)
            info.marginBottom = ViewFormat.formatDp(layoutParams.bottomMargin)
            info.marginRight = ViewFormat.formatDp(layoutParams.rightMargin)
        } else {
            info.marginTop = "0dp"
            info.marginLeft = "0dp"
            info.marginBottom = "0dp"
            info.marginRight = "0dp"
        }

        // View位置
        val location = CommonHelper.visibleRect(view)
        info.screenLeft = ViewFormat.formatDp(location.left)
        info.screenTop = ViewFormat.formatDp(location.top)
        // Left and top come straight from the visible rectangle, while right and bottom are
        // distances from the screen's right and bottom edges. On a 1080-pixel-wide screen, a
        // rectangle ending at 1000 gives formatDp(80).
        info.screenRight = ViewFormat.formatDp(ViewUtil.getScreenWidth(view.context) - location.right)
        info.screenBottom = ViewFormat.formatDp(ViewUtil.getScreenHeight(view.context) - location.bottom)

        // backgroundResId
        try {
            // A missing field or any other failure is ignored, leaving backgroundResName unset.
            val resId: Int = JavaCalls.getField(view, "mBackgroundResource")
            info.backgroundResName = ViewFormat.formatResId(resId, view.resources)
        } catch (e: Exception) {
        }

        // GradientDrawable
        val bg = view.background
        // A StateListDrawable counts only when the drawable for its current state is a
        // GradientDrawable.
        val gradient = if (bg is GradientDrawable) bg else if (bg is StateListDrawable) bg.current as? GradientDrawable else null
        // The radius getters used below need API 24, hence the version check.
        if (gradient != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            info.hasGradientBg = true
            // A radius above half the height means the ends are fully rounded. With a height of
            // 100px, radius 60 gives 120 > 100 and "FullRound", while radius 20 gives its dp
            // value; a radius of 0 sets nothing.
            if (gradient.cornerRadius * 2 > view.height) {
                info.cornerRadius = "FullRound"
            } else if (gradient.cornerRadius > 0) {
                info.cornerRadius = "${ViewFormat.toDp(gradient.cornerRadius)}dp"
            }
            try {
                // Only the first four entries of the radii array are converted to dp; a failing
                // read is ignored.
                val radii = gradient.cornerRadii
                if (radii != null) {
                    info.cornerRadii = floatArrayOf(
                        ViewFormat.toDp(radii[0]), ViewFormat.toDp(radii[1]),
                        ViewFormat.toDp(radii[2]), ViewFormat.toDp(radii[3])
                    )
                }
            } catch (e: Exception) {
            }
        }

        // The layout-name tag is a first value, which the source layout id below replaces on API
        // 29 and up when that id names a layout.
        info.layoutName = getTagString(view, 2131301192)

        info.locateCode = getTagString(view, 2131301179)
        info.locateCodeExtra = getTagString(view, 2131301180)
        info.locateCodeDetail = getTagString(view, 2131301181)

        // view source
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val layoutId = JavaCalls.getField<Int>(view, "mSourceLayoutId")
                if (layoutId != null && layoutId != 0) {
                    val layoutName = ViewFormat.formatResId(layoutId, view.resources)
                    if (layoutName.isNotEmpty()) {
                        info.layoutName = layoutName
                    }
                }
            } catch (e: Exception) {
            }
        }

        // ContextTheme
        val context = view.context
        // Only theme-wrapping contexts are read for mThemeResource. Every "style/" in the
        // formatted name becomes "theme/", so "style/X" is stored as "theme/X".
        if (context is AppCompatContextThemeWrapper || context is ContextThemeWrapper) {
            try {
                val themeId: Int = JavaCalls.getField(context, "mThemeResource")
                val theme = ViewFormat.formatResId(themeId, context.resources)
                info.themeName = theme.replace("style/", "theme/")
            } catch (e: Exception) {
            }
        }

        // view extension
        if (view is TextView) {
            // Checked first, so TextView subclasses such as Button and EditText are reported as
            // Text.
            info.viewType = "Text"
            info.text = view.text?.toString() ?: ""
        } else if (view is ImageView) {
            info.viewType = "Image"

            if (view is DraweeView<*>) {
                var imageUrl = ""
                try {
                    // The image URL is the string form of the first supplier in the list held by
                    // the controller's data-source supplier, reached through two internal fields.
                    // A controller of another type, a missing field or an empty list leaves the
                    // URL empty.
                    val controller = view.controller as PipelineDraweeController
                    val dataSourceSupplierRef = PipelineDraweeController::class.java.getDeclaredField("B")
                    dataSourceSupplierRef.isAccessible = true
                    val multiSupplier = dataSourceSupplierRef.get(controller) as Supplier<*>
                    val listSupplierRef = multiSupplier.javaClass.getDeclaredField("mDataSourceSuppliers")
                    listSupplierRef.isAccessible = true
                    val list = listSupplierRef.get(multiSupplier) as List<Any>?
                    if (list != null && list.size > 0) {
                        imageUrl = list[0].toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    imageUrl = ""
                }
                info.imageUrl = imageUrl

                val gdv = if (view is GenericDraweeView) view else null
                // The eight corner radii count only when all are equal; that shared value in dp
                // becomes the rounding. Any difference, or missing rounding params, gives 0, which
                // sets no label.
                val roundFactor = gdv?.hierarchy?.roundingParams?.cornersRadii?.let { floatEqual ->
                    var equal = true
                    val first = floatEqual[0]
                    for (i in 1..7) {
                        equal = equal && first == floatEqual[i]
                    }
                    if (equal) ViewFormat.toDp(first) else 0.0f
                } ?: 0.0f

                if (roundFactor > 0) {
                    info.imageCornerRadius = "${roundFactor}dp"
                }
            } else {
                // 0 means no resource is recorded, and nothing is stored in that case.
                val resId: Int = JavaCalls.getField(view, "mResource")
                if (resId != 0) {
                    info.imageUrl = ViewFormat.formatResId(resId, view.resources)
                }
            }
        } else if (view is RecyclerView) {
            // The adapter's simple class name, or an empty string when no adapter is attached.
            info.adapterName = if (view.adapter != null) view.adapter!!.javaClass.simpleName else ""
        } else if (view is ViewPager) {
            info.adapterName = if (view.adapter != null) view.adapter!!.javaClass.simpleName else ""
        }

        // Appended before recursing, so infos runs from the inspected view outward to the root;
        // entries from earlier calls are not removed here.
        infos.add(info)

        val parent = view.parent
        if (parent is View) {
            // One recursion per ancestor, so the call depth equals the view's depth in the
            // hierarchy.
            collectViewInfo(parent)
        }
    }

    /**
     * These handlers receive events only once this object is registered with an EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ViewEvent?) {
        InspectOverlay.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ViewTick?) {
        if (active) {
            InspectOverlay.update()
        }
        // Each ViewTick that arrives while inactive with a refresh pending posts refreshTask to
        // run 300 ms later on the main handler; the flag is not cleared here.
        if (!active && pendingRefresh) {
            ThreadUtils.mainHandler.postDelayed(refreshTask, 300L)
        }
    }
}
