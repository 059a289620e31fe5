package app.detail.musicstation.chain;

/** A link of the music station's handler chain. */
public class HandlerNode {
    public ChainHandler handler;
    public HandlerNode next;

    public HandlerNode(ChainHandler handler) {
        this.handler = handler;
    }
}
