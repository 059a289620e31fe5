/*
 * Callback that receives an integer index whenever it changes.
 */
package kwai.jsbridge;

public interface JsIndexListener {

    void onIndexChanged(int index);
}
