package app.detail.page.hint;

import android.content.Context;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifmaker.R;

import app.config.RemoteConfig;
import app.log.ClientLogger;
import app.post.ResourceHelper;

/** The hints of a photo's comment box, and the detail page's switches around its comments. */
public final class CommentHintUtils {
    private CommentHintUtils() {
    }

    public static String getDefaultHint() {
        return ResourceHelper.getString(R.string.comment_hint_default);
    }

    /** The friendly hint when the config asks for it, else the default one. */
    public static String getCommentHint(Context context) {
        return context.getString(RemoteConfig.getBoolean("friendlyCommentHint", false)
                ? R.string.comment_hint_friendly : R.string.comment_hint_default);
    }

    public static String getHint(Context context) {
        return getCommentHint(context);
    }

    public static boolean isChangeButtonEnabled() {
        return RemoteConfig.getBoolean("similarPhotoChangeEnabled", false);
    }

    public static boolean isReplaceFragmentEnabled() {
        return RemoteConfig.getBoolean("similarPhotoReplaceFragment", false);
    }

    /** 1 shows the similar photos' title large, 0 plain. */
    public static int getTitleStyle() {
        return RemoteConfig.getInt("similarPhotoTitleStyle", 0);
    }

    public static void report(int recoType, boolean shareGuideShown, int animationCount, BaseFeed feed) {
        ClientLogger.logShowEvent("share_guide", feed != null ? feed.getId() : null, recoType, shareGuideShown, animationCount);
    }

    /**
     * The label state of a photo shown at a position of a feed: 4 when it is punished (its status
     * labels show), 6 when only a message group can see it, 0 otherwise (its view count shows).
     */
    public static int resolveState(int position, com.yxcorp.gifshow.entity.QPhoto photo) {
        com.kuaishou.android.model.mix.PhotoMeta meta = photo.getPhotoMeta();
        if (meta == null) {
            return 0;
        }
        if (meta.mVisibleLevel != null && meta.mVisibleLevel.mIsPunished) {
            return 4;
        }
        if (meta.mMessageGroupId != null && !meta.mMessageGroupId.isEmpty()) {
            return 6;
        }
        return 0;
    }

    /** The lyrics as the lyrics views draw them: their lines with text, in the order they start. */
    public static app.model.Lyrics convert(app.model.Lyrics lyrics) {
        app.model.Lyrics converted = new app.model.Lyrics();
        if (lyrics == null || lyrics.mLines == null) {
            return converted;
        }
        for (app.model.Lyrics.Line line : lyrics.mLines) {
            if (line != null && line.mText != null) {
                converted.mLines.add(line);
            }
        }
        converted.mLines.sort((a, b) -> Integer.compare(a.mStart, b.mStart));
        return converted;
    }

    /** The channels of a share's operations map (its names), in order. */
    public static java.util.Collection<String> collectForwardItems(java.util.Map<String, ?> operations) {
        return new java.util.ArrayList<>(operations.keySet());
    }

    /** The operations a photo's share panel lists: a paid course's can't be downloaded or reported. */
    public static java.util.Collection<String> collectOperationItems(com.yxcorp.gifshow.entity.QPhoto photo, boolean payCourse) {
        java.util.List<String> items = new java.util.ArrayList<>(java.util.Arrays.asList("copyLink", "download", "report"));
        if (payCourse) {
            items.remove("download");
            items.remove("report");
        }
        if (photo.isMine()) {
            items.remove("report");
        }
        return items;
    }

    public static String getSubBiz(boolean payCourse) {
        return payCourse ? "PAY_COURSE" : "PHOTO";
    }

    public static app.share.factory.OperationFactory createOperationFactory(com.yxcorp.gifshow.entity.QPhoto photo, Object listener, boolean payCourse) {
        return new app.share.factory.OperationFactory(photo, listener, payCourse);
    }

    /** A photo share's log parameters: the photo, its author and its exp tag. */
    public static java.util.Map<String, String> buildPhotoLogParams(com.yxcorp.gifshow.entity.QPhoto photo) {
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("photo_id", photo.getPhotoId());
        params.put("author_id", photo.getUser() != null ? photo.getUser().mId : null);
        params.put("exp_tag", photo.getExpTag());
        return params;
    }

    /** A photo share's extra parameters: its kind (video or image). */
    public static java.util.Map<String, String> buildPhotoExtraParams(com.yxcorp.gifshow.entity.QPhoto photo) {
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("photo_type", photo.isVideoType() ? "VIDEO" : photo.isImageType() ? "IMAGE" : "UNKNOWN");
        return params;
    }
}
