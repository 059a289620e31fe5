package com.example.debugcontrol;

/**
 * One line of the mini-game debug panel: its level ("Info", "Error"), its topic and its text.
 */
public class SoGameDebugControlData {
    public final String level;
    public final String topic;
    public final String message;

    public SoGameDebugControlData(String level, String topic, String message) {
        this.level = level;
        this.topic = topic;
        this.message = message;
    }

    @Override
    public String toString() {
        return level + " [" + topic + "] " + message;
    }
}
