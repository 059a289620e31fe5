package com.yxcorp.gifshow.camera.ktv.record.clip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.main.music.util.LyricsParser;
import app.model.Lyrics;

/**
 * The KTV page's clip screen: the song's lines, of which the singer taps the first and the last
 * to sing, marked as they are picked. Done hands back the part (start and length in milliseconds,
 * first and last line) when it lasts at least the shortest recording.
 */
public class KtvClipActivity extends GifshowActivity {
    public Lyrics lyrics;
    public int originLength;
    public int minDuration;
    public int startLine;
    public int endLine;
    /** The next tap picks the last line. */
    public boolean pickingEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ktv_clip_activity);
        Intent intent = getIntent();
        Music music = (Music) intent.getSerializableExtra("ktv_music");
        originLength = intent.getIntExtra("musicOriginLength", 0);
        minDuration = intent.getIntExtra("minDuration", 0);
        lyrics = music == null ? null : new LyricsParser().parse(music.mLyrics);
        if (lyrics == null) {
            lyrics = new Lyrics();
        }
        startLine = Math.max(0, Math.min(intent.getIntExtra("musicClippedStartLine", 0), lyrics.mLines.size() - 1));
        endLine = Math.max(startLine, Math.min(intent.getIntExtra("musicClippedEndLine", lyrics.mLines.size() - 1),
                lyrics.mLines.size() - 1));
        List<String> texts = new ArrayList<>();
        for (Lyrics.Line line : lyrics.mLines) {
            texts.add(line.mText);
        }
        ListView list = findViewById(R.id.ktv_clip_lines);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // the lines to sing, from the first picked to the last, stand out
                View view = super.getView(position, convertView, parent);
                view.setBackgroundColor(position >= startLine && position <= endLine ? 0xFFFF5000 : 0x00000000);
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> pickLine(position));
        findViewById(R.id.ktv_clip_done).setOnClickListener(v -> done());
        findViewById(R.id.ktv_clip_cancel).setOnClickListener(v -> finish());
        updateRange();
    }

    /** The first tap picks the first line, the next the last (a line before the first starts over). */
    public void pickLine(int line) {
        if (!pickingEnd || line < startLine) {
            startLine = line;
            endLine = line;
            pickingEnd = true;
        } else {
            endLine = line;
            pickingEnd = false;
        }
        updateRange();
    }

    public int getStart() {
        return lyrics.mLines.isEmpty() ? 0 : lyrics.mLines.get(startLine).mStart;
    }

    /** From the first line's start to the end of the last line (the next line's start, or the song's end). */
    public int getLength() {
        if (lyrics.mLines.isEmpty()) {
            return originLength;
        }
        int end = endLine + 1 < lyrics.mLines.size() ? lyrics.mLines.get(endLine + 1).mStart : originLength;
        return end - getStart();
    }

    public void updateRange() {
        ((ArrayAdapter<?>) ((ListView) findViewById(R.id.ktv_clip_lines)).getAdapter()).notifyDataSetChanged();
        ((TextView) findViewById(R.id.ktv_clip_range)).setText(getString(R.string.ktv_clip_range,
                getStart() / 1000, (getStart() + getLength()) / 1000));
        findViewById(R.id.ktv_clip_done).setEnabled(getLength() >= minDuration);
    }

    public void done() {
        if (getLength() < minDuration) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("musicClippedStart", getStart())
                .putExtra("musicClippedLength", getLength())
                .putExtra("musicClippedStartLine", startLine)
                .putExtra("musicClippedEndLine", endLine));
        finish();
    }
}
