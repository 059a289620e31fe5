package app.home.presenter;

/** A tap on the bar's add button: the channel editor (after a login). */
public class AddChannelClickListener implements android.view.View.OnClickListener {
    public final HotChannelPresenter presenter;

    public AddChannelClickListener(HotChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(android.view.View view) {
        presenter.onAddChannelClick(view);
    }
}
