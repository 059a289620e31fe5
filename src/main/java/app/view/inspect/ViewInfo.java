package app.view.inspect;

import java.util.List;

/**
 * What the inspector shows of one view: its page, class and tags, the presenters that bound it,
 * its size, padding, margins and place on the screen (in dp), background, layout, theme, and
 * its text, image or adapter.
 */
public class ViewInfo {
    public final String pageName;
    public final String className;
    public final String remark;
    public final String explainName;
    /** The presenter the view's explain tag names. */
    public final String presenterKey;
    public List<Object> presenters;
    public String width;
    public String height;
    public String paddingTop;
    public String paddingLeft;
    public String paddingRight;
    public String paddingBottom;
    public String marginTop;
    public String marginLeft;
    public String marginBottom;
    public String marginRight;
    public String screenLeft;
    public String screenTop;
    public String screenRight;
    public String screenBottom;
    public String backgroundResName;
    public boolean hasGradientBg;
    public String cornerRadius;
    public float[] cornerRadii;
    public String layoutName;
    public String locateCode;
    public String locateCodeExtra;
    public String locateCodeDetail;
    public String themeName;
    public String viewType;
    public String text;
    public String imageUrl;
    public String imageCornerRadius;
    public String adapterName;

    public ViewInfo(String pageName, String className, String remark, String explainName) {
        this.pageName = pageName;
        this.className = className;
        this.remark = remark;
        this.explainName = explainName;
        this.presenterKey = explainName;
    }
}
