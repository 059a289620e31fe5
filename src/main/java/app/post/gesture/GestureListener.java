package app.post.gesture;

/** Listens for a page's swipe back and runs the page's callback when it is made. */
public class GestureListener {
    public final Runnable callback;

    public GestureListener(Runnable callback) {
        this.callback = callback;
    }

    public void onSwipedBack() {
        callback.run();
    }
}
