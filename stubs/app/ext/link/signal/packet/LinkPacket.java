package app.ext.link.signal.packet;

/**
 * Stand-in for the IM SDK's long-connection packet: a command with its bytes, and in an answer
 * the sequence number and the server's error code (0 for success) and message.
 */
public class LinkPacket {
    public String command;
    public byte[] data;
    public long seqNo;
    public int errorCode;
    public String errorMsg;

    public LinkPacket() {
    }

    public LinkPacket(String command, byte[] data) {
        this.command = command;
        this.data = data;
    }
}
