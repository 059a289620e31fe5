/*
 * Contract for a detail page to report its current index and exit.
 */
package app.detail;

public interface DetailPageListener {

    int getCurrentIndex();

    void onExit();
}
