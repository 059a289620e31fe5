package app.core.gifshow.feature.model.ktv;

import app.json.JsonUtils;

/** A karaoke work's encode outputs: its sung audio and its cover. */
public class KtvInfo {
    public String mOutputAudioPath;
    public String mOutputCoverPath;

    public String toFullJson() {
        return JsonUtils.toJson(this);
    }
}
