/*
 * Single-method contract for anything that supplies a URL string.
 */
package app.media.callback;

public interface UrlProvider {

    String getUrl();

}
