package app.share.builder;

/** Sees a share request before it goes out, and may change it. */
public interface MidWare {
    ShareRequest process(ShareRequest request);
}
