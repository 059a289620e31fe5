package app.framework.share;

/** A builder of a share's request: what a page hands to its share hooks before the request is built. */
public abstract class ShareBuilder {
}
