package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's percent layout helper (an AAR not served here): sizes and margins given
 * as fractions of the parent's inner size (layout_widthPercent, layout_marginTopPercent, ...).
 */
public class PercentLayoutHelper {
    /**
     * Only these six are read; layout_marginPercent, layout_marginStartPercent,
     * layout_marginEndPercent and layout_aspectRatio, which the library supports, are ignored.
     */
    private static final String[] NAMES = {"layout_widthPercent", "layout_heightPercent",
            "layout_marginLeftPercent", "layout_marginTopPercent", "layout_marginRightPercent",
            "layout_marginBottomPercent"};

    /** Reads the fractions of a child's layout params; each is -1 when not given. */
    static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        // This always returns an info, with -1 for absent values; the library returns null when no
        // percent attribute is set.
        PercentLayoutInfo info = new PercentLayoutInfo();
        float[] values = new float[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            int attr = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            values[i] = -1f;
            if (attr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
                values[i] = a.getFraction(0, 1, 1, -1f);
                a.recycle();
            }
        }
        info.widthPercent = values[0];
        info.heightPercent = values[1];
        info.leftMarginPercent = values[2];
        info.topMarginPercent = values[3];
        info.rightMarginPercent = values[4];
        info.bottomMarginPercent = values[5];
        return info;
    }

    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        private ViewGroup.MarginLayoutParams preserved;

        /** Sets the params from the fractions; what has no fraction keeps its value from the layout. */
        void fillLayoutParams(ViewGroup.MarginLayoutParams params, int widthHint, int heightHint) {
            if (preserved == null) {
                preserved = new ViewGroup.MarginLayoutParams(params);
            }
            params.width = widthPercent >= 0 ? (int) (widthHint * widthPercent) : preserved.width;
            params.height = heightPercent >= 0 ? (int) (heightHint * heightPercent) : preserved.height;
            params.leftMargin = leftMarginPercent >= 0 ? (int) (widthHint * leftMarginPercent) : preserved.leftMargin;
            params.topMargin = topMarginPercent >= 0 ? (int) (heightHint * topMarginPercent) : preserved.topMargin;
            params.rightMargin = rightMarginPercent >= 0 ? (int) (widthHint * rightMarginPercent) : preserved.rightMargin;
            params.bottomMargin = bottomMarginPercent >= 0 ? (int) (heightHint * bottomMarginPercent) : preserved.bottomMargin;
        }
    }
}
