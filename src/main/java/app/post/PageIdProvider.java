package app.post;

/**
 * A page that reports the id its log events carry.
 */
public interface PageIdProvider {
    int getPageId();
}
