package app.home.presenter;

import android.view.View;

/**
 * A tap on the add-channel button after the last tab opens the channel editor.
 */
public class AddChannelButtonClickListener implements View.OnClickListener {
    public final TopChannelTabPresenter presenter;

    public AddChannelButtonClickListener(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onAddButtonClick(view);
    }
}
