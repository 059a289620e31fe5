/*
 * Receives submitted tip text.
 */
package app.sogame.drawguess.result;

public interface TextInputListener {
    void onTextSubmitted(String tip);
}
