package flash.template.api;

import java.util.List;

import dalrolix.template.ServerProcessResponse;
import io.reactivex.Observable;

/**
 * The server's media effects: a token for the upload, starting the effect on the uploaded media,
 * and its progress.
 */
public interface ServerEffectApi {
    Observable<?> requestToken();

    Observable<?> startGenerate(List<String> tokens, String template, String effect, int type);

    Observable<ServerProcessResponse> queryProgress(String renderId);
}
