package app.nav;

/**
 * Where a request for a home tab came from (a link, a push, the launch).
 */
public interface TabSource {
}
