package app.shape;

/**
 * The styleable attribute sets of shaped views (background, press effect, state selector, text
 * colours, view, child style). The app's layouts give none of these attributes, so the sets are
 * empty and a view's own background stays.
 */
public class ShapeStyleable {
    public static final int[] BACKGROUND = new int[0];
    public static final int[] EFFECT = new int[0];
    public static final int[] SELECTOR = new int[0];
    public static final int[] TEXT_COLOR = new int[0];
    public static final int[] VIEW = new int[0];
    public static final int[] STYLE = new int[0];
}
