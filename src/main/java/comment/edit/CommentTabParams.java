package comment.edit;

/** Told when the comments tab of a photo's detail dialog is selected or left. */
public interface CommentTabParams {
    default void onCommentTabSelected() {
    }

    default void onCommentTabUnselected() {
    }
}
