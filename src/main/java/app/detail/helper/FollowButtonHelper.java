package app.detail.helper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.edit.draft.Preview;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;
import com.yxcorp.gifshow.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import app.config.SwitchConfig;
import app.detail.clarity.ClarityUtils;
import app.detail.touch.ShowCommentEvent;

/**
 * Small helpers of the detail pages and their follow buttons: counts as shown, views taken out or
 * turned off, the follow button of a user row, what a page was opened from, and the dates of
 * tips.
 */
public final class FollowButtonHelper {
    /** A tip shown within this long is still recent. */
    public static final long RECENT_MS = DateUtils.DAY_IN_MILLIS;

    private FollowButtonHelper() {
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeView(@Nullable View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setViewEnabled(@Nullable View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /** A count as the detail pages show it: 12345 as "1.2w". */
    public static String formatCount(long count) {
        return ClarityUtils.formatCount(count);
    }

    public static boolean isRecentlyShown(long lastShownTime) {
        return System.currentTimeMillis() - lastShownTime < RECENT_MS;
    }

    public static boolean isToday(long time) {
        return DateUtils.isSameDay(time);
    }

    /** A pay course can be watched whole only once bought. */
    public static boolean isPaidVideo(@Nullable QPhoto photo) {
        return photo != null && photo.mEntity instanceof VideoFeed && ((VideoFeed) photo.mEntity).isPayCourse();
    }

    /** The photo's page opens its comments (its comment panel hears the event for its photo). */
    public static void updatePhoto(QPhoto photo) {
        EventBus.getDefault().post(new ShowCommentEvent(photo, 0));
    }

    /** The view count from which its author is offered to promote a photo; 0: never. */
    public static long getFansTopViewThreshold(QPhoto photo) {
        return SwitchConfig.ConfigHolder.INSTANCE.getLong("fansTopViewThreshold", 0L);
    }

    /** The page, user and photo a screen was opened from, as its intent tells them. */
    public static QPreInfo buildPreInfo(@Nullable Intent intent) {
        QPreInfo preInfo = new QPreInfo();
        if (intent != null) {
            preInfo.mPreUserId = intent.getStringExtra("arg_pre_user_id");
            preInfo.mPrePhotoId = intent.getStringExtra("arg_pre_photo_id");
            preInfo.mPreExpTag = intent.getStringExtra("arg_pre_exp_tag");
            preInfo.mPrePhotoIndex = intent.getIntExtra("arg_pre_photo_index", -1);
        }
        return preInfo;
    }

    /** A user row's follow button: "Follow" with its icon (its row's presenter follows on a tap). */
    public static void bind(User user, View followView, @Nullable ImageView followIcon, @Nullable TextView followText) {
        if (followText != null) {
            followText.setText(R.string.follow);
        }
        if (followIcon != null) {
            followIcon.setVisibility(View.VISIBLE);
        }
    }

    /** The largest size a draft's preview is drawn at: its preview's size; none without one. */
    @Nullable
    public static EditorSdk2Utils.PreviewSizeLimitation getPreviewSizeLimitation(@Nullable Preview preview) {
        return preview == null ? null : new EditorSdk2Utils.PreviewSizeLimitation(preview.getWidth(), preview.getHeight());
    }
}
