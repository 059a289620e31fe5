/*
 * Keeps the voice comment marked as playing and provides, under its provider tag, a service whose
 * stopPlaying only clears that field. The injection lookup answers "provider" with a new
 * FieldAccessor and any other tag with null; the map lookup is always empty.
 */
package app.live.audience.comments.voice;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldAccessor;
import app.inject.InjectorProvider;
import app.live.audience.comments.voice.message.VoiceCommentMessage;
import mvps.presenter.PresenterManager;

/**
 * The room's voice comments: the one playing, stopped when the room asks.
 */
public class VoiceCommentPresenter extends PresenterManager implements InjectorProvider {
    /** Plays the room's voice comments. */
    public interface Service {
        void stopPlaying();
    }

    public VoiceCommentMessage playing;

    @Provider("LIVE_AUDIENCE_VOICE_COMMENT_MESSAGE_SERVICE")
    public final Service service = () -> playing = null;

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("provider") ? new FieldAccessor() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }
}
