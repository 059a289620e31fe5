package app.musicsheet.tag;

/** Where a music sheet was opened from: the music tag's music and the entry page. */
public class MusicTagInfo {
    public String tagMusicId;
    public EntrySource entrySource = new EntrySource("", 0);

    /** The page the sheet was opened from: its log name and the detail log's source. */
    public static class EntrySource {
        public final String pageName;
        public final int source;

        public EntrySource(String pageName, int source) {
            this.pageName = pageName;
            this.source = source;
        }

        public int toSourceParam() {
            return source;
        }
    }
}
