package live.effect;

import livebeauty.dialog.listener.OnBeautifyChangeListener;
import live.push.PushContext;

/**
 * The anchor's push session that the effect presenters share: its push context and the listeners
 * told of a beauty change (the beauty panel tells beautifyHelper, which tells them all).
 */
public class KwaiConversation {
    public final PushContext pushContext = new PushContext();
    public final BeautifyListenerRegistry beautifyListenerRegistry = new BeautifyListenerRegistry();
    public final OnBeautifyChangeListener beautifyHelper = beautifyListenerRegistry;

    /** Hands a beauty change on to each listener. */
    public static class BeautifyListenerRegistry implements OnBeautifyChangeListener {
        public final java.util.List<OnBeautifyChangeListener> listeners = new java.util.ArrayList<>();

        @Override
        public void onBeautifyChanged(app.beauty.BeautifyConfig config) {
            for (OnBeautifyChangeListener listener : new java.util.ArrayList<>(listeners)) {
                listener.onBeautifyChanged(config);
            }
        }
    }
}
