package app.profile.counter;

import com.kwai.library.widget.textview.FoldingTextView;

/** Once the bio is unfolded, its scroll view may grow to show all of it. */
public class TextFoldingListener implements FoldingTextView.OnTextFoldingListener {
    private final ProfileUserInfoPresenter presenter;

    public TextFoldingListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTextFoldingChanged(boolean folded) {
        if (!folded) {
            presenter.bioScrollView.setDisableMaxHeight(true);
        }
    }
}
