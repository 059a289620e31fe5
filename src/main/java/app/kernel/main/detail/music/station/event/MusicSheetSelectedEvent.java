package app.kernel.main.detail.music.station.event;

/** Another music sheet was chosen: its id and name. */
public class MusicSheetSelectedEvent {
    public final String sheetId;
    public final String sheetName;

    public MusicSheetSelectedEvent(String sheetId, String sheetName) {
        this.sheetId = sheetId;
        this.sheetName = sheetName;
    }
}
