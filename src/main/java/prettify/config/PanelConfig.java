package prettify.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A row of the prettify panel: the tabs its parts add (by number: 3 the filter tab), in the scene
 * it is opened in, and the panel showing it.
 */
public class PanelConfig {
    public String sceneKey;
    public final List<Object> items = new ArrayList<>();
    public Object fragment;

    public void addItems(Collection<?> more) {
        if (more != null) {
            items.addAll(more);
        }
    }
}
