package prettify.config;

import com.yxcorp.gifshow.prettify.options.ForbidOption;

import prettify.option.FilterArguments;

/**
 * What the prettify panel is opened with: its rows of tabs, the filter tab's arguments and the
 * other tabs' options, the guide it opens on and the options forbidden now.
 */
public class PrettifyConfig {
    public final PanelConfig panelConfig = new PanelConfig();
    public final PanelConfig secondaryConfig = new PanelConfig();
    public final GuideOption guideOption;
    public final ForbidOption forbidOption;
    public final FilterArguments filterConfig;
    public final TabConfig beautifyConfig;
    public final TabConfig makeupConfig;
    public final TabConfig styleConfig;

    PrettifyConfig(Builder builder) {
        guideOption = builder.guideOption;
        forbidOption = builder.forbidOption;
        filterConfig = builder.filterConfig;
        beautifyConfig = builder.beautifyConfig;
        makeupConfig = builder.makeupConfig;
        styleConfig = builder.styleConfig;
    }

    /** A tab's guide and forbidden options. */
    public static class TabConfig {
        public GuideOption guideOption;
        public ForbidOption forbidOption;
    }

    public static class Builder {
        public GuideOption guideOption;
        public ForbidOption forbidOption;
        public final FilterArguments filterConfig = new FilterArguments();
        public final TabConfig beautifyConfig = new TabConfig();
        public final TabConfig makeupConfig = new TabConfig();
        public final TabConfig styleConfig = new TabConfig();

        public PrettifyConfig build() {
            return new PrettifyConfig(this);
        }
    }
}
