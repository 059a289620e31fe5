package app.sharepanel.style;

import app.share.ShareFlow;

/** The look of a share panel: the light panel of the refactored section, else the default one. */
public class ShareStyleHelper {
    public static final String STYLE_DEFAULT = "default";
    public static final String STYLE_LIGHT = "light";

    public static String getStyle(ShareFlow flow) {
        return flow.section == ShareFlow.ShareSection.SECTION_LIGHT_REFACTOR ? STYLE_LIGHT : STYLE_DEFAULT;
    }
}
