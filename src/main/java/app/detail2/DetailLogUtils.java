package app.detail2;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.feed.util.FeedHelper;
import app.log.ClientLogger;
import kotlin.Pair;

/** The detail pager's logs: its areas shown, with their params, on the page's photo. */
public final class DetailLogUtils {
    /** The content of an event that is about no photo. */
    public static final ClientContent.ContentPackage defaultContentPackage = new ClientContent.ContentPackage();

    private DetailLogUtils() {
    }

    /** An element named by action2, its params (name to value) as a JSON object. */
    public static ClientEvent.ElementPackage buildElementPackage(String action2, int type, Pair<String, ?>[] params) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = action2;
        element.type = type;
        JsonObject json = new JsonObject();
        for (Pair<String, ?> param : params) {
            json.addProperty(param.getFirst(), String.valueOf(param.getSecond()));
        }
        element.params = json.toString();
        return element;
    }

    public static void logShowEventWithParams(GifshowActivity activity, QPhoto photo, String action2, Pair<String, ?>[] params) {
        ClientEvent.ShowEvent event = new ClientEvent.ShowEvent();
        event.elementPackage = buildElementPackage(action2, 0, params);
        event.contentPackage = new ClientContent.ContentPackage();
        event.contentPackage.photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity);
        ClientLogger.logShowEvent(activity.getClass().getSimpleName(), event);
    }

    /** A similar photo shown on the page of the given photo. */
    public static void logShowEvent(GifshowActivity activity, QPhoto photo, String action2, SimilarPhotoShowParams extra) {
        logShowEventWithParams(activity, photo, action2, extra.toParams());
    }
}
