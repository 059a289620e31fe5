/*
 * Callback taking the integer index of a selected item.
 */
package kwai.ktv.frame;

public interface KtvIndexCallback {
    void onIndexSelected(int i);
}
