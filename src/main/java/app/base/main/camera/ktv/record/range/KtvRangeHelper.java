package app.base.main.camera.ktv.record.range;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;

/**
 * Which part of a song the KTV page sings.
 */
public final class KtvRangeHelper {
    private KtvRangeHelper() {
    }

    /** The part sung: the whole song, its hot part, the whole song in a chorus, or a part chosen freely. */
    public enum SelectionMode {
        FULL(true, R.drawable.ktv_mode_full_icon, R.string.ktv_mode_full),
        HOT(false, R.drawable.ktv_mode_hot_icon, R.string.ktv_mode_hot),
        CHORUS(true, R.drawable.ktv_mode_chorus_icon, R.string.ktv_mode_chorus),
        FREE(false, R.drawable.ktv_mode_free_icon, R.string.ktv_mode_free);

        /** The mode sings the whole song, so its lyrics are not clipped. */
        public final boolean mUseFullRange;
        @DrawableRes
        public final int mSelectorResV2;
        @StringRes
        public final int mText;

        SelectionMode(boolean useFullRange, int selectorRes, int text) {
            mUseFullRange = useFullRange;
            mSelectorResV2 = selectorRes;
            mText = text;
        }
    }

    /**
     * A part of the song can be chosen freely when the song marks its singable part and that part
     * lasts at least the shortest recording.
     */
    public static boolean supportsFreeClip(Music music, int minDuration) {
        return music != null && music.mKtvEndTime > music.mKtvBeginTime
                && music.mKtvEndTime - music.mKtvBeginTime >= minDuration;
    }
}
