package app.comment.panel;

import app.detail.comment.CommentFragment;
import io.reactivex.subjects.PublishSubject;

/** A comments fragment a slide page opens as a panel: what the page asks of the panel goes through its panelContext. */
public class CommentPanelHost extends CommentFragment {
    public final PanelContext panelContext = new PanelContext(panelController.collapseSubject);

    /** The panel's requests: hideSubject takes HidePanelEvents (the panel's collapse requests). */
    public static class PanelContext {
        public final PublishSubject<Object> hideSubject;

        public PanelContext(PublishSubject<Object> hideSubject) {
            this.hideSubject = hideSubject;
        }
    }
}
