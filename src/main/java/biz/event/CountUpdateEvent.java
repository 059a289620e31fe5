package biz.event;

/** The number a business form's page reports (as its submissions), for the form's dialog to show. */
public class CountUpdateEvent {
    public final int count;

    public CountUpdateEvent(int count) {
        this.count = count;
    }
}
