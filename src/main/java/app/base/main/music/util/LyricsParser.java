package app.base.main.music.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.Lyrics;

/**
 * Reads LRC lyrics: each "[mm:ss.xx]text" tag starts a line at its time (a line may carry several
 * tags); tags that are not times ([ti:...]) are skipped. Lines come out in time order, each lasting
 * until the next starts.
 */
public class LyricsParser {
    static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    public Lyrics parse(String text) {
        if (text == null) {
            return null;
        }
        Lyrics lyrics = new Lyrics();
        List<Lyrics.Line> lines = new ArrayList<>();
        for (String row : text.split("\\r?\\n")) {
            Matcher matcher = TIME.matcher(row);
            List<Integer> starts = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                int millis = (int) Math.round(Integer.parseInt(fraction) * Math.pow(10, 3 - fraction.length()));
                starts.add(Integer.parseInt(matcher.group(1)) * 60000 + Integer.parseInt(matcher.group(2)) * 1000 + millis);
                end = matcher.end();
            }
            for (int start : starts) {
                Lyrics.Line line = new Lyrics.Line();
                line.mStart = start;
                line.mText = row.substring(end).trim();
                lines.add(line);
            }
        }
        lines.sort((a, b) -> Integer.compare(a.mStart, b.mStart));
        for (int i = 0; i + 1 < lines.size(); i++) {
            lines.get(i).mDuration = lines.get(i + 1).mStart - lines.get(i).mStart;
        }
        lyrics.mLines = lines;
        return lyrics;
    }
}
