package app.core.gateway.pay.util;

/* Stand-in for the payment SDK (gateway pay): a layout helper: before drawing, sizes a view to a ratio of
 * another view's width (or height), less a padding on both sides. */

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class RatioPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final float ratio;
    public final int padding;
    public final View layoutView;
    public final boolean isWidth;

    public RatioPreDrawListener(View view, float ratio, int padding, View layoutView, boolean isWidth) {
        this.view = view;
        this.ratio = ratio;
        this.padding = padding;
        this.layoutView = layoutView;
        this.isWidth = isWidth;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int base = (isWidth ? view.getWidth() : view.getHeight()) - 2 * padding;
        ViewGroup.LayoutParams params = layoutView.getLayoutParams();
        if (params != null && base > 0) {
            if (isWidth) {
                params.height = (int) (base * ratio);
            } else {
                params.width = (int) (base * ratio);
            }
            layoutView.setLayoutParams(params);
        }
        return true;
    }
}
