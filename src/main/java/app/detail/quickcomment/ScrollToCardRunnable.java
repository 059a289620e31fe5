/*
 * Asks the card's parents to scroll until the whole card is on screen.
 */
package app.detail.quickcomment;

import android.graphics.Rect;
import android.view.View;

/** Scrolls the page so the card is in view. */
public class ScrollToCardRunnable implements Runnable {
    private final View card;
    private final QuickCommentPresenter presenter;

    public ScrollToCardRunnable(View card, QuickCommentPresenter presenter) {
        this.card = card;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The rectangle is in the card's own coordinates and covers its current size; a card not
        // yet laid out has zero size, so only its origin is requested.
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()));
    }
}
