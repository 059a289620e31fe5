package app.share;

/** WebShareForward under the name the topic cards' share gives it: the share as a web page (h5). */
public class H5ShareStrategy extends WebShareForward {
}
