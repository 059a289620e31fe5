package app.live.core.show.module.comments.render;

/** Shows its kind of chat line in the dispatch config's style. */
public class NoticeMessageItemDelegate extends LiveMessageDelegate {
    public NoticeMessageItemDelegate(MessageDispatchConfig config) {
        super(config);
    }
}
