package app.detail.musicstation.chain;

/** The music station's handlers of a page coming into view, in the order they were added. */
public class HandlerChain {
    public HandlerNode head;

    public HandlerChain add(ChainHandler handler) {
        HandlerNode node = new HandlerNode(handler);
        if (head == null) {
            head = node;
        } else {
            HandlerNode last = head;
            while (last.next != null) {
                last = last.next;
            }
            last.next = node;
        }
        return this;
    }
}
