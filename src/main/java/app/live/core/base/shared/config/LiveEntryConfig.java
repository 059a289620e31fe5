package app.live.core.base.shared.config;

import com.google.gson.annotations.SerializedName;

/** The server's live entry settings: the title hints for each kind of live. */
public class LiveEntryConfig {
    @SerializedName("title")
    public String mTitle;
    @SerializedName("audioLiveTitle")
    public String mAudioLiveTitle;
    @SerializedName("voicePartyTitle")
    public String mVoicePartyTitle;
}
