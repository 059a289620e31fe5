package app.live.core.client.base.context;

/**
 * The room's voice party, as the comment area asks of it.
 */
public interface LiveVoicePartyService {
    int getCommentAreaHeight();

    void open(String source);
}
