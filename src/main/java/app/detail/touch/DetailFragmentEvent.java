package app.detail.touch;

/** A list detail page's list is in place (the page named by its fragment's hash code). */
public class DetailFragmentEvent {
    public final int fragmentHash;

    public DetailFragmentEvent(int fragmentHash) {
        this.fragmentHash = fragmentHash;
    }
}
