package app.live.core.show.context.caller;

import app.live.core.chat.state.api.common.manager.ChatStateManager;
import app.live.core.client.base.context.LiveCommentConfigProvider;
import app.live.core.client.base.context.LiveConversionService;
import app.live.core.client.base.context.LiveVoicePartyService;
import app.live.core.common.model.ProfileSource;
import app.live.core.show.module.interaction.InteractionController;
import app.live.core.show.module.pk.PkPresenter;
import app.model.user.UserRelationState;

/**
 * What a live room hands its presenters, as the room's chat and comment presenters ask for it:
 * the stream, the room's page, its chat states, comment settings and the room's services. The
 * room's LiveContext is one.
 */
public class LiveCallerContext {
    /** Opens a user's profile card in the room. */
    public interface ProfileCardService {
        void showProfileCard(UserRelationState user, ProfileSource source, int sourceType, int logSource);
    }

    public app.live.core.client.base.model.LiveStreamInfo liveStreamInfo = new app.live.core.client.base.model.LiveStreamInfo();
    public LiveCommentConfigProvider commentConfigProvider = new LiveCommentConfigProvider();
    public LiveCommentConfigProvider commentConfigSource = commentConfigProvider;
    public final ChatStateManager chatStateManager = new ChatStateManager();
    /** The room's page (its fragment). */
    public Object fragment;
    public ProfileCardService profileCardService;
    /** The room's optional parts: none until the room has them. */
    public LiveConversionService conversionService;
    public LiveVoicePartyService voicePartyService;
    public InteractionController.Callback interactionCallback;
    public PkPresenter.Service pkService;
}
