/*
 * Builds the comment panel's page list for one photo, keeping the panel fragment and the injector
 * provider it was made for; loading and paging come from CommentPageList.
 */
package detail.comment.panel;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.comment.CommentParams;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.CommentResponse;

import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import app.inject.InjectorProvider;
import app.recycler.RecyclerPageList;

/** The comment panel's list of a photo's comments, the comment it opened on first. */
public class CommentPanelPageList extends CommentPageList implements RecyclerPageList<CommentResponse, QComment> {
    public final CommentsPanelFragment fragment;
    public final InjectorProvider provider;

    public CommentPanelPageList(CommentsPanelFragment fragment, InjectorProvider provider, QPhoto photo, CommentParams params) {
        // Null params pass a null comment to the superclass; otherwise the params' mComment is
        // passed as the comment to open on.
        super(photo, params == null ? null : params.mComment);
        this.fragment = fragment;
        this.provider = provider;
    }
}
