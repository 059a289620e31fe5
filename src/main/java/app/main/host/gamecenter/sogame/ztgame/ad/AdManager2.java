/*
 * Keeps reward-ad info for each game and place in a nested concurrent map. requestAd only reads
 * that map, and AdLoader.loadAd fills it from the game server's answer, so a place's ad can be
 * requested only after a load for it has succeeded. Both return cold Observables: nothing is read
 * or sent until subscription. Both key the outer map by String.valueOf(gameId), so a null game id
 * is stored and found under "null".
 */
package app.main.host.gamecenter.sogame.ztgame.ad;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.main.game.sogame.SoGameLinkClient;
import app.core.main.game.sogame.EventSerializer;
import app.ext.link.signal.packet.LinkPacket;
import app.main.host.gamecenter.sogame.ztgame.ad.cache.AdCache.AdCacheInfo;
import io.reactivex.Observable;

/**
 * The mini games' reward ads: kept by game and place ({@code adCacheMap}), and loaded from the
 * game server ("ZtGame.Game.Ad") when none is kept.
 */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    /**
     * Outer key is the game id, inner key the position id; ConcurrentHashMap rejects null keys, so
     * a null positionId throws when it reaches get or put.
     */
    public final Map<String, Map<String, AdCacheInfo>> adCacheMap = new ConcurrentHashMap<>();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    /** The kept ad of the game's place; an error when there is none. */
    public Observable<AdCacheInfo> requestAd(String gameId, String from, String positionId) {
        // defer looks up the map at subscribe time, so an ad loaded between this call and
        // subscription is still found.
        return Observable.defer(() -> {
            Map<String, AdCacheInfo> ads = adCacheMap.get(String.valueOf(gameId));
            AdCacheInfo ad = ads == null ? null : ads.get(positionId);
            return ad != null ? Observable.just(ad) : Observable.<AdCacheInfo>error(new IllegalStateException("no ad kept"));
        });
    }

    /** Loads a place's ad from the game server and keeps it. */
    public static class AdLoader {
        public static final AdLoader INSTANCE = new AdLoader();

        public Observable<AdCacheInfo> loadAd(String gameId, String from, String positionId) {
            return Observable.fromCallable(() -> {
                JsonObject params = new JsonObject();
                params.addProperty("gameId", gameId);
                params.addProperty("from", from);
                params.addProperty("positionId", positionId);
                // fromCallable runs this on the subscribing thread, which waits in sendSync, with
                // 10000 as its timeout argument, until an answer comes.
                LinkPacket answer = SoGameLinkClient.getInstance()
                        .sendSync(new LinkPacket("ZtGame.Game.Ad", params.toString().getBytes(StandardCharsets.UTF_8)), 10000);
                // A missing answer, a nonzero errorCode or an empty data field all give a null ad,
                // which the next check turns into an error.
                AdCacheInfo ad = answer == null || answer.errorCode != 0 || answer.data == null ? null
                        : EventSerializer.deserialize(new String(answer.data, StandardCharsets.UTF_8), AdCacheInfo.class);
                // An ad without a pageId counts as no ad: the exception reaches subscribers as
                // onError and nothing is kept.
                if (ad == null || ad.pageId == null) {
                    throw new IllegalStateException("no ad for " + gameId);
                }
                // computeIfAbsent creates the game's inner map once, and put replaces any ad kept
                // earlier for the same place.
                AdManager2.getInstance().adCacheMap.computeIfAbsent(String.valueOf(gameId), id -> new ConcurrentHashMap<>())
                        .put(positionId, ad);
                return ad;
            });
        }
    }
}
