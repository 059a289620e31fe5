/*
 * Keeps a lyric view in step with the recording session held in the inherited panel context.
 * onMusicBound registers the presenter as a mode listener, as the view's line decorator and as its
 * context holder, and then sizes the container through updateLayout; onUnbind removes the listener
 * again. refreshLyric reloads the lyrics into the view when the panel is ready, when lyrics
 * change, when a LyricLoadEvent arrives on the main thread and after every layout change. State
 * and line changes scroll the view to the panel's play position, and styleLine colours each line
 * by its chorus role.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.AnyThread;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvLyricPreviewPresenter.LyricLoadEvent;
import com.yxcorp.gifshow.camera.ktv.record.widget.KtvLyricView;
import com.yxcorp.gifshow.camera.record.widget.KtvLineView;
import com.yxcorp.gifshow.widget.FlattenLyricView;

import app.post.ResourceHelper;
import app.business.KtvMusicUtil;
import app.core.main.camera.ktv.KtvMode;
import app.model.Lyrics;
import app.utility.ScreenUtils;
import app.common.core.prefs.store.PreferenceHolder;
import mvps.Injector;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import kwai.ktv.frame.KtvRecordHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KtvLyricPresenter2 extends BaseKtvPresenter implements KtvRecordContext.KtvModeListener, KtvLyricView.LineDecor, Injector {

    /**
     * Last line index passed to onModeChanged. It starts at 0, so a first call with 0 counts as no
     * change and does not scroll.
     */
    public int currentLine;
    public KtvLyricView lyricView;
    public ViewGroup lyricContainer;

    @Override
    @AnyThread
    public void onProgress(int currentProgress) {
        // Only forwards the value to KtvRecordHelper with this presenter. The @AnyThread
        // annotation allows calls off the main thread, and nothing in this method touches a view.
        KtvRecordHelper.onProgress(this, currentProgress);
    }

    /**
     * The lyric view calls this for each line, because onMusicBound sets this presenter as its
     * LineDecor. Two palettes are used: solo recording and unsung chorus lines share the default
     * one, and chorus lines with mChorusSung set get the second one.
     */
    public void styleLine(KtvLineView lineView, Lyrics.KtvLineData lyricLine) {
        if (!this.panel.isChorus()) {
            lineView.setNormalLineColor(-2130706433);  // Semi-transparent white
            lineView.setActiveLineBaseColor(-1);      // White
            lineView.setActiveLineHighlightWordColor(KtvLineView.DEFAULT_HIGHLIGHT_WORD_COLOR);
        } else if (lyricLine.mChorusSung) {
            if (this.panel.ktvMode == KtvMode.SONG) {
                lineView.setNormalLineColor(-2138535800);  // Semi-transparent gray
                lineView.setActiveLineBaseColor(-7829368); // Gray
                lineView.setActiveLineHighlightWordColor(-10658467); // Dark gray
            } else {
                lineView.setNormalLineColor(-2138535800);
                lineView.setActiveLineBaseColor(-7829368);
                lineView.setActiveLineHighlightWordColor(-10658467);
            }
        } else {
            lineView.setNormalLineColor(-2130706433);  // Semi-transparent white
            lineView.setActiveLineBaseColor(-1);      // White
            lineView.setActiveLineHighlightWordColor(KtvLineView.DEFAULT_HIGHLIGHT_WORD_COLOR);
        }
        
        // Set shadow
        float shadowRadius = ResourceHelper.dip2px(1.5f);
        int shadowColor;
        // The first shadow colour applies only when the user has joined the chorus and this line
        // is marked sung. Every other line gets the second colour, including sung lines when the
        // user has not joined.
        if (this.panel.isChorusJoined() && lyricLine.mChorusSung) {
            shadowColor = 1711276032;
        } else {
            shadowColor = 637534208;
        }
        
        lineView.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
        // Re-applies the view's own textColor field and invalidates the view, so the new colours
        // and shadow are drawn.
        lineView.setTextColor(lineView.textColor);
        lineView.invalidate();
    }

    @Override
    public void onMusicBound(Music music, KtvRecordContext ktvRecordContext) {
        // This registration is undone in onUnbind. The decorator and context are set before
        // updateLayout, which ends by calling refreshLyric.
        this.panel.modeListeners.add(this);
        this.lyricView.setLineDecor(this);
        this.lyricView.setKtvCtx(this.panel);
        
        updateLayout();
    }

    @Override
    public void onStateChanged(RecordState oldState, RecordState newState) {
        // Reads panel.state rather than newState. Ordinal 0 rewinds the view to the clip start,
        // resets it and hides it without animation; every other state shows it with animation.
        if (this.panel.state.ordinal() == 0) {
            this.lyricView.scrollToTime(this.panel.clip.start, true, true);
            this.lyricView.reset();
            ScreenUtils.setVisibility(lyricView, View.GONE, false);
        } else {
            ScreenUtils.setVisibility(lyricView, View.VISIBLE, true);
        }
    }

    @Override
    public void onModeChanged(int endingLine) {
        // Repeated reports of the same line are dropped, so the view scrolls only when the line
        // changes.
        if (endingLine == this.currentLine) {
            return;
        }
        
        this.currentLine = endingLine;
        
        // A matching stop position takes precedence over the recording state. The stop and PAUSE
        // cases pass true as the last scroll flag and RECORDING passes false. In any other state
        // the new line is stored but the view stays where it is.
        if (this.panel.hasStopPosition && endingLine == this.panel.stopPosition) {
            this.lyricView.scrollToTime(this.panel.playPosition, true, true);
        } else if (this.panel.state == RecordState.RECORDING) {
            this.lyricView.scrollToTime(this.panel.playPosition, true, false);
        } else if (this.panel.state == RecordState.PAUSE) {
            this.lyricView.scrollToTime(this.panel.playPosition, true, true);
        }
    }

    @Override
    public void doBindView(View rootView) {
        this.lyricContainer = (ViewGroup) rootView.findViewById(R.id.ktv_lyric_container);
        this.lyricView = (KtvLyricView) rootView.findViewById(R.id.lyric_view);
    }

    @Override
    public void onUnbind() {
        this.panel.modeListeners.remove(this);
    }

    @Override
    public void onPanelOpened() {
        updateLayout();
    }

    @Override
    public void onReady() {
        refreshLyric();
    }

    @Override
    public void onLyricUpdated() {
        refreshLyric();
    }
    
    /**
     * Pushes the panel's current lyrics and lyricsConfig into the view. It is called from onReady,
     * onLyricUpdated, onLyricLoaded and the end of updateLayout.
     */
    public final void refreshLyric() {
        this.lyricView.setLyrics(this.panel.lyrics, this.panel.lyricsConfig);
    }

    public final void updateLayout() {
        // The casts assume the container sits in a RelativeLayout and the lyric view is a
        // FlattenLyricView with margin layout params. Otherwise a ClassCastException is thrown.
        RelativeLayout.LayoutParams containerParams = 
            (RelativeLayout.LayoutParams) this.lyricContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams lyricViewParams = 
            (ViewGroup.MarginLayoutParams) ((View) this.lyricView).getLayoutParams();
        
        // Determine top margin based on various conditions
        int topMarginDp;
        KtvRecordContext ctx = this.panel;
        
        // The top margin in dp comes from a two-level choice: tall or normal layout first, then
        // solo, compact-layout preference, SONG chorus or other chorus. Example: tall layout,
        // chorus, preference off and SONG mode give 230 dp.
        if (KtvMusicUtil.useTallLayout()) {
            if (!ctx.isChorus()) {
                topMarginDp = 245;
            } else if (PreferenceHolder.isCompactLyricLayout()) {
                topMarginDp = 155;
            } else if (ctx.ktvMode == KtvMode.SONG) {
                topMarginDp = 230;
            } else {
                topMarginDp = 157;
            }
        } else {
            if (!ctx.isChorus()) {
                topMarginDp = 170;
            } else if (PreferenceHolder.isCompactLyricLayout()) {
                topMarginDp = 90;
            } else if (ctx.ktvMode == KtvMode.SONG) {
                topMarginDp = 202;
            } else {
                topMarginDp = 80;
            }
        }

        containerParams.topMargin = ResourceHelper.dip2px(topMarginDp);
        
        // Set height based on context
        KtvRecordContext ctx2 = this.panel;
        int heightDp;
        // Height reads the context's own compactLyrics flag, which is separate from the preference
        // checked above. Example: not compact, solo and a non-SONG mode give 165 dp.
        if (ctx2.compactLyrics) {
            heightDp = 150;
        } else if (ctx2.isChorus()) {
            heightDp = (ctx2.ktvMode == KtvMode.SONG) ? 210 : 150;
        } else {
            heightDp = (ctx2.ktvMode == KtvMode.SONG) ? 220 : 165;
        }
        
        containerParams.height = ResourceHelper.dip2px(heightDp);
        
        // Set lyric view-specific layout parameters
        if (this.panel.ktvMode == KtvMode.SONG) {
            ((FlattenLyricView) this.lyricView).setLrcPadding(ResourceHelper.dip2px(11.5f));
            // SONG mode uses 11.5 dp lyric padding and an 8 dp top margin; every other mode uses 8
            // dp and 20 dp.
            lyricViewParams.topMargin = ResourceHelper.dip2px(8.0f);
        } else {
            ((FlattenLyricView) this.lyricView).setLrcPadding(ResourceHelper.dip2px(8.0f));
            lyricViewParams.topMargin = ResourceHelper.dip2px(20.0f);
        }
        
        // Ends with a lyric reload, so every layout update also refreshes the lines shown in the
        // view.
        refreshLyric();
    }

    /**
     * EventBus delivers this on the main thread, so the view can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLyricLoaded(LyricLoadEvent event) {
        refreshLyric();
    }
}
