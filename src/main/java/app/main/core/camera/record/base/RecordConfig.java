package app.main.core.camera.record.base;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * What the record page records with: the magic face applied now, and the magic panel's tab.
 */
public class RecordConfig {
    public MagicEmoji.MagicFace currentEffect;
    public int selectedIndex;
}
