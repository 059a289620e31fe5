package app.detail.musicstation.helper.sheetui.config;

import androidx.annotation.Nullable;

import java.io.Serializable;

import app.detail.musicstation.helper.sheetui.DefaultSheetDelegate;

/** What a music sheet page shows: its kind, its title bar and title, its close button, and its delegate. */
public class StationUiElementConfig implements Serializable {
    public String mType;
    public boolean mShowTitleBar;
    public String mTitle;
    public boolean mShowCloseButton;
    public DefaultSheetDelegate mSheetDelegate;

    public StationUiElementConfig(@Nullable String type) {
        this.mType = type;
    }
}
