package app.music.station;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.plugin.tag.model.TagInfo;

import java.util.List;

/**
 * A music tag's musician as its page shows it: the tag (its music and authors), the musician's
 * songs and how many songs the musician has.
 */
public class MusicStationModel {
    public final TagInfo info;
    public final List<Music> musicList;
    public final Integer musicCount;

    public MusicStationModel(TagInfo info, List<Music> musicList, Integer musicCount) {
        this.info = info;
        this.musicList = musicList;
        this.musicCount = musicCount;
    }
}
