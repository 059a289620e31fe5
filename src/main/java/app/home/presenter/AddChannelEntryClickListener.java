package app.home.presenter;

import android.view.View;

/**
 * A tap on the add-channel entry beside the tabs opens the channel editor.
 */
public class AddChannelEntryClickListener implements View.OnClickListener {
    public final TopChannelTabPresenter presenter;

    public AddChannelEntryClickListener(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onAddIconClick(view);
    }
}
