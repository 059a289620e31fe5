package app.share;

/** Where one share goes: a channel, a conversation or a QR code. */
public interface ShareTarget {
    String getChannel();
}
