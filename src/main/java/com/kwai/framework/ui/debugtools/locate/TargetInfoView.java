package com.kwai.framework.ui.debugtools.locate;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * A debug tool that tells what a located view is: its recorded info by view id.
 */
public class TargetInfoView extends TextView {
    private final SparseArray<String> infos = new SparseArray<>();

    public TargetInfoView(Context context) {
        super(context);
    }

    public void putInfo(int id, String info) {
        infos.put(id, info);
    }

    public String getInfo(int id) {
        return infos.get(id);
    }

    public String formatInfo(String info) {
        return info == null ? "no info" : info;
    }
}
