package live.core.panel.gift;

import com.kuaishou.live.core.show.gift.GiftPanelListResponse;

/**
 * The gift panel's lists: the one loaded for the room (panelInfo) and the one shown (currentInfo).
 */
public class GiftPanelModel {
    public GiftPanelListResponse panelInfo = new GiftPanelListResponse();
    public GiftPanelListResponse currentInfo = panelInfo;
    public boolean voicePartyPanelDisabled;

    public boolean isVoicePartyPanelDisabled() {
        return voicePartyPanelDisabled;
    }
}
