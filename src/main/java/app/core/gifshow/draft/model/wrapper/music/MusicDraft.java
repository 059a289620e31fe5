package app.core.gifshow.draft.model.wrapper.music;

import com.kuaishou.android.model.music.Music;

import app.core.gifshow.draft.model.wrapper.DraftWrapper;

import java.io.File;

/** A draft's music, as an editable part: the music chosen and the kind of source it came from. */
public class MusicDraft extends DraftWrapper {
    public Music music;
    public int type;

    public MusicDraft(String draftId, File dir) {
        super(draftId, null, dir, com.kuaishou.edit.draft.Music.newBuilder());
    }
}
