package app.share;

/** Shares a page's link as a web page (h5). */
public class WebShareForward {
}
