/*
 * Gives a view a rounded-rectangle outline over its whole bounds, used to clip a program cover.
 */
package gamezone.tube.program;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.post.ResourceHelper;

/** Rounds a program cover's corners (4 dp). */
public class CoverOutlineProvider extends ViewOutlineProvider {
    private final TubeProgramPresenter presenter;

    public CoverOutlineProvider(TubeProgramPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Uses the view's current size and a 4 dp radius converted to pixels.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ResourceHelper.dip2px(4.0f));
    }
}
