package app.kwai.gifshow.detail.reduce;

import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

/** Watches a card's touches and, on a long press, decides how the photo of the card (at its position) is reduced. */
public interface ReduceDetector extends View.OnTouchListener {
    void detect(View view, QPhoto photo, int position);
}
