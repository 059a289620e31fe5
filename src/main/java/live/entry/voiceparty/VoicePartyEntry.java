/*
 * Holds one listener and the current mode name, which starts empty. Calling release drops only the
 * listener and keeps the name.
 */
package live.entry.voiceparty;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;

/** The voice party choice of the live entry: its mode's name. */
public class VoicePartyEntry {
    public interface Listener {
        void onModeChanged(String modeName);
    }

    public static class Controller {
        public Listener listener;
        public String modeName = "";

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public String getModeName() {
            return modeName;
        }

        /**
         * Built with no arguments on every call; this controller's mode name is not put into it.
         */
        public ClientContentWrapper.LiveVoicePartyPackage buildVoicePartyPackage() {
            return new ClientContentWrapper.LiveVoicePartyPackage();
        }

        public void release() {
            listener = null;
        }
    }
}
