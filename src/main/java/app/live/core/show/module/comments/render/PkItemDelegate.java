package app.live.core.show.module.comments.render;

/** Shows its kind of chat line in the default style. */
public class PkItemDelegate extends LiveMessageDelegate {
    public PkItemDelegate() {
        super(null);
    }
}
