package app.play.dispatch;

import io.reactivex.functions.Consumer;

/** The list changed what plays: the card is looked for again. */
public class UpdateStateConsumer implements Consumer<Integer> {
    private final AutoPlayDispatchPresenter presenter;

    public UpdateStateConsumer(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer update) {
        presenter.dispatchHelper.notifyState("playUpdate", update);
    }
}
