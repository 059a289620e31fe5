package app.share.operation;

/** ShareProgressListener under the name the topic cards' share flow gives it. */
public class ShareEmptyCallback extends ShareProgressListener {
}
