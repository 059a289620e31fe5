/*
 * Clips the guide video to a rounded rectangle. For the half-screen style, the rectangle extends
 * below the view so that only its top corners show rounded.
 */
package magicguide;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the guide video's corners (only the top ones for the half-screen guide).
 */
public class GuideOutlineProvider extends ViewOutlineProvider {
    public final MagicGuidePresenter presenter;
    public final boolean halfScreen;
    public final int radius;

    public GuideOutlineProvider(MagicGuidePresenter presenter, boolean halfScreen, int radius) {
        this.presenter = presenter;
        this.halfScreen = halfScreen;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // For example, a view 400 px high with a radius of 30 gets an outline 430 px high, which
        // pushes the rounded bottom corners out of sight.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + (halfScreen ? radius : 0), radius);
    }
}
