/*
 * Binds a user's avatar into an image view, using the head url list at a pixel size derived from
 * the requested dp size, else the single head url.
 */
package live.image;

import com.kwai.framework.model.user.UserInfo;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.image.avatar.AvatarSize;

/**
 * Shows a live user's avatar: its CDN copies, else its one url.
 */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    public static void bindAvatar(KwaiImageView view, UserInfo user, AvatarSize size) {
        if (view == null || user == null) {
            return;
        }
        // Converts dp to pixels with rounding, for example 40 dp at density 2.75 gives 110.5,
        // which the int cast truncates to 110.
        int px = (int) (size.mSizeDp * view.getResources().getDisplayMetrics().density + 0.5f);
        if (user.mHeadUrls != null && user.mHeadUrls.length > 0) {
            view.bindUrls(user.mHeadUrls, px, px, null);
        } else {
            view.bindUrl(user.mHeadUrl, null);
        }
    }
}
