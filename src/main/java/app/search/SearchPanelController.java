package app.search;

import j.a.b.a.n1.TagSearchPanel;

/** Which panel the search home shows: its mode (home or suggestions) and the panel of that mode. */
public class SearchPanelController {
    public final V6HomeHelper page;
    public SearchMode mode = SearchMode.V6_HOME;
    public TagSearchPanel currentPanel = new TagSearchPanel("V6_HOME");

    public SearchPanelController(V6HomeHelper page) {
        this.page = page;
    }

    public SearchMode getMode() {
        return mode;
    }

    public Object getCurrentPanel() {
        return currentPanel;
    }

    public void switchMode(SearchMode mode, boolean animate) {
        this.mode = mode;
        currentPanel = new TagSearchPanel(mode.name());
        page.showPanel();
    }
}
