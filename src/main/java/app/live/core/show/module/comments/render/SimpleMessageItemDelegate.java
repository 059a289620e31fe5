package app.live.core.show.module.comments.render;

/** Shows its kind of chat line in the dispatch config's style. */
public class SimpleMessageItemDelegate extends LiveMessageDelegate {
    public SimpleMessageItemDelegate(MessageDispatchConfig config) {
        super(config);
    }
}
