package app.main.feature.camera.effects.magic.safearea;

import android.graphics.Rect;
import android.view.View;

import app.main.core.camera.record.base.RecordFragmentContext;

/**
 * Works out the record page's magic safe area from its source once attached to the page's view.
 */
public class MagicSafeUIHelper {
    public final SafeAreaSource source;
    public RecordFragmentContext fragment;
    public View root;

    public MagicSafeUIHelper(SafeAreaSource source) {
        this.source = source;
    }

    public void attach(RecordFragmentContext fragment, View root) {
        this.fragment = fragment;
        this.root = root;
    }

    public MagicSafeInfo getMagicSafeInfo() {
        return new MagicSafeInfo(root == null ? new Rect() : source.getSafeArea(root));
    }

    public void release() {
        fragment = null;
        root = null;
    }
}
