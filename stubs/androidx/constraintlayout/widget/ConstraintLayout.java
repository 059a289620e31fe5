/*
 * Resolves each child's box on demand, following its ties to siblings recursively and caching the
 * results. When a side wraps, it solves once to find the extent of the content, then again at the
 * final size.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for androidx's ConstraintLayout (an AAR not served here). Each child's sides are tied
 * to the layout's or to a sibling's sides (layout_constraintLeft_toLeftOf and the like, "parent"
 * for the layout), with margins (gone margins when the sibling is gone) and a bias between two
 * ties; 0dp fills the space between its ties (times layout_constraintWidth_percent /
 * Height_percent); Guideline children give lines at a fixed offset or percent. Chains, baselines
 * and ratios are not solved here.
 */
public class ConstraintLayout extends ViewGroup {
    private final Map<View, Rect> boxes = new HashMap<>();
    private final Set<View> solving = new HashSet<>();
    private int solveWidth;
    private int solveHeight;
    /** While the layout wraps its content its far sides are not known yet: no tie to them places a child. */
    private boolean wrapWidth;
    private boolean wrapHeight;
    /** While the layout wraps with no limit (a list's row), its wrapping children have none either. */
    private boolean unboundedWidth;
    private boolean unboundedHeight;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        wrapWidth = !exactWidth;
        wrapHeight = !exactHeight;
        unboundedWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        unboundedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        solveAll(width, height);
        wrapWidth = false;
        wrapHeight = false;
        unboundedWidth = false;
        unboundedHeight = false;
        if (!exactWidth || !exactHeight) {
            int right = getPaddingLeft();
            int bottom = getPaddingTop();
            for (Map.Entry<View, Rect> entry : boxes.entrySet()) {
                LayoutParams lp = (LayoutParams) entry.getKey().getLayoutParams();
                right = Math.max(right, entry.getValue().right + lp.rightMargin);
                bottom = Math.max(bottom, entry.getValue().bottom + lp.bottomMargin);
            }
            if (!exactWidth) {
                width = fit(right + getPaddingRight(), widthMeasureSpec);
            }
            if (!exactHeight) {
                height = fit(bottom + getPaddingBottom(), heightMeasureSpec);
            }
            solveAll(width, height);
        }
        setMeasuredDimension(width, height);
    }

    private static int fit(int wanted, int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? wanted : Math.min(wanted, MeasureSpec.getSize(spec));
    }

    private void solveAll(int width, int height) {
        solveWidth = width;
        solveHeight = height;
        boxes.clear();
        for (int i = 0; i < getChildCount(); i++) {
            solve(getChildAt(i));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect box = boxes.get(child);
            if (box != null && child.getVisibility() != GONE) {
                child.layout(box.left, box.top, box.right, box.bottom);
            }
        }
    }

    /** The child's box in this layout; a tie that loops back counts as a tie to the layout. */
    private Rect solve(View child) {
        Rect box = boxes.get(child);
        if (box != null || solving.contains(child)) {
            return box;
        }
        solving.add(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int innerRight = solveWidth - getPaddingRight();
        int innerBottom = solveHeight - getPaddingBottom();
        if (child instanceof Guideline) {
            box = lp.orientation == 1
                    ? new Rect(guide(lp, getPaddingLeft(), innerRight), getPaddingTop(), guide(lp, getPaddingLeft(), innerRight), innerBottom)
                    : new Rect(getPaddingLeft(), guide(lp, getPaddingTop(), innerBottom), innerRight, guide(lp, getPaddingTop(), innerBottom));
        } else {
            boolean gone = child.getVisibility() == GONE;
            // Start and end always act as left and right here, and a left or right tie wins over
            // them. ConstraintLayout, by contrast, swaps start and end in right-to-left layouts.
            Integer left = anchor(lp.leftToLeft, lp.leftToRight, lp.startToStart, lp.startToEnd, true, getPaddingLeft(), innerRight);
            Integer right = anchor(lp.rightToLeft, lp.rightToRight, lp.endToStart, lp.endToEnd, true, getPaddingLeft(), innerRight);
            Integer top = anchor(lp.topToTop, lp.topToBottom, LayoutParams.UNSET, LayoutParams.UNSET, false, getPaddingTop(), innerBottom);
            Integer bottom = anchor(lp.bottomToTop, lp.bottomToBottom, LayoutParams.UNSET, LayoutParams.UNSET, false, getPaddingTop(), innerBottom);
            if (left != null) {
                left += margin(lp.leftMargin, lp.goneLeftMargin, targetOf(lp.leftToLeft, lp.leftToRight, lp.startToStart, lp.startToEnd));
            }
            if (right != null) {
                right -= margin(lp.rightMargin, lp.goneRightMargin, targetOf(lp.rightToLeft, lp.rightToRight, lp.endToStart, lp.endToEnd));
            }
            if (top != null) {
                top += margin(lp.topMargin, lp.goneTopMargin, targetOf(lp.topToTop, lp.topToBottom, LayoutParams.UNSET, LayoutParams.UNSET));
            }
            if (bottom != null) {
                bottom -= margin(lp.bottomMargin, lp.goneBottomMargin, targetOf(lp.bottomToTop, lp.bottomToBottom, LayoutParams.UNSET, LayoutParams.UNSET));
            }
            int width = gone ? 0 : size(lp.width, left, right, lp.matchConstraintPercentWidth, innerRight - getPaddingLeft());
            int height = gone ? 0 : size(lp.height, top, bottom, lp.matchConstraintPercentHeight, innerBottom - getPaddingTop());
            if (!gone) {
                int widthSpec = width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, solveWidth), unboundedWidth ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
                int heightSpec = height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, solveHeight), unboundedHeight ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
                child.measure(widthSpec, heightSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
            int x = place(left, right, width, lp.horizontalBias, getPaddingLeft() + lp.leftMargin);
            int y = place(top, bottom, height, lp.verticalBias, getPaddingTop() + lp.topMargin);
            box = new Rect(x, y, x + width, y + height);
        }
        solving.remove(child);
        boxes.put(child, box);
        return box;
    }

    private static int guide(LayoutParams lp, int start, int end) {
        if (lp.guideBegin >= 0) {
            return start + lp.guideBegin;
        }
        if (lp.guideEnd >= 0) {
            return end - lp.guideEnd;
        }
        return lp.guidePercent >= 0 ? start + (int) ((end - start) * lp.guidePercent) : start;
    }

    private static int targetOf(int a, int b, int c, int d) {
        return a != LayoutParams.UNSET ? a : b != LayoutParams.UNSET ? b : c != LayoutParams.UNSET ? c : d;
    }

    /**
     * Where a side is tied: to the target's leading side (left, top, start) or its trailing side;
     * null when the side is not tied.
     */
    private Integer anchor(int toLeading, int toTrailing, int toStart, int toEnd, boolean horizontal, int parentStart, int parentEnd) {
        int target;
        boolean targetLeadingSide;
        if (toLeading != LayoutParams.UNSET) {
            target = toLeading;
            targetLeadingSide = true;
        } else if (toTrailing != LayoutParams.UNSET) {
            target = toTrailing;
            targetLeadingSide = false;
        } else if (toStart != LayoutParams.UNSET) {
            target = toStart;
            targetLeadingSide = true;
        } else if (toEnd != LayoutParams.UNSET) {
            target = toEnd;
            targetLeadingSide = false;
        } else {
            return null;
        }
        View view = target == LayoutParams.PARENT_ID ? null : findViewById(target);
        Rect box = view != null && view.getParent() == this ? solve(view) : null;
        if (box == null) {
            if (!targetLeadingSide && (horizontal ? wrapWidth : wrapHeight)) {
                return null;
            }
            return targetLeadingSide ? parentStart : parentEnd;
        }
        if (horizontal) {
            return targetLeadingSide ? box.left : box.right;
        }
        return targetLeadingSide ? box.top : box.bottom;
    }

    private int margin(int margin, int goneMargin, int target) {
        View view = target == LayoutParams.PARENT_ID ? null : findViewById(target);
        if (view != null && view.getVisibility() == GONE && goneMargin != LayoutParams.UNSET) {
            return goneMargin;
        }
        return margin;
    }

    /** A size to measure exactly, or -1 to let the child take its own (at most the layout's). */
    private static int size(int spec, Integer start, Integer end, float percent, int parentSize) {
        if (spec == LayoutParams.MATCH_PARENT) {
            return parentSize;
        }
        if (spec == 0) {
            if (start != null && end != null) {
                // The percent is taken of the space between the two ties here. ConstraintLayout
                // sizes a percent dimension as a share of the parent instead.
                return Math.max(0, (int) ((end - start) * percent));
            }
            // One side anchored: a percent size is a share of the parent's.
            return percent < 1 ? (int) (parentSize * percent) : -1;
        }
        return spec > 0 ? spec : -1;
    }

    private static int place(Integer start, Integer end, int size, float bias, int fallback) {
        if (start != null && end != null) {
            return start + (int) ((end - start - size) * bias);
        }
        if (start != null) {
            return start;
        }
        if (end != null) {
            return end - size;
        }
        return fallback;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;

        /**
         * Only these attributes are read. Others, such as layout_constraintWidth_min,
         * layout_constraintWidth_max and layout_constrainedWidth, are ignored here, though
         * ConstraintLayout honours them.
         */
        private static final String[] NAMES = {
                "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent",
                "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf",
                "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf",
                "layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
                "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf",
                "layout_constraintStart_toStartOf", "layout_constraintStart_toEndOf",
                "layout_constraintEnd_toStartOf", "layout_constraintEnd_toEndOf",
                "layout_goneMarginLeft", "layout_goneMarginTop", "layout_goneMarginRight", "layout_goneMarginBottom",
                "layout_constraintHorizontal_bias", "layout_constraintVertical_bias",
                "layout_constraintWidth_percent", "layout_constraintHeight_percent"};

        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public int goneLeftMargin = UNSET;
        public int goneTopMargin = UNSET;
        public int goneRightMargin = UNSET;
        public int goneBottomMargin = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public float matchConstraintPercentWidth = 1;
        public float matchConstraintPercentHeight = 1;
        /** A guideline's: 0 horizontal, 1 vertical. */
        public int orientation = UNSET;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            int[] ids = new int[NAMES.length];
            for (int i = 0; i < NAMES.length; i++) {
                ids[i] = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            }
            int[] sorted = ids.clone();
            Arrays.sort(sorted);
            TypedArray a = context.obtainStyledAttributes(attrs, sorted);
            for (int i = 0; i < NAMES.length; i++) {
                int index = Arrays.binarySearch(sorted, ids[i]);
                if (ids[i] == 0 || index < 0 || !a.hasValue(index)) {
                    continue;
                }
                switch (i) {
                    case 0: guideBegin = a.getDimensionPixelOffset(index, UNSET); break;
                    case 1: guideEnd = a.getDimensionPixelOffset(index, UNSET); break;
                    case 2: guidePercent = a.getFloat(index, UNSET); break;
                    case 3: leftToLeft = target(a, index); break;
                    case 4: leftToRight = target(a, index); break;
                    case 5: rightToLeft = target(a, index); break;
                    case 6: rightToRight = target(a, index); break;
                    case 7: topToTop = target(a, index); break;
                    case 8: topToBottom = target(a, index); break;
                    case 9: bottomToTop = target(a, index); break;
                    case 10: bottomToBottom = target(a, index); break;
                    case 11: startToStart = target(a, index); break;
                    case 12: startToEnd = target(a, index); break;
                    case 13: endToStart = target(a, index); break;
                    case 14: endToEnd = target(a, index); break;
                    case 15: goneLeftMargin = a.getDimensionPixelSize(index, UNSET); break;
                    case 16: goneTopMargin = a.getDimensionPixelSize(index, UNSET); break;
                    case 17: goneRightMargin = a.getDimensionPixelSize(index, UNSET); break;
                    case 18: goneBottomMargin = a.getDimensionPixelSize(index, UNSET); break;
                    case 19: horizontalBias = a.getFloat(index, 0.5f); break;
                    case 20: verticalBias = a.getFloat(index, 0.5f); break;
                    case 21: matchConstraintPercentWidth = a.getFloat(index, 1); break;
                    default: matchConstraintPercentHeight = a.getFloat(index, 1); break;
                }
            }
            a.recycle();
            TypedArray platform = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
            orientation = platform.getInt(0, UNSET);
            platform.recycle();
        }

        /** A sibling's id, or PARENT_ID for "parent". */
        private static int target(TypedArray a, int index) {
            int id = a.getResourceId(index, UNSET);
            return id != UNSET ? id : a.getInt(index, UNSET);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
