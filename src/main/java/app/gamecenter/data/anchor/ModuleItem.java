package app.gamecenter.data.anchor;

import java.util.List;

/**
 * The streamers module of a game's detail page.
 */
public class ModuleItem {
    public List<AnchorItem> anchors;
}
