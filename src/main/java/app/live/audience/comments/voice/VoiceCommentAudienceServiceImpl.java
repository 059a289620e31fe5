/*
 * Implements the voice comment part's audience service by holding the part it was built with; it
 * declares no methods of its own.
 */
package app.live.audience.comments.voice;

import com.kuaishou.live.core.show.comments.voicecomment.VoiceCommentAudiencePart;

/**
 * The audience's voice comment service over its part.
 */
public class VoiceCommentAudienceServiceImpl implements VoiceCommentAudiencePart.VoiceCommentAudienceService {
    public final VoiceCommentAudiencePart part;

    public VoiceCommentAudienceServiceImpl(VoiceCommentAudiencePart part) {
        this.part = part;
    }
}
