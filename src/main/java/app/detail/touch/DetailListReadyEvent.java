package app.detail.touch;

/** A detail page's list is laid out (the page named by its fragment's hash code). */
public class DetailListReadyEvent {
    public final int fragmentHashCode;

    public DetailListReadyEvent(int fragmentHashCode) {
        this.fragmentHashCode = fragmentHashCode;
    }
}
