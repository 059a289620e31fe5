package com.yxcorp.gifshow.camera.record.base;

import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * The record page's state, gathered from its controllers: what is on, open, moving or blocked.
 */
public class CurrentStatus {
    public boolean recording;
    public boolean started;
    public boolean finished;
    public boolean countDowning;
    public boolean countDownEnabled;
    public int frameMode;
    public int rotation;
    public float albumSlideOffset;
    public boolean timeModeTabMoving;
    public boolean modeTabSliding;
    public boolean intelligentIdentifyOn;
    public MagicEmoji.MagicFace magicFace;
    public boolean magicPanelShowing;
    public FilterConfig filterConfig;
    public boolean useDefaultFilter;
    public boolean filterSwitchBlocked;
    /** The filter's name is not shown as it changes, or hidden. */
    public boolean filterTextDisabled;
    public boolean filterTextHidden;
    public boolean prettifyPanelShowing;
    public boolean prettifyBlocked;
    public boolean bubbleBlocked;
}
