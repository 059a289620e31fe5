package app.detail.photo.avatar;

import app.detail.comment.CommentFragment;

/** The comments fragment of a photo's detail page, as its page hands it to presenters. */
public class DetailPresenterFragment extends CommentFragment {
}
