/*
 * A static front for a share panel's option lists and parameters: five methods forward unchanged
 * to CommentHintUtils, and the extra strategy is built here directly.
 */
package app.detail.page.share;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.Collection;
import java.util.Map;

import app.detail.page.hint.CommentHintUtils;
import app.share.strategy.ExtraShareStrategy;

/** A photo share panel's options (CommentHintUtils's, under the names the topic cards' share calls). */
public final class ShareOptions {
    private ShareOptions() {
    }

    /**
     * Returns the operation map's keys, in the map's own iteration order.
     */
    public static Collection<String> collectOperations(Map<String, ?> operations) {
        return CommentHintUtils.collectForwardItems(operations);
    }

    /**
     * Starts from copyLink, download and report, drops download and report for a paid course, and
     * drops report when photo.isMine().
     */
    public static Collection<String> collectChannels(QPhoto photo, boolean payCourse) {
        return CommentHintUtils.collectOperationItems(photo, payCourse);
    }

    public static String getShareBiz(boolean payCourse) {
        return CommentHintUtils.getSubBiz(payCourse);
    }

    public static ExtraShareStrategy createExtraStrategy(QPhoto photo, Object listener, boolean payCourse) {
        return new ExtraShareStrategy(photo, listener, payCourse);
    }

    public static Map<String, String> getShareParams(QPhoto photo) {
        return CommentHintUtils.buildPhotoExtraParams(photo);
    }

    public static Map<String, String> getLogParams(QPhoto photo) {
        return CommentHintUtils.buildPhotoLogParams(photo);
    }
}
