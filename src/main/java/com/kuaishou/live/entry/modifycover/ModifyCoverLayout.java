/*
 * Finds the cover box's views once inflation finishes, and passes a tap on the album button to the
 * listener the host sets. The host pushes the cover file and the title text in. The shown cover
 * file is kept in liveCover for callers to read back.
 */
package com.kuaishou.live.entry.modifycover;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kuaishou.live.entry.statistics.LiveEntryLogger;
import com.smile.gifmaker.R;

import java.io.File;

/**
 * The live entry's cover and title box: the cover picture (a tap changes it), its label once a
 * new one is taken, the album button and the title typed.
 */
public class ModifyCoverLayout extends LinearLayout {
    public interface Listener {
        void onAlbumClicked();
    }

    public ImageView coverView;
    public TextView coverLabelView;
    public TextView albumView;
    public EditText titleView;
    public LiveEntryLogger logger;
    public Listener listener;
    public File liveCover;

    public ModifyCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The views exist only after inflation, so they are looked up here. Calling setLiveCover,
     * setCaption or setTitleTextViewHint before this would hit null views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverView = findViewById(R.id.live_entry_cover_image);
        coverLabelView = findViewById(R.id.live_entry_cover_label);
        albumView = findViewById(R.id.live_entry_cover_album);
        titleView = findViewById(R.id.live_entry_title);
        albumView.setOnClickListener(v -> {
            // A tap before setListener is called does nothing.
            if (listener != null) {
                listener.onAlbumClicked();
            }
        });
    }

    public void setLogger(LiveEntryLogger logger) {
        this.logger = logger;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the cover file's picture; null shows the placeholder. */
    public void setLiveCover(File cover) {
        // Stored even when null, so liveCover always matches what is shown.
        liveCover = cover;
        if (cover == null) {
            coverView.setImageResource(R.drawable.live_entry_cover_placeholder);
        } else {
            // Decodes the whole file on the calling thread. If decoding fails, decodeFile returns
            // null and the image is cleared.
            coverView.setImageBitmap(BitmapFactory.decodeFile(cover.getPath()));
        }
    }

    public void setCaption(String caption) {
        titleView.setText(caption);
    }

    public void setTitleTextViewHint(String hint) {
        titleView.setHint(hint);
    }
}
