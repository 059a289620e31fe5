package com.yxcorp.gifshow.magic.ui.magicemoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.magic.face.ShowExclusiveKmojiPresenter;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/**
 * The magic faces of one panel (source): each face in a cell, the viewer's own kmoji in a kmoji
 * cell. The selected face's id is kept here, and the selected listener hears a newly selected
 * face.
 */
public class MagicFaceAdapter extends RecyclerPageAdapter<MagicEmoji.MagicFace> {
    public static final int TYPE_FACE = 0;
    public static final int TYPE_KMOJI_SHOW = 1;

    public interface OnMagicFaceSelectedListener {
        void onSelected(View view, MagicEmoji.MagicFace face);
    }

    /** The panel the faces are shown in. */
    public final String source;
    public OnMagicFaceSelectedListener selectedListener;
    public String selectedId;

    public MagicFaceAdapter(String source) {
        this.source = source;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void clearSelection() {
        selectedId = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MagicEmoji.MagicFace face = getItem(position);
        return face != null && face.mResourceType == MagicEmoji.MagicFace.RESOURCE_KMOJI_SHOW ? TYPE_KMOJI_SHOW : TYPE_FACE;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.magic_face_item, parent, false);
        return new PresenterViewHolder(view, viewType == TYPE_KMOJI_SHOW ? new ShowExclusiveKmojiPresenter(this) : new PresenterManager());
    }
}
