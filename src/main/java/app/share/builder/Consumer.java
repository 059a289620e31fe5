package app.share.builder;

/** Told how a share ended. */
public interface Consumer {
    void accept(ShareRequest request, boolean success);
}
