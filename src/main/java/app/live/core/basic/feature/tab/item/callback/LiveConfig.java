/*
 * Deprecated per-source playback configuration: the constructor fixes the source id and type, play
 * options, priority and the enabled and muted flags, all final.
 */
package app.live.core.basic.feature.tab.item.callback;

import androidx.annotation.Nullable;

import com.kwai.framework.model.user.UserInfo;

import app.base.common.play.PlayOptions;
import app.live.core.basic.feature.tab.LiveSourceType;

import java.util.Map;

@Deprecated
public class LiveConfig {
    public final boolean enabled;
    /**
     * Extras and user are not set by the constructor, so they stay null until a caller assigns
     * them directly.
     */
    @Nullable
    public Map<String, String> extras;
    public final boolean muted;
    public final PlayOptions options;
    public final int priority;
    public final String sourceId;
    public final LiveSourceType sourceType;
    @Nullable
    public UserInfo user;

    public LiveConfig(String sourceId, LiveSourceType sourceType, PlayOptions options, int priority, boolean enabled, boolean muted) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.options = options;
        this.priority = priority;
        this.enabled = enabled;
        this.muted = muted;
    }
}
