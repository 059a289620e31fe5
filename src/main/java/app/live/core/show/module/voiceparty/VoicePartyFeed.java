package app.live.core.show.module.voiceparty;

import app.live.core.common.model.LiveMessage;

/** The room's voice party told in the chat. */
public class VoicePartyFeed extends LiveMessage {
}
