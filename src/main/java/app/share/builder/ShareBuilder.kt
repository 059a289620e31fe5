/*
 * Collects the settings of one share in a mutable, chainable builder and turns them into a
 * ShareRequest in build. Setters write plain fields, and the generic TBuilder lets a subclass keep
 * its own type through a setter chain; Default closes it for builders made by create or
 * ShareParams.build. Picture handlers live in a map keyed by joined type and subType, which
 * processBitmap searches. The three bitmap-handler slots get default handler objects bound to this
 * builder when left unset. Log and extra parameters go into mExtras, which is made on first use;
 * create can fill it with a ShareParams set up by a configuration function.
 */
package app.share.builder

import android.app.Activity
import android.graphics.Bitmap
import app.share.ShareOption
import app.share.builder.option.ShareOptionModel.ShareOptions
import app.share.builder.pic.PicShareModel.PicCallback
import com.kwai.framework.activitycontext.ActivityContext
import com.yxcorp.gifshow.entity.IMShareData
import com.yxcorp.gifshow.model.SharePlatformData
import io.reactivex.Observable
import java.util.HashMap

/**
 * TBuilder must be the subclass itself, as in Default, because the setters cast this to it with no
 * runtime check.
 */
open class ShareBuilder<TBuilder : ShareBuilder<TBuilder>>(
    @JvmField val mCurrentActivity: Activity,
    @JvmField val mSubBiz: String,
    @JvmField val mSubjectId: String,
    @JvmField var mExtras: ShareExtras?
) {
    /**
     * Keyed by type followed by subType, with a null part taken as empty; filled by addPicHdl and
     * read by processBitmap.
     */
    @JvmField
    val picHandlers: HashMap<String, PicHandler> = HashMap()
    @JvmField
    var midWare: MidWare? = null
    @JvmField
    var consumer: Consumer? = null
    @JvmField
    var resTyp: String? = null
    @JvmField
    var method: String? = null
    @JvmField
    var mode: String? = null
    @JvmField
    var shareContent: String? = null
    @JvmField
    var bizParam: String? = null
    @JvmField
    var extParam: String? = null
    @JvmField
    var customParam: String? = null
    @JvmField
    var optionFlag: Boolean = false
    /**
     * When null, build puts a DefaultBitmapHandler bound to this builder in its place; the second
     * and third slots work the same way with their own defaults.
     */
    @JvmField
    var bitmapHdl: ((Bitmap, String, PicCallback) -> Bitmap)? = null
    @JvmField
    var secondBitmapHdl: ((Bitmap, String, PicCallback) -> Bitmap)? = null
    @JvmField
    var thirdBitmapHdl: ((Bitmap, String, PicCallback) -> Bitmap)? = null
    /**
     * Defaults to an Observable that emits true once, so a builder with no precondition set still
     * passes build a value.
     */
    @JvmField
    var precondition: Observable<Boolean> = Observable.just(true)
    @JvmField
    var extraInfo: String? = null
    @JvmField
    var options: ShareOptions? = null

    // Looks up a handler by "type + subType", then by type, then by subType; falls back to the given function.
    fun processBitmap(
        bitmap: Bitmap,
        str: String,
        str2: String?,
        function3: ((Bitmap, String, PicCallback) -> Bitmap)?,
        picCallback: PicCallback
    ): Bitmap {
        // Three lookups, most specific first. For addPicHdl("X", "Y", h), the key "XY" matches
        // processBitmap(b, "X", "Y") at once. A handler added as (null, "Y") is stored under "Y"
        // and is reached only on the third lookup, after "XY" and "X" miss. With str2 null the
        // first two keys are both str, and the third is the empty key, where a handler added with
        // both parts null sits.
        var picHandler = picHandlers[str + (str2 ?: "")]
        if (picHandler == null) {
            picHandler = picHandlers[str]
        }
        if (picHandler == null) {
            picHandler = picHandlers[str2 ?: ""]
        }
        // A handler's result wins. With no handler, or a null result, function3 is tried; if that
        // is absent or null too, the input bitmap comes back unchanged.
        val result = picHandler?.handle(bitmap, str, picCallback)
            ?: function3?.invoke(bitmap, str, picCallback)
        return result ?: bitmap
    }

    /**
     * Each bitmap slot takes the lambda set on this builder, or else a default handler constructed
     * with this builder; several other positions of the request are passed as null.
     */
    open fun build(): ShareRequest {
        return ShareRequest(
            optionFlag,
            secondBitmapHdl ?: DefaultSecondBitmapHandler(this),
            bitmapHdl ?: DefaultBitmapHandler(this),
            thirdBitmapHdl ?: DefaultThirdBitmapHandler(this),
            null,
            mCurrentActivity,
            mSubBiz,
            mSubjectId,
            method,
            mode,
            shareContent,
            null,
            null,
            bizParam,
            null,
            extParam,
            customParam,
            resTyp,
            extraInfo,
            consumer,
            midWare,
            mExtras,
            null,
            precondition,
            options
        )
    }

    /**
     * Returns the base type, so a chain continued after it sees only ShareBuilder methods, not
     * those of TBuilder.
     */
    @Deprecated(message = "use addPicHdl instead")
    fun setBitmapHdl(hdl: (Bitmap, String, PicCallback) -> Bitmap): ShareBuilder<TBuilder> {
        this.bitmapHdl = hdl
        return this
    }

    /**
     * The cast is unchecked because of erasure, so a wrong TBuilder does not fail here but where
     * the caller uses the result as its subclass.
     */
    @Suppress("UNCHECKED_CAST")
    fun setConsumer(consumer: Consumer): TBuilder {
        this.consumer = consumer
        return this as TBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun setMidWare(midWare: MidWare): TBuilder {
        this.midWare = midWare
        return this as TBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun setCustomParam(param: String): TBuilder {
        this.customParam = param
        return this as TBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun addPicHdl(type: String?, subType: String?, hdl: PicHandler): TBuilder {
        // Null parts become empty before joining, so (null, "Y") and ("Y", null) share the key
        // "Y", and the later call replaces the earlier handler.
        picHandlers[(type ?: "") + (subType ?: "")] = hdl
        return this as TBuilder
    }

    @Deprecated(message = "use addPicHdl instead")
    fun setSecondBitmapHdl(hdl: (Bitmap, String, PicCallback) -> Bitmap): ShareBuilder<TBuilder> {
        this.secondBitmapHdl = hdl
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun setBizParam(param: String): TBuilder {
        this.bizParam = param
        return this as TBuilder
    }

    @Deprecated(message = "use addPicHdl instead")
    fun setThirdBitmapHdl(hdl: (Bitmap, String, PicCallback) -> Bitmap): ShareBuilder<TBuilder> {
        this.thirdBitmapHdl = hdl
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun setExtParam(param: String): TBuilder {
        this.extParam = param
        return this as TBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun setResTyp(resTyp: String): TBuilder {
        this.resTyp = resTyp
        return this as TBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun setShareContent(shareContent: String): TBuilder {
        this.shareContent = shareContent
        return this as TBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun setMethod(method: String): TBuilder {
        this.method = method
        return this as TBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun setMode(mode: String): TBuilder {
        this.mode = mode
        return this as TBuilder
    }

    @JvmField
    var style: Any? = null
    @JvmField
    var photoParamsProvider: Any? = null
    @JvmField
    var operationItems: Collection<*>? = null
    @JvmField
    var forwardItems: Collection<*>? = null
    @JvmField
    var sourceType: String? = null
    @JvmField
    var contentType: Int = 0

    /**
     * These setters return nothing, so unlike the TBuilder setters they cannot be chained.
     */
    fun setStyle(style: Any?) {
        this.style = style
    }

    fun setPhotoParamsProvider(provider: Any?) {
        this.photoParamsProvider = provider
    }

    fun setOperationItems(items: Collection<*>?) {
        this.operationItems = items
    }

    fun setForwardItems(items: Collection<*>?) {
        this.forwardItems = items
    }

    fun setSourceType(sourceType: String?) {
        this.sourceType = sourceType
    }

    fun setContentType(contentType: Int) {
        this.contentType = contentType
    }

    /** The kind of content shared, by name (VIDEO, IMAGE, UNKNOWN). */
    @JvmField
    var contentTypeName: String? = null

    /**
     * This overload fills contentTypeName, a field separate from the Int contentType that the
     * other overload sets; neither clears the other.
     */
    fun setContentType(contentType: String) {
        this.contentTypeName = contentType
    }

    /** What the share sends to a platform (null: any) of a kind (CARD, MINI_PROGRAM, PICTURE), made when sent. */
    @JvmField
    val shareObjects: HashMap<String, java.util.function.Supplier<Any?>> = HashMap()

    /**
     * The key joins the platform (or "*" when it is null) and the type with a colon: (null,
     * "CARD") gives "*:CARD" and ("P", "PICTURE") gives "P:PICTURE". A second registration under
     * the same key replaces the first provider.
     */
    fun registerShareObject(platform: String?, type: String, provider: java.util.function.Supplier<Any?>) {
        shareObjects[(platform ?: "*") + ":" + type] = provider
    }

    /** Adds the log parameters to the extras the share carries. */
    fun putLogParams(params: Map<String, String>?) {
        // Makes and keeps an empty ShareExtras when none exists, even when params is null; entries
        // whose keys are already present are overwritten.
        val extras = mExtras ?: ShareExtras().also { mExtras = it }
        params?.let { extras.logParams.putAll(it) }
    }

    fun putExtraParams(params: Map<String, String>?) {
        // Same lazy creation as putLogParams, but the map written is extraParams.
        val extras = mExtras ?: ShareExtras().also { mExtras = it }
        params?.let { extras.extraParams.putAll(it) }
    }

    /** The kinds of things a configured share is about. */
    enum class ShareType {
        H5, PAGE, PHOTO, PROFILE
    }

    /** A share set up by a configuration function, as create takes it. */
    class ShareParams : ShareExtras() {
        /**
         * Both setShareType and setType write this field; the separate shareType field is read
         * only by build, as a fallback.
         */
        @JvmField
        var type: ShareType? = null
        @JvmField
        var bizType: Int = 0
        @JvmField
        var actionUri: String? = null
        @JvmField
        var deepLink: String? = null
        @JvmField
        var isTagPage: Boolean = false
        @JvmField
        var shareObject: Any? = null
        @JvmField
        var imShareData: IMShareData? = null
        @JvmField
        var shareInfoObservable: Observable<*>? = null
        @JvmField
        var platformDataFactory: ((ShareOption) -> SharePlatformData)? = null

        fun setShareType(type: ShareType) {
            this.type = type
        }

        fun setType(type: ShareType) {
            this.type = type
        }

        /** The photo shared, as the share guides set it (feed or entity). */
        @JvmField
        var feed: com.kwai.framework.model.feed.BaseFeed? = null
        @JvmField
        var entity: com.kwai.framework.model.feed.BaseFeed? = null
        @JvmField
        var shareType: ShareType? = null

        /** A builder of these params for the current activity, its subject the photo's id. */
        fun build(): ShareBuilder<*> {
            // Copies shareType into type when type is unset, so calling build changes these
            // params.
            if (type == null) {
                type = shareType
            }
            // feed wins over entity when both are set.
            val photo = feed ?: entity
            // Throws IllegalStateException when there is no current activity, before any builder
            // exists.
            val activity = ActivityContext.instance.currentActivity
                ?: throw IllegalStateException("no activity to share from")
            // The sub-business is the type's name, or PAGE when neither type nor shareType is set.
            // The subject id falls from the photo's id to deepLink to an empty string. Passing
            // this as extras makes the builder carry the whole ShareParams. For example, type
            // null, shareType PHOTO, feed null and entity id "42" give Default(activity, "PHOTO",
            // "42", this).
            return Default(activity, (type ?: ShareType.PAGE).name, photo?.id ?: deepLink ?: "", this)
        }
    }

    /** A builder of no subclass, as create makes it. */
    class Default(activity: Activity, subBiz: String, subjectId: String, extras: ShareExtras?) :
        ShareBuilder<Default>(activity, subBiz, subjectId, extras)

    companion object {
        /** A builder for the current activity, with its params set by the function. */
        @JvmStatic
        fun create(configure: (ShareParams) -> Unit): ShareBuilder<*> {
            val params = ShareParams()
            // configure runs before the activity is looked up, so its changes to params happen
            // even when the call then throws.
            configure(params)
            val activity = ActivityContext.instance.currentActivity
                ?: throw IllegalStateException("no activity to share from")
            // Same derivation as ShareParams.build except that shareType is not consulted, so
            // params with only shareType set get the sub-business "PAGE".
            return Default(activity, (params.type ?: ShareType.PAGE).name, (params.feed ?: params.entity)?.id ?: params.deepLink ?: "", params)
        }
    }
}
