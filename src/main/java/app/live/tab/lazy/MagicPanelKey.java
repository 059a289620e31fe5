package app.live.tab.lazy;

import android.os.Bundle;

import app.live.tab.icon.RecordType;

/** What a magic face panel is opened for: its key and the kind of page it records for. */
public class MagicPanelKey {
    public final String key;
    public RecordType recordType;

    public MagicPanelKey(String key) {
        this.key = key;
    }

    /** The panel's arguments. */
    public Bundle build() {
        Bundle arguments = new Bundle();
        arguments.putString("key", key);
        arguments.putSerializable("recordType", recordType);
        return arguments;
    }
}
