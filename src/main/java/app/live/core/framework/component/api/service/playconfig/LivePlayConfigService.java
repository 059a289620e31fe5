package app.live.core.framework.component.api.service.playconfig;

/**
 * Hands the play config's listeners their news.
 */
public interface LivePlayConfigService {
    void addListener(LivePlayConfigListener listener);

    void removeListener(LivePlayConfigListener listener);
}
