package app.post.bubble;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.smile.gifmaker.R;

import app.bubble.GuideBubbleDialog;

/**
 * The bubble that points out a photo's card in a feed ("you watched this"), shown over the card
 * when its middle is inside the visible area (the whole window when none is given).
 */
public final class PhotoBubbleHelper {
    private PhotoBubbleHelper() {
    }

    public static boolean show(FragmentActivity activity, View card, @Nullable Rect visibleArea) {
        if (activity == null || card == null) {
            return false;
        }
        Rect rect = new Rect();
        if (!card.getGlobalVisibleRect(rect)) {
            return false;
        }
        if (visibleArea != null && !visibleArea.contains(rect.centerX(), rect.centerY())) {
            return false;
        }
        GuideBubbleDialog.show(card, activity.getString(R.string.home_photo_located_bubble), true, 0, 0,
                "photo_located", null, 3000);
        return true;
    }
}
