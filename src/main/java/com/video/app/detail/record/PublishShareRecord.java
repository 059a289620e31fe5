package com.video.app.detail.record;

import java.util.ArrayList;
import java.util.List;

/** The photos whose publish share guide has shown (one app-wide record, from SingletonRegistry). */
public class PublishShareRecord {
    public final List<String> shownPhotoIds = new ArrayList<>();
}
