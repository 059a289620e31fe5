package app.feature.kuaishan.logger;

import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;

import app.log.ClientLogger;

/**
 * Logs what the viewer does with a KuaiShan template.
 */
public final class TemplateApiService {
    private TemplateApiService() {
    }

    public static void logEvent(String name, KSTemplateDetailInfo template) {
        ClientLogger.logCustomEvent(name + " " + (template == null ? "" : template.mTemplateId));
    }
}
