package app.main.core.webview.delegate;

/**
 * What a web page hands on to the page that shows it.
 */
public class WebPageDelegate {
}
