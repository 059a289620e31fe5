package com.yxcorp.gifshow.camera.ktv.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yxcorp.gifshow.camera.record.widget.KtvLineView;
import com.yxcorp.gifshow.widget.FlattenLyricView;

import java.util.ArrayList;
import java.util.List;

import app.model.Lyrics;
import kwai.ktv.frame.KtvRecordContext;

/**
 * The KTV page's lyrics: the lines of the part of the song that is sung, each styled by the
 * line decor as it is shown, the playing line active.
 */
public class KtvLyricView extends FlattenLyricView {

    /** Colours a line for the recording (solo, chorus, sung or not). */
    public interface LineDecor {
        void styleLine(KtvLineView lineView, Lyrics.KtvLineData line);
    }

    public LineDecor lineDecor;
    public KtvRecordContext ktvCtx;

    public KtvLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineDecor(LineDecor decor) {
        lineDecor = decor;
    }

    public void setKtvCtx(KtvRecordContext ctx) {
        ktvCtx = ctx;
    }

    /** Shows the lines that start within the clip (all of them when the clip has no length). */
    public void setLyrics(Lyrics lyrics, KtvRecordContext.Clip clip) {
        List<Lyrics.KtvLineData> shown = new ArrayList<>();
        if (lyrics != null && lyrics.mLines != null) {
            for (Lyrics.Line line : lyrics.mLines) {
                if (clip == null || clip.duration <= 0
                        || line.mStart >= clip.start && line.mStart < clip.start + clip.duration) {
                    shown.add(toKtvLine(line));
                }
            }
        }
        setLines(shown);
    }

    public static Lyrics.KtvLineData toKtvLine(Lyrics.Line line) {
        if (line instanceof Lyrics.KtvLineData) {
            return (Lyrics.KtvLineData) line;
        }
        Lyrics.KtvLineData data = new Lyrics.KtvLineData();
        data.mStart = line.mStart;
        data.mDuration = line.mDuration;
        data.mText = line.mText;
        return data;
    }

    @Override
    public View createLineView(Lyrics.Line line) {
        KtvLineView view = new KtvLineView(getContext());
        view.setText(line.mText);
        if (lineDecor != null) {
            lineDecor.styleLine(view, (Lyrics.KtvLineData) line);
        }
        view.setTextColor(view.textColor);
        return view;
    }

    @Override
    public void onActiveLineChanged(int oldLine, int newLine) {
        if (oldLine >= 0 && oldLine < getChildCount()) {
            ((KtvLineView) getChildAt(oldLine)).setActive(false);
        }
        if (newLine >= 0 && newLine < getChildCount()) {
            ((KtvLineView) getChildAt(newLine)).setActive(true);
        }
    }
}
