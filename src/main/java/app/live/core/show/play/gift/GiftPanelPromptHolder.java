package app.live.core.show.play.gift;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

/**
 * What holds a gift cell's prompt: its texts and, for a gift with a limit, the link that tells more.
 */
public class GiftPanelPromptHolder {
    @com.google.gson.annotations.SerializedName("prompt")
    public GiftPanelItem.PromptInfo mGiftPanelItemPromptInfo;
}
