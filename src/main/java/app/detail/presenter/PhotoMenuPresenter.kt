/*
 * Offers a long-press menu for the injected photo whose single item is labelled for saving to the
 * album, records a show event when that menu appears, and answers download-share events for the
 * same photo and activity. onBind and onUnbind pair the EventBus registration, so the subscriber
 * only receives events while the presenter is bound. The injected photo is the shared state: it
 * feeds the save call, the logged content package and the filter that drops events for other
 * photos. The injection lookups answer only the "injector" tag.
 */
package app.detail.presenter

import app.inject.InjectorProvider
import mvps.presenter.PresenterManager
import app.base.main.download.DownloadShareEvent
import app.log.ClientLogger
import app.core.util.DeviceUtils
import app.availability.PluginManager
import app.feed.util.FeedHelper
import app.widget.sheet.ActionSheet
import app.widget.sheet.ActionSheetBuilder
import app.util.CommonUtils
import com.kuaishou.android.model.feed.ImageFeed
import com.kuaishou.client.log.content.packages.nano.ClientContent
import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.smile.gifshow.annotation.inject.annotation.Inject
import com.yxcorp.gifshow.activity.GifshowActivity
import com.yxcorp.gifshow.entity.QPhoto
import com.yxcorp.gifshow.plugin.PhotoDownloadPlugin
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.common.base.Objects
import com.smile.gifmaker.R

abstract class PhotoMenuPresenter : PresenterManager(), InjectorProvider {

    /**
     * Must be injected before any method here runs, since reading an unset lateinit property
     * throws.
     */
    @field:Inject lateinit var photo: QPhoto

    override fun onBind() {
        EventBus.getDefault().register(this)
    }

    override fun onUnbind() {
        EventBus.getDefault().unregister(this)
    }

    fun saveOriginalPhoto(activity: GifshowActivity, downloadShareReqCode: Int) {
        val plugin: PhotoDownloadPlugin = PluginManager.get(PhotoDownloadPlugin::class.java)
        // The photo's entity and the request code go to the plugin unchanged, with a fixed tag
        // naming the original-quality save.
        plugin.savePicToLocal(photo.mEntity, activity, downloadShareReqCode, "SAVE_ORIGINAL")
    }

    fun showLongPressMenu(downloadShareReqCode: Int) {
        (activity as? GifshowActivity)?.also {
            ActionSheet(it).apply {
                items.add(
                    ActionSheetBuilder().apply {
                        setTextRes(R.string.save_to_album)
                    }.build()
                )
                // The callback keeps this presenter, the activity and the request code, so a tap
                // on the item has what it needs to act.
                listener = ActionSheetCallback(this@PhotoMenuPresenter, it, downloadShareReqCode)
                // When the activity is finishing, both the dialog and the show event are skipped,
                // so nothing is logged for a popup that never appeared.
                if (!it.isFinishing) {
                    createDialog().show()

                    // 事件上报
                    ClientEvent.ShowEvent().also { ev ->
                        ev.areaPackage = ClientEvent.AreaPackage().apply { name = "LONG_PRESS_POPUP" }
                        ev.elementPackage = ClientEvent.ElementPackage().apply { action2 = "LONG_PRESS_POPUP" }
                        ev.contentPackage = ClientContent.ContentPackage().apply {
                            photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity)
                            val e = photo.mEntity
                            // An atlas package is attached only for image feeds that have an image
                            // model; other entities log the photo package alone.
                            if (e is ImageFeed) {
                                val imageMeta = e.mImageModel
                                if (imageMeta != null) {
                                    atlasPackage = ClientContent.AtlasPackage().apply {
                                        // Atlas takes precedence: a model flagged as both atlas
                                        // and long photo logs type 1, and one with neither flag
                                        // leaves type at its default.
                                        when {
                                            imageMeta.isAtlasPhotos -> type = 1
                                            imageMeta.isLongPhotos -> type = 2
                                        }
                                    }
                                }
                            }
                        }
                    }.also { ev ->
                        ClientLogger.logShowEvent(ev)
                    }
                }
            }
        }
    }

    override fun getObjectByTag(p0: String): Any? {
        // Each call builds a new injector, and any tag other than "injector" yields null.
        return when (p0) {
            "injector" -> PhotoMenuInjector()
            else -> null
        }
    }

    override fun getObjectsByTag(p0: String): MutableMap<Class<*>, Any?> {
        return HashMap<Class<*>, Any?>().apply {
            // The map always holds exactly one entry keyed by this class; for an unknown tag its
            // value is null rather than the map being empty.
            when (p0) {
                "injector" -> put(PhotoMenuPresenter::class.java, PhotoMenuInjector())
                else -> put(PhotoMenuPresenter::class.java, null)
            }
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DownloadShareEvent) {
        (activity as? GifshowActivity)?.also {
            // Events raised for a different activity instance are matched by hash code and
            // ignored.
            if (event.activityHashCode != it.hashCode()) {
                return
            }
            // Objects.equal also handles null, so an event with no photo is dropped unless this
            // photo is null too.
            if (!Objects.equal(photo, event.photo)) {
                return
            }
            // The share check does not start when the app with the package name below is absent on
            // the device.
            if (!DeviceUtils.isAppInstalled(it, WECHAT_PACKAGE_NAME)) {
                CommonUtils.buildTextFromResource(R.string.weixin_not_install)
                return
            }
            // Each accepted event starts its own Observable, with separate consumers for the
            // success and error paths.
            Observable.create(ShareCheckEmitter(this, event, it)).subscribe(ShareSuccessConsumer, ShareErrorConsumer)
        }
    }

    companion object {
        const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
    }
}
