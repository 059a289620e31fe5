package app.live.core.show.module.comments.render;

/** Shows its kind of chat line in the dispatch config's style. */
public class StyledMessageItemDelegate extends LiveMessageDelegate {
    public StyledMessageItemDelegate(MessageDispatchConfig config) {
        super(config);
    }
}
