package app.shared.anim;

import android.view.animation.LinearInterpolator;

/**
 * The pace of a fade between visibilities.
 */
public class VisibilityInterpolator extends LinearInterpolator {
}
