package app.live.tab.icon;

import androidx.annotation.StringRes;

import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's record modes offered as tabs, in order.
 */
public class RecordModuleConfig {
    /** One tab: its name and the record mode it switches to. */
    public static class RecordModeItem {
        @StringRes
        public final int nameRes;
        public final int recordMode;

        public RecordModeItem(int nameRes, int recordMode) {
            this.nameRes = nameRes;
            this.recordMode = recordMode;
        }
    }

    public final List<RecordModeItem> modeItems = new ArrayList<>();

    /** The camera's modes: a short video, a photo, a long video and a longer one. */
    public static RecordModuleConfig createDefault() {
        RecordModuleConfig config = new RecordModuleConfig();
        config.modeItems.add(new RecordModeItem(R.string.camera_mode_video, 0));
        config.modeItems.add(new RecordModeItem(R.string.camera_mode_photo, 1));
        config.modeItems.add(new RecordModeItem(R.string.camera_mode_long_video, 2));
        config.modeItems.add(new RecordModeItem(R.string.camera_mode_longer_video, 4));
        return config;
    }
}
