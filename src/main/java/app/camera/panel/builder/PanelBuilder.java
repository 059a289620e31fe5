package app.camera.panel.builder;

import com.yxcorp.gifshow.prettify.options.ForbidOption;

import java.util.ArrayList;
import java.util.List;

import prettify.option.FilterArguments;

/**
 * Builds the camera's prettify panel: the tabs it shows, the filter tab's arguments and the options
 * forbidden now.
 */
public class PanelBuilder {
    public final PanelConfig panelConfig = new PanelConfig();
    public final FilterArguments filterArguments = new FilterArguments();
    public ForbidOption forbidOption = new ForbidOption();

    public static class PanelConfig {
        /** The panel's tabs, by number (3: filter). */
        public final List<Integer> tabs = new ArrayList<>();
    }
}
