/*
 * Extends the base comment list controller with view state set by priority. setProperty sends the
 * right margin to the inherited setParam with its priority. Any other property is treated as
 * visibility: it is stored by priority, and the view shows the value of the highest priority.
 * Scroll and item listeners are kept in plain lists. reset empties the list's items.
 */
package app.live.commentview;

import android.util.SparseArray;

import com.kuaishou.live.comments.view.LiveCommentsView;

import java.util.ArrayList;
import java.util.List;

import app.live.commentview.render.CommentRendererRegistry;
import app.live.commentview.state.CommentViewProperty;
import app.live.commentview.state.CommentViewState;
import app.live.core.commentlist.CommentListController;
import app.live.core.commentlist.layout.CommentListParam;

/**
 * A comment list in its view (the same list as CommentListController) with its view's state: the
 * right margin and the visibility asked for by priority, the highest priority's value holding.
 */
public class CommentController extends CommentListController implements CommentRendererRegistry, CommentViewState {
    /**
     * SparseArray keeps its keys in ascending order, so valueAt(size() - 1) is the highest
     * priority's value. For example, put(1, VISIBLE) then put(5, GONE) shows GONE, and a later
     * put(3, VISIBLE) still shows GONE; a put at an existing priority replaces that entry.
     */
    public final SparseArray<Integer> visibilities = new SparseArray<>();
    public final List<ScrollListener> scrollListeners = new ArrayList<>();
    public final List<ItemListener> itemListeners = new ArrayList<>();

    public CommentController(CommentControllerConfig config, LiveCommentsView view) {
        super(config, view);
    }

    @Override
    public void setProperty(CommentViewProperty property, int priority, int value) {
        if (property == CommentViewProperty.RIGHT_MARGIN) {
            setParam(CommentListParam.RIGHT_MARGIN, priority, value);
            return;
        }
        visibilities.put(priority, value);
        // With no view, the value is still recorded; the view picks it up only when a later call
        // is made while the view is set.
        if (view != null) {
            view.setVisibility(visibilities.valueAt(visibilities.size() - 1));
        }
    }

    @Override
    public void addScrollListener(ScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void addItemListener(ItemListener listener) {
        itemListeners.add(listener);
    }

    @Override
    public void reset() {
        // notifyDataSetChanged makes the adapter redraw the now empty list; the stored
        // visibilities and listeners are kept.
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
