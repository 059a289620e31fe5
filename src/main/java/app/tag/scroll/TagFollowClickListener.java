package app.tag.scroll;

import android.view.View;

import app.ui.listener.OnFollowClickListener;

/** A tap on the tag's follow button follows or unfollows the tag. */
public class TagFollowClickListener implements OnFollowClickListener {
    public final TagFollowPresenter presenter;

    public TagFollowClickListener(TagFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowClicked();
    }
}
