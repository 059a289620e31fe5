package app.live.core.commentsview;

import com.kuaishou.live.comments.view.LiveCommentsView;

import java.util.ArrayList;
import java.util.List;

import app.live.core.commentlist.CommentListController;
import app.live.core.commentlist.layout.CommentListParam;
import app.live.core.commentlist.registry.CommentItemProvider;
import app.live.core.commentsview.item.ItemTypeRegistry;
import app.live.core.commentsview.layout.LayoutController;
import app.live.core.commentsview.layout.MarginType;

/**
 * A chat area's comment list in its view (the same list as CommentListController): its item types
 * and its margins, each asked for with a priority, the highest priority's value holding.
 */
public class CommentsViewManager extends CommentListController implements ItemTypeRegistry, LayoutController {
    public final List<LayoutListener> layoutListeners = new ArrayList<>();

    public CommentsViewManager(CommentsViewConfig config, LiveCommentsView view) {
        super(config, view);
    }

    @Override
    public void registerItemType(int viewType, CommentItemProvider<?> delegate, Class<?>... itemClasses) {
        register(viewType, delegate, itemClasses);
    }

    @Override
    public void setMargin(MarginType type, int priority, int value) {
        setParam(type == MarginType.RIGHT_MARGIN ? CommentListParam.RIGHT_MARGIN : CommentListParam.BOTTOM_MARGIN,
                priority, value);
    }

    @Override
    public void addLayoutListener(LayoutListener listener) {
        layoutListeners.add(listener);
    }
}
