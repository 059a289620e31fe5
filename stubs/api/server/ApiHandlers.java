package api.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers' routing: the handler of each endpoint path. Each part adds
 * its endpoints in a group class of its own (one handler per endpoint its code calls) and one
 * line for that group below.
 */
public final class ApiHandlers {
    public static final int RESULT_OK = 1;
    public static final int RESULT_NOT_FOUND = 404;
    public static final int RESULT_BAD_PARAMS = 400;

    /** A part's endpoints. */
    public interface Group {
        void register(Map<String, ApiHandler> handlers);
    }

    private static final Map<String, ApiHandler> HANDLERS = new HashMap<>();

    static {
        new RelationHandlers().register(HANDLERS);
        new ConfigHandlers().register(HANDLERS);
        new TaskHandlers().register(HANDLERS);
        new PatchHandlers().register(HANDLERS);
        new InteractionHandlers().register(HANDLERS);
        new HomeHandlers().register(HANDLERS);
        new LiveHandlers().register(HANDLERS);
        new LiveEntryHandlers().register(HANDLERS);
        new GiftHandlers().register(HANDLERS);
        new AuctionHandlers().register(HANDLERS);
        new VoicePartyHandlers().register(HANDLERS);
        new LuckyStarHandlers().register(HANDLERS);
        new PaymentHandlers().register(HANDLERS);
        new PkRankHandlers().register(HANDLERS);
        new MessageHandlers().register(HANDLERS);
        new ShareReportHandlers().register(HANDLERS);
        new GameHandlers().register(HANDLERS);
        new GameZoneHandlers().register(HANDLERS);
        new LiveGzoneHandlers().register(HANDLERS);
        new BusinessHandlers().register(HANDLERS);
        new TagHandlers().register(HANDLERS);
        new CoronaHandlers().register(HANDLERS);
        new StoryHandlers().register(HANDLERS);
        new TubeHandlers().register(HANDLERS);
        new MagicHandlers().register(HANDLERS);
        new CameraHandlers().register(HANDLERS);
        new KtvHandlers().register(HANDLERS);
        new SearchHandlers().register(HANDLERS);
        new ProfileHandlers().register(HANDLERS);
        new DetailHandlers().register(HANDLERS);
        new SimilarHandlers().register(HANDLERS);
        new NewsHandlers().register(HANDLERS);
        new NoticeHandlers().register(HANDLERS);
        new MomentHandlers().register(HANDLERS);
        new WireHandlers().register(HANDLERS);
        new MessageLikeHandlers().register(HANDLERS);
        new MusicRankHandlers().register(HANDLERS);
        new MusicSheetHandlers().register(HANDLERS);
        new PlcHandlers().register(HANDLERS);
        new MiniGameServer().register(HANDLERS);
        new RoamHandlers().register(HANDLERS);
    }

    private ApiHandlers() {
    }

    /** The handler of the path (with or without its leading slash), or null. */
    public static ApiHandler find(String path) {
        return HANDLERS.get(path.startsWith("/") ? path : "/" + path);
    }
}
