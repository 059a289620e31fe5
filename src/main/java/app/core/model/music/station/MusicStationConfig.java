package app.core.model.music.station;

import java.util.Map;

/**
 * The music station's settings from the server: barrage settings, the voice activity switch,
 * the lab guide and tip timing and the live square settings.
 */
public class MusicStationConfig {
    public Map<String, Object> mDanmakuConfigMap;
    public boolean mEnableKwaiVoiceActivity;
    public long mLabGuideMinTime;
    public String mMusicStationLiveRecommendTip;
    public Map<String, Object> mMusicStationLiveSquareConfig;
    public boolean mNeedTip;
    public long mTipIntervalMs;
}
