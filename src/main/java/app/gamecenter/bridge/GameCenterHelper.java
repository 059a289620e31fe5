/*
 * Pushes a game download's progress to the Flutter side: updateDownload packs the url and the
 * download info's result, stage, byte counts and percent into a map and invokes
 * "downloadProgressUpdate" on the channel.
 */
package app.gamecenter.bridge;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

import app.gamecenter.download.DownloadParams;

/**
 * Calls the game center's Flutter page through its channel: a game download's progress.
 */
public class GameCenterHelper {
    public MethodChannel channel;

    public void updateDownload(String url, DownloadParams.ParamsDownloadInfo params) {
        // Until a channel is set, updates are dropped.
        if (channel == null) {
            return;
        }
        Map<String, Object> progress = new HashMap<>();
        progress.put("url", url);
        // result is sent as text; the other values keep their own types.
        progress.put("result", String.valueOf(params.mResult));
        progress.put("stage", params.mStage);
        progress.put("totalBytes", params.mTotalBytes);
        progress.put("soFarBytes", params.mSoFarBytes);
        progress.put("percent", params.mPercent);
        channel.invokeMethod("downloadProgressUpdate", progress);
    }
}
