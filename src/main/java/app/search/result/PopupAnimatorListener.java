/*
 * Hides the page's animation view once an animation ends, reading the view from the page at that
 * moment.
 */
package app.search.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The animation over the results goes away when it ends. */
public class PopupAnimatorListener extends AnimatorListenerAdapter {
    public final SearchResultFragment2 page;

    public PopupAnimatorListener(SearchResultFragment2 page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A page with no animation view at that point is left as it is.
        if (page.animationView != null) {
            page.animationView.setVisibility(View.GONE);
        }
    }
}
