package j.a.b.a.w0;

/** The search page switched its mode (to its home or not). */
public class SearchSwitchEvent {
    public final boolean homeShown;

    public SearchSwitchEvent(boolean homeShown) {
        this.homeShown = homeShown;
    }
}
