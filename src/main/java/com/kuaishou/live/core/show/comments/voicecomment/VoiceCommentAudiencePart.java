package com.kuaishou.live.core.show.comments.voicecomment;

import android.view.View;

/**
 * The audience's voice comments in a live room: the view they are recorded and retried from.
 */
public class VoiceCommentAudiencePart {
    public View rootView;

    /** The room's voice comment service for the audience. */
    public interface VoiceCommentAudienceService {
    }
}
