package app.edit.beauty;

import app.beauty.BeautifyConfig;

/** Posted when the anchor chooses a beauty in the beauty panel (null: none). */
public class BeautifyChangedEvent {
    public final BeautifyConfig beautifyConfig;

    public BeautifyChangedEvent(BeautifyConfig beautifyConfig) {
        this.beautifyConfig = beautifyConfig;
    }
}
