package app.ad.sdk;

import com.kwad.sdk.export.download.DownloadParams;
import com.yxcorp.gifshow.ad.proxy.DownloadPerformerParam;

/** Hands an ad app's download to the app's downloader, as its performer params. */
public class DownloadHandler {
    public DownloadPerformerParam toPerformer(DownloadParams params) {
        return AdSdkHelper.toPerformerParam(params);
    }
}
