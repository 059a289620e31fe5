package app.live.core.show.module.comments.voice;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldAccessor;
import app.inject.InjectorProvider;
import app.live.core.show.module.comments.voice.model.AnchorVoiceFeed;
import mvps.presenter.PresenterManager;

/**
 * The anchor's voice comments in the chat: a tap on one plays it, or stops it when it is the one
 * playing.
 */
public class AnchorVoiceCommentPresenter extends PresenterManager implements InjectorProvider {
    /** Handles a tap on an anchor's voice comment; answers whether it did. */
    public interface Service {
        boolean handleFeedClick(AnchorVoiceFeed feed);
    }

    public AnchorVoiceFeed playing;

    @Provider("LIVE_ANCHOR_VOICE_COMMENT_MESSAGE_SERVICE")
    public final Service service = feed -> {
        playing = playing == feed ? null : feed;
        return true;
    };

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("provider") ? new FieldAccessor() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }
}
