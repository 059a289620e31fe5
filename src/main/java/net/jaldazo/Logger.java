/*
 * Callback for log output: a level string plus a message.
 */
package net.jaldazo;

public interface Logger {
    void log(String level, String msg);
}
