/*
 * Reports a chosen photo's local URI, or that selection was cancelled.
 */
package app.sogame.drawguess.result;

public interface PhotoActionListener {

    void onPhotoSelected(String localUri);

    void onSelectCancelled();
}
