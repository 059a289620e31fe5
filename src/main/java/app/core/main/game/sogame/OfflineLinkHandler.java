package app.core.main.game.sogame;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.nio.charset.StandardCharsets;

import app.ext.link.signal.packet.LinkPacket;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Answers the mini games' information commands without the long connection (signed out, or the
 * link down): the app asks the game server over its HTTP API instead.
 */
public class OfflineLinkHandler {
    private static final OfflineLinkHandler INSTANCE = new OfflineLinkHandler();

    private Service service;

    /** The game server's HTTP door for link commands. */
    public interface Service {
        @FormUrlEncoded
        @POST("rest/n/tellefen/offline")
        Observable<ApiResult<Answer>> request(@Field("command") String command, @Field("data") String data);
    }

    /** The command's answer: its data (JSON) or the server's refusal. */
    public static class Answer {
        public String data;
        public int errorCode;
        public String errorMsg;
    }

    public static OfflineLinkHandler getInstance() {
        return INSTANCE;
    }

    /** The answer as a link packet, or null when the server can't be reached. */
    public LinkPacket request(String command, byte[] data) {
        synchronized (this) {
            if (service == null) {
                service = RetrofitInitModule.create(Service.class);
            }
        }
        try {
            ApiResult<Answer> result = service.request(command, data == null ? "" : new String(data, StandardCharsets.UTF_8))
                    .blockingFirst();
            LinkPacket packet = new LinkPacket(command, null);
            if (result.isSuccess() && result.data != null) {
                packet.errorCode = result.data.errorCode;
                packet.errorMsg = result.data.errorMsg;
                packet.data = result.data.data == null ? null : result.data.data.getBytes(StandardCharsets.UTF_8);
            } else {
                packet.errorCode = result.result;
                packet.errorMsg = result.errorMessage;
            }
            return packet;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
