package app.base.main.gamecenter.sogame.game.model;

import android.text.TextUtils;

/**
 * What a game's video is published with: its caption template and the game's account.
 */
public class PublishInfo {
    public String mould;
    public String mouldDesc;
    public String kwaiGameId;

    public PublishInfo() {
    }

    public PublishInfo(String mould, String kwaiGameId) {
        this.mould = mould;
        this.mouldDesc = mould;
        this.kwaiGameId = kwaiGameId;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(kwaiGameId);
    }
}
