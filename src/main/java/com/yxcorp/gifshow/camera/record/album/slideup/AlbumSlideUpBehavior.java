package com.yxcorp.gifshow.camera.record.album.slideup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior;

import app.album.slideup.AlbumSlideUpController;

/**
 * The album's sheet on the record page, run by its slide-up controller.
 */
public class AlbumSlideUpBehavior extends BottomSheetBehavior<View> {
    public AlbumSlideUpController slideUpController;

    public AlbumSlideUpBehavior() {
    }

    public AlbumSlideUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
