/*
 * Reports whether something is turned on, through isEnabled.
 */
package app.gate;

public interface Switchable {
    boolean isEnabled();
}
