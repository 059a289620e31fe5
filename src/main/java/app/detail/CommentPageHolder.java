package app.detail;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;

import app.comment.context.CommentContext;
import j.a.a.paging.PagedList;

/**
 * Holds a detail page's comments fragment once the page made it, for the presenters that read its
 * list or send a comment through it.
 */
public class CommentPageHolder {
    @Nullable
    public CommentContext fragment;
    @Nullable
    public CommentContext commentContext;

    public void setFragment(@Nullable CommentContext fragment) {
        this.fragment = fragment;
        this.commentContext = fragment;
    }

    @Nullable
    public PagedList<?, QComment> getPageList() {
        return fragment == null ? null : fragment.getPageList();
    }

    /**
     * Sends the text as a comment (an answer to replyComment, if given) through the fragment. The
     * picked GIF emotion, whether the text was pasted and the editor's page name are not sent: the
     * server's comment is text only. A quick comment is told as one in the page's SEND event.
     */
    public void sendComment(String text, @Nullable Object gifEmotionInfo, boolean isPasted, @Nullable String editorPageName,
            @Nullable QComment replyComment, boolean fromQuickComment) {
        if (fragment != null) {
            fragment.sendComment(text, replyComment, fromQuickComment);
        }
    }
}
