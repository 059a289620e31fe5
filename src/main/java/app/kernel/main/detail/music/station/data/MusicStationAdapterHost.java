package app.kernel.main.detail.music.station.data;

/** What a music sheet's pager shares with its panel: the sheet's slide data id, the song in view, whether the sheet changed. */
public class MusicStationAdapterHost {
    public String slidePlayId;
    public int currentPosition;
    public boolean sheetChanged;
}
