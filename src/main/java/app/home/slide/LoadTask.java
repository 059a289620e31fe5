package app.home.slide;

/** The slide home's side menu, loaded once its views inflated ahead are ready. */
public class LoadTask implements Runnable {
    public final SlideHomeTabHostFragment host;

    public LoadTask(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.bindPresenters();
    }
}
