package app.tag.entity;

import app.music.model.MusicianAuthorInfo;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.music.Music;

import java.io.Serializable;
import java.util.List;

/**
 * A verified musician behind a music tag: its authors and songs.
 */
public class VerifiedMusician implements Serializable {
    @SerializedName("authorInfos")
    public List<MusicianAuthorInfo> mAuthorInfos;
    @SerializedName("musicList")
    public List<Music> mMusicList;
    @SerializedName("musicCount")
    public int mMusicCount;
}
