package app.main.client.follow.feeds.adapter;

import app.main.client.follow.feeds.data.FeedsRepository;
import app.main.client.follow.feeds.data.RefreshSignal;
import app.main.client.follow.shared.subscribe.FeedsSubscriber;

/**
 * What drives the follow feeds' adapter: it subscribes to the feeds repository (registry) while
 * the list lives, with the page's refresh signal.
 */
public class FeedsPresenter {
    public final FeedsRepository registry;
    public final RefreshSignal refreshSignal;
    public final FeedsSubscriber subscriber = new FeedsSubscriber();

    public FeedsPresenter(FeedsRepository registry, RefreshSignal refreshSignal) {
        this.registry = registry;
        this.refreshSignal = refreshSignal;
        subscriber.attach(this);
        registry.register(subscriber);
    }
}
