package com.yxcorp.gifshow.camera.record.video.viewbinder.bottom;

import android.view.View;

import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * The record page's bottom bar: the entrance views its controllers use.
 */
public abstract class AbsRecordBottomBarViewBinder {
    public KwaiImageView kuaiShanEntryView;
    public android.view.View prettifyButton;
    public View coverViewEntry;
    public KwaiImageView coverImageEntry;
    public View coverContainerEntry;
}
