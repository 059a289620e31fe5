package com.yxcorp.gifshow.camera.record.sidebar;

import android.view.View;

/**
 * The record page's side bar: the view its buttons sit in.
 */
public class SideBarViewBinder {
    public View contentView;

    public SideBarViewBinder(View contentView) {
        this.contentView = contentView;
    }
}
