package app.detail.comments.fragment;

import detail.comment.panel.CommentPanelHost;

/** The comments panel of a nasa slide page: the photo's comments and a box, slid up over the page. */
public class SlideCommentsFragment extends CommentPanelHost {
}
