package app.share.operation;

/** Told how far a share's upload got. */
public class ShareProgressListener {
}
