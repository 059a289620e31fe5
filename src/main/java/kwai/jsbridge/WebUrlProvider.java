/*
 * Supplies a web URL string to whoever holds an implementation.
 */
package kwai.jsbridge;

public interface WebUrlProvider {
    String getWebUrl();
}
