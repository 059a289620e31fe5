package biz.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.util.TypedValue;

import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.common.core.image.avatar.AvatarSize;
import app.core.util.DeviceUtils;
import app.core.utility.Logger;
import app.log.ClientLogger;
import base.util.AppEnv;

/**
 * Helpers the business, game and web code share: avatars, sizes, installed apps, network and
 * location state, files, links and events.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Starts a helper: it listens for the events it subscribes to. */
    public static void init(Object helper) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(helper)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(helper);
        }
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return DeviceUtils.isAppInstalled(context, packageName);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isAvailable(context);
    }

    /** Whether the device's location service is on. */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) AppEnv.application.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The number the text holds, 0 when it holds none. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static void log(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Opens the link in the app that handles it. */
    /** Opens the address as the app's web page, with the page's extras when given. */
    public static void openWebUrl(android.app.Activity activity, String url, app.webview.param.WebPageParams params) {
        android.content.Intent intent = com.yxcorp.gifshow.webview.KwaiWebViewActivity.intentBuilder(activity, url).build();
        if (params != null && params.extras != null) {
            intent.putExtras(params.extras);
        }
        activity.startActivity(intent);
    }

    /** Opens the address as the app's commercial web page, which may leave only to the white-listed addresses. */
    public static void openWebUrl(android.app.Activity activity, String url, java.util.List<String> whiteList) {
        android.content.Intent intent = com.yxcorp.gifshow.webview.KwaiWebViewActivity.intentBuilder(activity,
                com.kuaishou.tuna_core.webview.CommercialWebActivity.class, url).build();
        if (whiteList != null) {
            biz.web.policy.WhiteListPolicyModel model = new biz.web.policy.WhiteListPolicyModel();
            model.mJumpOutWhiteUrlSet = new java.util.HashSet<>(whiteList);
            intent.putExtra("COMMERCIAL_WEB_URL_INTERCEPT_POLICY", biz.web.policy.WhiteListPolicy.class);
            intent.putExtra("COMMERCIAL_WEB_URL_INTERCEPT_MODEL", model);
        }
        activity.startActivity(intent);
    }

    /** Sends a report's work (the single), its result and error left aside. */
    public static void subscribeReport(io.reactivex.Single<?> single) {
        subscribe(single);
    }

    /** Opens the address (a web page or the app's own link), telling the listener when given. */
    public static void openUrl(android.app.Activity activity, String url, app.base.main.web.open.callback.OpenUrlListener listener) {
        openWebUrl(activity, url, (app.webview.param.WebPageParams) null);
        if (listener != null) {
            listener.onOpened(true);
        }
    }

    /** Sends a log's work (the single), its result and error left aside. */
    public static void report(io.reactivex.Single<?> single) {
        subscribe(single);
    }

    /** Runs the single (a log's work), its result and error left aside. */
    public static void subscribe(io.reactivex.Single<?> single) {
        single.subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows the avatar (its CDN copies, else its one url) at the size. */
    private static void bindAvatar(KwaiImageView view, CDNUrl[] urls, String url, AvatarSize size,
            ControllerListener listener) {
        int px = dpToPx(view.getContext(), size.mSizeDp);
        if (urls != null && urls.length > 0) {
            view.bindUrls(urls, px, px, listener);
        } else {
            view.bindUrl(url, listener);
        }
    }

    public static void loadImage(KwaiImageView view, com.kuaishou.android.model.music.Music music,
            app.main.core.music.widget.ImageDisplayOptions options, ControllerListener listener, Object requestOptions) {
        bindCover(view, music, options, listener, requestOptions);
    }

    public static void bindAvatar(KwaiImageView view, User user, AvatarSize size) {
        bindAvatar(view, user, size, null, null);
    }

    /** The user's avatar; the listener is told when it loads. */
    public static void bindAvatar(KwaiImageView view, User user, AvatarSize size,
            ControllerListener listener, Object requestOptions) {
        bindAvatar(view, user.getAvatars(), user.getAvatar(), size, listener);
    }

    /** A music's cover picture (its image urls, else its image url); nothing for no music. */
    public static void bindCover(KwaiImageView view, com.kuaishou.android.model.music.Music music,
            app.main.core.music.widget.ImageDisplayOptions options, ControllerListener listener, Object requestOptions) {
        if (music == null) {
            return;
        }
        if (music.mImageUrls != null && music.mImageUrls.length > 0) {
            view.bindUrls(music.mImageUrls, listener);
        } else if (music.mImageUrl != null) {
            view.bindUrl(music.mImageUrl, listener);
        }
    }

    /** The profile's avatar. */
    public static void bindAvatar(KwaiImageView view, com.kwai.framework.model.user.UserInfo user, AvatarSize size) {
        bindAvatar(view, user.mHeadUrls, user.mHeadUrl, size, null);
    }

    public static void bindAvatar(KwaiImageView view, QCurrentUser user, AvatarSize size) {
        bindAvatar(view, user.getAvatars(), user.getAvatar(), size, null);
    }

    public static void loadAvatar(KwaiImageView view, User user, AvatarSize size,
            ControllerListener listener, Object requestOptions) {
        bindAvatar(view, user, size, listener, requestOptions);
    }

    public static void bindUserAvatar(KwaiImageView view, User user, AvatarSize size,
            ControllerListener listener, Object requestOptions) {
        bindAvatar(view, user, size, listener, requestOptions);
    }

    public static void bindUserInfoAvatar(KwaiImageView view, UserInfo user, AvatarSize size) {
        bindAvatar(view, user.mHeadUrls, user.mHeadUrl, size, null);
    }

    /** Logs a click on the element, with its params and the custom content it is about. */
    public static void logClickEvent(String action, Map<String, ?> params, ClientContent.CustomV2 content) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = action;
        element.params = new com.google.gson.Gson().toJson(params);
        ClientLogger.logClickEvent(1, element, content);
    }

    public static void logClick(String action, Map<String, ?> params, ClientContent.CustomV2 content) {
        logClickEvent(action, params, content);
    }

    /** The cover's image requests at the given size, each put through the postprocessor (a blur). */
    public static com.facebook.imagepipeline.request.ImageRequest[] buildRequests(
            com.kuaishou.android.model.mix.CoverMeta cover, int width, int height,
            com.facebook.imagepipeline.request.Postprocessor postprocessor) {
        if (cover == null || cover.mCoverUrls == null) {
            return new com.facebook.imagepipeline.request.ImageRequest[0];
        }
        com.facebook.imagepipeline.request.ImageRequest[] requests =
                new com.facebook.imagepipeline.request.ImageRequest[cover.mCoverUrls.length];
        for (int i = 0; i < requests.length; i++) {
            requests[i] = com.facebook.imagepipeline.request.ImageRequestBuilder
                    .newBuilderWithSource(android.net.Uri.parse(cover.mCoverUrls[i].mUrl))
                    .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height))
                    .setPostprocessor(postprocessor).build();
        }
        return requests;
    }
}
