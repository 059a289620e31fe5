/*
 * Holds a packet's fields, set through setters that store values unchecked.
 */
package app.push.service;

/* Stand-in for the push SDK: a packet sent over its connection. */

public class PushPacket {
    public int channel;
    public String userId;
    public String trafficSource;
    public String command;
    public String subCommand;
    public byte[] payload;
    public String security;
    public int priority;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCommand(String command, String subCommand) {
        this.command = command;
        this.subCommand = subCommand;
    }

    public void setPayload(byte[] payload, String security) {
        this.payload = payload;
        this.security = security;
    }
}
