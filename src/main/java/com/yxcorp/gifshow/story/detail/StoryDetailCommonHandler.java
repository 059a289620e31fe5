package com.yxcorp.gifshow.story.detail;

/** What a story page's presenters share: a download runs, taps are locked (while sliding). */
public class StoryDetailCommonHandler {
    public boolean mDownloading;
    public boolean mClickLocked;
}
