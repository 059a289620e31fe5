/*
 * Joins a cookie's name and value, then adds the domain and path attributes only when they are
 * non-empty. For example ("a", "1", "d", null) gives "a=1; domain=d".
 */
package app.web.data.cookie;

/**
 * Builds a cookie string: name=value, then its domain and path.
 */
public final class CookieHelper {
    private CookieHelper() {
    }

    public static String buildCookie(String name, String value, String domain, String path) {
        // A null name or value is written as the text null.
        StringBuilder cookie = new StringBuilder().append(name).append('=').append(value);
        if (domain != null && !domain.isEmpty()) {
            cookie.append("; domain=").append(domain);
        }
        if (path != null && !path.isEmpty()) {
            cookie.append("; path=").append(path);
        }
        return cookie.toString();
    }
}
