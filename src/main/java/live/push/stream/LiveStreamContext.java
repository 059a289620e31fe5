package live.push.stream;

/** The stream the anchor's push page pushes, as its presenters are given it. */
public class LiveStreamContext {
}
