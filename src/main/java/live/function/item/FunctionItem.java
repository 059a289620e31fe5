package live.function.item;

import live.function.FunctionItemId;

/** An entry of the anchor's function panel. */
public class FunctionItem {
    public final FunctionItemId id;
    public final FunctionItemConfig config;

    public FunctionItem(FunctionItemId id, FunctionItemConfig config) {
        this.id = id;
        this.config = config;
    }
}
