package app.share.builder;

import android.app.Activity;
import android.graphics.Bitmap;

import app.share.ShareModel;
import app.share.builder.option.ShareOptionModel;
import app.share.builder.pic.PicShareModel;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function3;

import java.util.HashMap;
import java.util.Map;

/**
 * One share as its builder made it: the subject, the business it belongs to, how its pictures
 * are made, and what goes to the channel and the logs.
 */
public class ShareRequest {
    public boolean optionFlag;
    public Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> secondBitmapHandler;
    public Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> bitmapHandler;
    public Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> thirdBitmapHandler;
    public Object shareObject;
    public Activity activity;
    public String subBiz;
    public String shareId;
    public String method;
    public String mode;
    public String shareContent;
    public String platform;
    public String source;
    public String bizParam;
    public Object shareInfo;
    public String extParam;
    public String customParam;
    public String resType;
    public String extraInfo;
    public Consumer consumer;
    public MidWare midWare;
    public ShareExtras extras;
    public ShareModel shareModel;
    public Object shareTarget;
    public Observable<Boolean> precondition = Observable.just(true);
    public ShareOptionModel.ShareOptions options;
    public boolean logEnabled = true;
    public final Map<String, String> extraParams = new HashMap<>();

    public ShareRequest() {
    }

    public ShareRequest(boolean optionFlag,
            Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> secondBitmapHandler,
            Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> bitmapHandler,
            Function3<Bitmap, String, PicShareModel.PicCallback, Bitmap> thirdBitmapHandler,
            Object shareObject, Activity activity, String subBiz, String shareId, String method, String mode,
            String shareContent, String platform, String source, String bizParam, Object shareInfo,
            String extParam, String customParam, String resType, String extraInfo, Consumer consumer,
            MidWare midWare, ShareExtras extras, Object shareTarget, Observable<Boolean> precondition,
            ShareOptionModel.ShareOptions options) {
        this.optionFlag = optionFlag;
        this.secondBitmapHandler = secondBitmapHandler;
        this.bitmapHandler = bitmapHandler;
        this.thirdBitmapHandler = thirdBitmapHandler;
        this.shareObject = shareObject;
        this.activity = activity;
        this.subBiz = subBiz;
        this.shareId = shareId;
        this.method = method;
        this.mode = mode;
        this.shareContent = shareContent;
        this.platform = platform;
        this.source = source;
        this.bizParam = bizParam;
        this.shareInfo = shareInfo;
        this.extParam = extParam;
        this.customParam = customParam;
        this.resType = resType;
        this.extraInfo = extraInfo;
        this.consumer = consumer;
        this.midWare = midWare;
        this.extras = extras;
        this.shareModel = extras instanceof ShareModel ? (ShareModel) extras : null;
        this.shareTarget = shareTarget;
        this.precondition = precondition;
        this.options = options;
        if (extras != null) {
            extraParams.putAll(extras.extraParams);
        }
    }

    /** The extra parameters as the JSON text a params builder made. */
    public String extraParamsJson;

    public void setExtraParams(String paramsJson) {
        extraParamsJson = paramsJson;
    }

    /** The panel that asks the viewer for the channel (an app.platform.share.SharePanel); null: none. */
    public Object panel;
    /** Told when the panel shows and goes (an app.platform.share.SharePanel.Listener). */
    public Object panelListener;
    /** The channels the panel offers. */
    public final java.util.List<String> channels = new java.util.ArrayList<>();
    /** What goes to a platform ("" any) of a kind, by "platform:kind": Suppliers. */
    public final Map<String, Object> actions = new HashMap<>();

    /** What was registered for the platform and kind (else for any platform), made now; null if none. */
    public Object createShareObject(String platform, String type) {
        Object action = actions.get(platform + ":" + type);
        if (action == null) {
            action = actions.get(":" + type);
        }
        return action instanceof java.util.function.Supplier ? ((java.util.function.Supplier<?>) action).get() : null;
    }
}
