package prettify.config;

/**
 * The guide the prettify panel opens on: its tab, the material to point at, and whether to choose it.
 */
public class GuideOption {
    public final int tabId;
    public final String materialId;
    public final boolean selected;

    public GuideOption(Builder builder) {
        this.tabId = builder.tabId;
        this.materialId = builder.materialId;
        this.selected = builder.selected;
    }

    public static class Builder {
        public int tabId;
        public String materialId;
        public boolean selected;
    }
}
