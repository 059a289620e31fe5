package app.main.plugin.search.event;

/** Asks the search hint's carousel to run or pause. */
public class CarouselStateEvent {
    public final boolean running;

    public CarouselStateEvent(boolean running) {
        this.running = running;
    }
}
