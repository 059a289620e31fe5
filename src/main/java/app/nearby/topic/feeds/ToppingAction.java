package app.nearby.topic.feeds;

/** The follow feeds' topping action under the nearby topic cards' name: a card acted on (a share), after its delay in ms. */
public class ToppingAction extends app.follow.feeds.presenter.ToppingAction {
    public void perform(long delayMs) {
        notifyAction(delayMs);
    }
}
