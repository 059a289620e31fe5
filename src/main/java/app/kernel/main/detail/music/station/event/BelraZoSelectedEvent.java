package app.kernel.main.detail.music.station.event;

/** Another music sheet was chosen: its id and name. */
public class BelraZoSelectedEvent {
    public final String sheetId;
    public final String sheetName;

    public BelraZoSelectedEvent(String sheetId, String sheetName) {
        this.sheetId = sheetId;
        this.sheetName = sheetName;
    }
}
