package app.music.station.entrance;

import io.reactivex.functions.Consumer;

/** Lets an error of the page's lifecycle stream end it quietly. */
public class LifecycleErrorConsumer implements Consumer<Throwable> {
    public static final LifecycleErrorConsumer INSTANCE = new LifecycleErrorConsumer();

    @Override
    public void accept(Throwable error) {
    }
}
