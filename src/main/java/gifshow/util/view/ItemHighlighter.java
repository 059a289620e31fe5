package gifshow.util.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Draws the eye to a list item: its foreground flashes once. Within the visible rect of its page,
 * when one is given (an item outside it is left alone).
 */
public final class ItemHighlighter {
    private ItemHighlighter() {
    }

    public static void highlight(Activity activity, View view, Rect visibleRect) {
        if (activity == null || view == null) {
            return;
        }
        if (visibleRect != null) {
            Rect itemRect = new Rect();
            if (!view.getGlobalVisibleRect(itemRect) || !Rect.intersects(itemRect, visibleRect)) {
                return;
            }
        }
        ValueAnimator animator = ValueAnimator.ofArgb(0x66FFC107, 0x00FFC107);
        animator.setDuration(800);
        animator.addUpdateListener(a -> view.setForeground(new ColorDrawable((int) a.getAnimatedValue())));
        animator.start();
    }
}
