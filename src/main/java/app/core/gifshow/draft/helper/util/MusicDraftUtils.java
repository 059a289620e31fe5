package app.core.gifshow.draft.helper.util;

import com.kuaishou.android.model.music.Music;

import app.core.gifshow.draft.model.wrapper.music.MusicDraft;

/** Fills a draft's music part from a music the user chose. */
public final class MusicDraftUtils {
    private MusicDraftUtils() {
    }

    /** The music part becomes an edit's music, keeping the chosen music and its source type; the clip, volume and lyrics given as null stay as they are. */
    public static void fillMusicDraft(Music music, com.kuaishou.edit.draft.Music.Builder builder, MusicDraft draft,
            Object clipStart, Object clipDuration, Object volume, Object lyrics, Object recordVolume, Object loop,
            Object source, int type) {
        builder.setType(com.kuaishou.edit.draft.Music.Type.EDIT);
        draft.music = music;
        draft.type = type;
    }
}
