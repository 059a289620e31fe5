package app.live.more;

import com.smile.gifmaker.R;

/** The items of the room's "more" panel, each with its label. */
public enum MoreItemType {
    FLOATING_WINDOW(R.string.live_more_floating_window),
    VOICE_PARTY_THEATER(R.string.live_more_voice_party_theater);

    public final int labelRes;

    MoreItemType(int labelRes) {
        this.labelRes = labelRes;
    }
}
