package app.edit.draft.core;

import app.base.main.edit.draft.music.access.MusicAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One part of an edit draft (its workspace, shoot, cover, ...): the part's message, the music the
 * part uses, and the draft it belongs to by id, whose files are kept together.
 */
public class DraftHolder<T> implements MusicAccessor {
    public final String draftId;
    public T message;
    public final List<Object> musicList = new ArrayList<>();

    public DraftHolder(String draftId, T message) {
        this.draftId = draftId == null ? UUID.randomUUID().toString() : draftId;
        this.message = message;
    }

    public T getMessage() {
        return message;
    }

    public T getModel() {
        return message;
    }

    /** The part has no message yet. */
    public boolean isEmpty() {
        return message == null;
    }

    public List<Object> getMusicList() {
        return musicList;
    }
}
