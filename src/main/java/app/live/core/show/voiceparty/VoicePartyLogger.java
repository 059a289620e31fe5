package app.live.core.show.voiceparty;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/**
 * Logs of the voice party.
 */
public final class VoicePartyLogger {
    private VoicePartyLogger() {
    }

    /** A click in the theater's panel: what was clicked, where, and the series' type. */
    public static void logTheaterClick(ClientContent.LiveStreamPackage streamPackage, VoicePartyContext context,
            String action, String area, String extraName, String extraParam, int type) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "VOICE_PARTY_THEATER_" + action;
        ClientContent.ContentPackage content = new ClientContent.ContentPackage();
        content.liveStreamPackage = streamPackage;
        ClientLogger.logEvent(1, element, content, area, extraName, extraParam, type,
                context != null ? context.voicePartyId : null);
    }
}
