/*
 * Collects shape, corner, colour, stroke, padding and state settings in public fields, then turns
 * them into a GradientDrawable or a StateListDrawable. The chained setters convert dp sizes to
 * pixels through ResourceHelper and return the builder. The attribute constructor fills the same
 * fields from an IAttrHost instead, and records whether any state entries exist.
 * buildStateDrawable builds a state list once any state drawable setter has run; otherwise it
 * calls buildGradientDrawable. That method applies every field and, on Lollipop and later, folds
 * the pressed, enabled and selected colours into a ColorStateList, while createDrawable and
 * addState make plain per-state shapes from the attribute values.
 */
package app.drawable;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.NonNull;

import com.kuaishou.ax2c.IAttrHost;

import app.post.ResourceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public class BackgroundDrawableBuilder {
    /**
     * Padding in whole pixels. setPadding truncates the values, and buildGradientDrawable writes
     * them into the drawable only when this Rect is not empty.
     */
    public Rect padding;
    public boolean useLevel;
    /**
     * The raw value passed to setStrokeDashWidth, before conversion; the drawing code reads
     * dashWidth instead.
     */
    public Float strokeDashWidth;
    /**
     * When this is preset, buildGradientDrawable configures and returns this instance rather than
     * creating a new one.
     */
    public GradientDrawable gradientDrawable;
    /**
     * An optional starting list: buildStateDrawable appends its entries to it, or creates a list
     * when it is null.
     */
    public StateListDrawable stateListDrawable;
    public ShapeType shape = ShapeType.Rectangle;
    /**
     * The boxed colour and size fields use null to mean not set, and each is applied only when
     * non-null. The attribute constructor always fills solidColor, strokeColor and strokeWidth,
     * falling back to 0.
     */
    public Integer solidColor;
    public Float cornerRadius;      //圆角的弧度
    public Float topLeftRadius;    //单独圆角的弧度
    public Float topRightRadius;
    public Float bottomLeftRadius;
    public Float bottomRightRadius;
    /**
     * The value -1 means no orientation is applied. Any other value changes the orientation only
     * when, after reduction modulo 360, it is a multiple of 45.
     */
    public int angle = -1; //方向
    public Integer startColor;
    public Integer endColor;
    public Float strokeWidth; //边框宽度
    public Integer strokeColor; //边框颜色
    /**
     * Its value is passed to setGradientType, and angle is honoured only while this is Linear.
     */
    public GradientType gradientType = GradientType.Linear;  //渐变样式
    /**
     * In pixels: setStrokeDashWidth converts from dp, while the attribute constructor reads the
     * dimension as is.
     */
    public float dashWidth = 0; //虚线宽度
    public float dashGap = 0; //虚线间隔
    public boolean visibleFlag = false;
    /**
     * Every Drawable state setter sets this, and nothing here clears it; it selects the state-list
     * path in buildStateDrawable.
     */
    public boolean hasStateDrawables;
    public Drawable enabledDrawable; //正常的drawable
    public Drawable pressedDrawable; //按下的drawable
    public Drawable unpressedDrawable; //没按下的drawable
    public Drawable disabledDrawable; //不可点击的drawable
    public Drawable checkedDrawable; //选中的drawable
    public Drawable uncheckedDrawable; //没选中的drawable

    /**
     * These colours go into the background ColorStateList on Lollipop and later only.
     * setPressedColors fills the pressed pair, and the rest are plain fields.
     */
    public Integer enabledColor; //正常的颜色
    public Integer pressedColor; //按下的颜色
    public Integer unpressedColor; //没按下的颜色
    public Integer disabledColor; //不可点击的颜色
    public Integer checkedColor; //选中的颜色
    public Integer uncheckedColor; //没选中的颜色

    /** Built from a view's shape attributes: whether any state (or the automatic pressed look) is set. */
    public boolean stateful;
    /**
     * True when effectAttrs asks for the derived pressed look; it also forces stateful to true.
     */
    public boolean autoPressedState;
    /** Entries added to a state list by addState. */
    public int stateCount;
    /**
     * The source addState reads. It is null after the no-argument constructor, and then addState
     * adds nothing.
     */
    public IAttrHost attrs;

    /**
     * Reads a shaped view's background attributes: solid colour (26), stroke colour (27), stroke
     * width (28), corner radius (29), dash width (30) and gap (31); the state attributes come in
     * pairs of solid and stroke colour. The effect's index 1 asks for the pressed look derived
     * from the normal one.
     */
    public BackgroundDrawableBuilder(IAttrHost attrs, IAttrHost styleAttrs, IAttrHost effectAttrs, boolean pressStateScale) {
        // Runs the no-argument constructor first, so padding is a real Rect before anything reads
        // it.
        this();
        this.attrs = attrs;
        solidColor = attrs.getColor(26, 0);
        strokeColor = attrs.getColor(27, 0);
        strokeWidth = attrs.getDimension(28, 0f);
        // cornerRadius stays null unless the attribute is present, so createDrawable keeps the
        // shape's default corners.
        if (attrs.hasValue(29)) {
            cornerRadius = attrs.getDimension(29, 0f);
        }
        dashWidth = attrs.getDimension(30, 0f);
        dashGap = attrs.getDimension(31, 0f);
        autoPressedState = effectAttrs != null && effectAttrs.getBoolean(1, false);
        // Each entry is the first index of a solid/stroke colour pair, and a pair counts when
        // either index has a value; for example, 21 checks 21 and 22.
        int[] statePairs = {0, 2, 4, 6, 21, 24, 35, 37, 39, 41, 45};
        for (int index : statePairs) {
            // The OR accumulates, so one present pair is enough and later pairs cannot reset the
            // flag to false.
            stateful |= attrs.hasValue(index) || attrs.hasValue(index + 1);
        }
        stateful |= autoPressedState;
    }

    /** A new drawable of the solid and stroke the builder holds. */
    public GradientDrawable createDrawable() {
        // A new instance on each call, so every state entry gets its own drawable. Per-corner
        // radii and gradient colours are not applied here.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape.value);
        if (cornerRadius != null) {
            drawable.setCornerRadius(cornerRadius);
        }
        if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        // Needs both a colour and a positive width. intValue truncates, so a width of 1.9 px draws
        // a 1 px stroke.
        if (strokeColor != null && strokeWidth != null && strokeWidth > 0) {
            drawable.setStroke(strokeWidth.intValue(), strokeColor, dashWidth, dashGap);
        }
        return drawable;
    }

    /** Adds the state with the solid and stroke colours its attributes give, when it has either. */
    public void addState(StateListDrawable states, int solidIndex, int strokeIndex, int[] stateSet) {
        // Skips the state when neither attribute is set, so stateCount counts only the entries
        // actually added.
        if (attrs == null || (!attrs.hasValue(solidIndex) && !attrs.hasValue(strokeIndex))) {
            return;
        }
        // Starts from the base look and overrides only the colours this state defines; an unset
        // one keeps the base value.
        GradientDrawable drawable = createDrawable();
        if (attrs.hasValue(solidIndex)) {
            drawable.setColor(attrs.getColor(solidIndex, 0));
        }
        // A stroke colour alone draws nothing when the base width is 0 or missing.
        if (attrs.hasValue(strokeIndex) && strokeWidth != null && strokeWidth > 0) {
            drawable.setStroke(strokeWidth.intValue(), attrs.getColor(strokeIndex, 0), dashWidth, dashGap);
        }
        states.addState(stateSet, drawable);
        // Counts the entries added across all calls on this builder.
        stateCount++;
    }

    public BackgroundDrawableBuilder() {
        padding = new Rect();
        useLevel = false;
        hasStateDrawables = false;
        gradientDrawable = null;
        stateListDrawable = null;
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so the order below sets
     * priority. A disabled view gets disabledDrawable even while pressed, and a selected view gets
     * checkedDrawable before pressed is tested. If the flag is set but every state drawable is
     * null and no list was preset, the result is null.
     */
    public Drawable buildStateDrawable() {
        Drawable drawable = null;
        if (hasStateDrawables) {
            // Starts from the preset list, if there is one, so its existing entries keep priority
            // over those added here.
            StateListDrawable stateListDrawable = this.stateListDrawable;
            if (disabledDrawable != null) {
                stateListDrawable = getOrCreateStateList(stateListDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }
            if (checkedDrawable != null) {
                stateListDrawable = getOrCreateStateList(stateListDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, checkedDrawable);
            }
            if (uncheckedDrawable != null) {
                stateListDrawable = getOrCreateStateList(stateListDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, uncheckedDrawable);
            }
            if (pressedDrawable != null) {
                stateListDrawable = getOrCreateStateList(stateListDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (unpressedDrawable != null) {
                stateListDrawable = getOrCreateStateList(stateListDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, unpressedDrawable);
            }
            if (enabledDrawable != null) {
                stateListDrawable = getOrCreateStateList(stateListDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
            }
            drawable = stateListDrawable;
        } else {
            // With no state drawables, the single gradient shape is the result.
            drawable = buildGradientDrawable();
        }
        return drawable;
    }

    /**
     * Creates the list lazily, so one exists only once an entry is about to be added.
     */
    public StateListDrawable getOrCreateStateList(StateListDrawable stateList) {
        return stateList == null ? new StateListDrawable() : stateList;
    }

    /**
     * The casts truncate toward zero, so 7.8 becomes 7. The values are taken as pixels, with no dp
     * conversion.
     */
    public BackgroundDrawableBuilder setPadding(float left, float top, float right, float bottom) {
        this.padding.left = (int) left;
        this.padding.top = (int) top;
        this.padding.right = (int) right;
        this.padding.bottom = (int) bottom;
        return this;
    }

    public BackgroundDrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public BackgroundDrawableBuilder setGradientColors(int top, int bottom) {
        // buildGradientDrawable applies these only when both are set; top becomes the start
        // colour, and the direction comes from angle.
        this.startColor = top;
        this.endColor = bottom;
        return this;
    }

    public BackgroundDrawableBuilder setEnabledDrawable(Drawable drawable) {
        // Any state drawable setter switches buildStateDrawable to the state-list path, even when
        // the drawable passed is null.
        hasStateDrawables = true;
        enabledDrawable = drawable;
        return this;
    }

    public BackgroundDrawableBuilder setCornerRadii(CornerRadii radii) {
        // radii must not be null. A positive overall radius wins and leaves the per-corner fields
        // as they were; only a zero or negative one converts all four corners. For example, radius
        // 0 with corners 8, 8, 0, 0 dp sets cornerRadius to 0 and both top corners to 8 dp in
        // pixels.
        cornerRadius = toPixels(radii.getRadius());
        if (cornerRadius > 0) {
            return this;
        }
        topLeftRadius = toPixels(radii.getTopLeftRadius());
        topRightRadius = toPixels(radii.getTopRightRadius());
        bottomLeftRadius = toPixels(radii.getBottomLeftRadius());
        bottomRightRadius = toPixels(radii.getBottomRightRadius());
        return this;
    }

    public final Float toPixels(float value) {
        // Non-positive dp values map to 0 instead of being converted, so a negative input never
        // becomes a negative pixel size.
        if (value <= 0) {
            return 0F;
        }
        return (float) ResourceHelper.dpToPx(value);
    }

    @NonNull
    public final GradientDrawable buildGradientDrawable() {
        // Reuses the preset drawable when there is one, so repeated builds change and return that
        // same instance.
        GradientDrawable gradientDrawable = this.gradientDrawable != null ? this.gradientDrawable : new GradientDrawable();
        gradientDrawable.setShape(this.shape.value);
        if (cornerRadius != null) {
            gradientDrawable.setCornerRadius(cornerRadius);
        }
        // Needs all four corners. It runs after setCornerRadius, so the per-corner array is the
        // one the drawable keeps. Each corner appears twice because GradientDrawable takes an x
        // and a y radius for every corner.
        if (bottomLeftRadius!=null && bottomRightRadius!=null && topLeftRadius!=null && topRightRadius!=null){
            gradientDrawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,/*Left Top*/
                    topRightRadius, topRightRadius, /*Right Top*/
                    bottomRightRadius, bottomRightRadius,/*Right Bottom*/
                    bottomLeftRadius, bottomLeftRadius/*Left Bottom*/
            });
        }

        // The angle is reduced modulo 360 and stored back, so 450 becomes 90 and gives BOTTOM_TOP.
        // A value that is not a multiple of 45, such as 30, leaves the orientation as it was. A
        // negative multiple such as -90 matches no case and falls back to LEFT_RIGHT.
        if (gradientType == GradientType.Linear && angle != -1) {
            angle = angle % 360;
            if (angle % 45 == 0) {
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                switch (angle) {
                    case 0: orientation = GradientDrawable.Orientation.LEFT_RIGHT; break;
                    case 45: orientation = GradientDrawable.Orientation.BL_TR; break;
                    case 90: orientation = GradientDrawable.Orientation.BOTTOM_TOP; break;
                    case 135: orientation = GradientDrawable.Orientation.BR_TL; break;
                    case 180: orientation = GradientDrawable.Orientation.RIGHT_LEFT; break;
                    case 225: orientation = GradientDrawable.Orientation.TR_BL; break;
                    case 270: orientation = GradientDrawable.Orientation.TOP_BOTTOM; break;
                    case 315: orientation = GradientDrawable.Orientation.TL_BR; break;
                }
                gradientDrawable.setOrientation(orientation);
            }
        }
        // Only a complete start and end pair is applied; a single colour on its own is ignored.
        if (startColor != null && endColor != null) {
            gradientDrawable.setColors(new int[]{startColor, endColor});
        }

        gradientDrawable.setGradientType(gradientType.value);
        gradientDrawable.setUseLevel(useLevel);

        // Writes GradientDrawable's private mPadding field by reflection. If the field is missing
        // or cannot be accessed, the error is printed and the build continues without padding.
        if (!padding.isEmpty()) {
            try {
                Field field = gradientDrawable.getClass().getDeclaredField("mPadding");
                field.setAccessible(true);
                field.set(gradientDrawable, padding);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // A stroke needs a positive width. A stroke ColorStateList is used only when state entries
        // were collected; otherwise the single strokeColor below applies.
        if (strokeWidth != null && strokeWidth > 0) {
            boolean stateColorSetted = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ArrayList<int[]> stateArray = new ArrayList<>();
                ArrayList<Integer> colorArray = new ArrayList<>();

                if (stateArray.size() > 0) {
                    stateColorSetted = true;

                    int[][] statesArray = new int[stateArray.size()][];
                    int[] colorArr = new int[stateArray.size()];
                    Iterator<int[]> iterator = stateArray.iterator();
                    int arrIndex = 0;
                    while (iterator.hasNext()) {
                        statesArray[arrIndex] = iterator.next();
                        colorArr[arrIndex] = colorArray.get(arrIndex++);
                    }

                    ColorStateList colorStateList = new ColorStateList(statesArray, colorArr);
                    gradientDrawable.setStroke(strokeWidth.intValue(), colorStateList, dashWidth, dashGap);
                }
            }
            // Without a stroke colour, no stroke is set whatever the width.
            if (!stateColorSetted && strokeColor != null) {
                gradientDrawable.setStroke(strokeWidth.intValue(), strokeColor, dashWidth, dashGap);
            }
        }

        // setColor with a ColorStateList needs Lollipop, so older versions get only solidColor.
        boolean bgColorSetted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArrayList<int[]> stateArray = new ArrayList<>();
            ArrayList<Integer> colorArray = new ArrayList<>();

            // Entries go in as pressed, enabled, then selected, and ColorStateList uses the first
            // entry that matches. For example, with pressed P, unpressed U and disabled D, a
            // disabled view that is not pressed matches the unpressed entry first and shows U.
            if (pressedColor != null || unpressedColor != null) {
                if (pressedColor != null) {
                    stateArray.add(new int[]{android.R.attr.state_pressed});
                    colorArray.add(pressedColor);
                }

                if (unpressedColor != null) {
                    stateArray.add(new int[]{-android.R.attr.state_pressed});
                    colorArray.add(unpressedColor);
                }
            }

            if (enabledColor != null || disabledColor != null) {
                if (enabledColor != null) {
                    stateArray.add(new int[]{android.R.attr.state_enabled});
                    colorArray.add(enabledColor);
                }

                if (disabledColor != null) {
                    stateArray.add(new int[]{-android.R.attr.state_enabled});
                    colorArray.add(disabledColor);
                }
            }

            if (checkedColor != null || uncheckedColor != null) {
                if (checkedColor != null) {
                    stateArray.add(new int[]{android.R.attr.state_selected});
                    colorArray.add(checkedColor);
                }

                if (uncheckedColor != null) {
                    stateArray.add(new int[]{-android.R.attr.state_selected});
                    colorArray.add(uncheckedColor);
                }
            }

            // The two lists grow in step, so colour i belongs to state set i.
            if (stateArray.size() > 0) {
                int[][] statesArray = new int[stateArray.size()][];
                int[] colorArr = new int[stateArray.size()];
                Iterator<int[]> iterator = stateArray.iterator();
                int arrIndex = 0;
                while (iterator.hasNext()) {
                    statesArray[arrIndex] = iterator.next();
                    colorArr[arrIndex] = colorArray.get(arrIndex++);
                }
                ColorStateList colorStateList = new ColorStateList(statesArray, colorArr);
                gradientDrawable.setColor(colorStateList);
                bgColorSetted = true;
            }
            // solidColor applies only when no state colour was given; any state colour replaces it
            // completely.
            if (!bgColorSetted && solidColor != null) {
                gradientDrawable.setColor(solidColor);
            }
        } else {
            if (solidColor != null) {
                gradientDrawable.setColor(solidColor);
            }
        }
        return gradientDrawable;
    }

    public BackgroundDrawableBuilder setStrokeDashWidth(float dashWidth) {
        // Keeps the raw value in strokeDashWidth and the pixel value in dashWidth; dashGap is not
        // touched here.
        strokeDashWidth = dashWidth;
        this.dashWidth = toPixels(dashWidth);
        return this;
    }

    public BackgroundDrawableBuilder setStrokeColor(int color) {
        // Takes effect only together with a positive strokeWidth.
        strokeColor = color;
        return this;
    }

    public BackgroundDrawableBuilder setPressedColors(int pressedColor, int unpressedColor) {
        // Both values become ColorStateList entries in buildGradientDrawable, on Lollipop and
        // later.
        this.pressedColor = pressedColor;
        this.unpressedColor = unpressedColor;
        return this;
    }

    public BackgroundDrawableBuilder setPressedDrawable(Drawable drawable) {
        hasStateDrawables = true;
        pressedDrawable = drawable;
        return this;
    }

    public BackgroundDrawableBuilder setCheckedDrawable(Drawable drawable) {
        hasStateDrawables = true;
        checkedDrawable = drawable;
        return this;
    }

    public BackgroundDrawableBuilder setStrokeWidth(float width) {
        // Converts dp to pixels. A zero or negative width stores 0, which turns the stroke off,
        // because every stroke path here needs a width above 0.
        if (width <= 0) {
            strokeWidth = 0F;
        } else {
            strokeWidth = (float) ResourceHelper.dpToPx(width);
        }
        return this;
    }

    public BackgroundDrawableBuilder setDisabledDrawable(Drawable drawable) {
        hasStateDrawables = true;
        disabledDrawable = drawable;
        return this;
    }

    public BackgroundDrawableBuilder setUnpressedDrawable(Drawable drawable) {
        hasStateDrawables = true;
        unpressedDrawable = drawable;
        return this;
    }

}
