/*
 * Any button on the dialog puts the failed message back into SENDING; the button index is not
 * checked, and the part is only stored. Nothing else about the message changes here.
 */
package app.live.audience.comments.voice;

import android.content.DialogInterface;

import com.kuaishou.live.core.show.comments.voicecomment.VoiceCommentAudiencePart;

import app.live.audience.comments.voice.message.VoiceCommentMessage;

/**
 * The retry sheet of a voice comment that failed: retrying sends it again.
 */
public class VoiceCommentRetryListener implements DialogInterface.OnClickListener {
    public final VoiceCommentAudiencePart part;
    public final VoiceCommentMessage message;

    public VoiceCommentRetryListener(VoiceCommentAudiencePart part, VoiceCommentMessage message) {
        this.part = part;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        message.mStatus = VoiceCommentMessage.Status.SENDING;
    }
}
