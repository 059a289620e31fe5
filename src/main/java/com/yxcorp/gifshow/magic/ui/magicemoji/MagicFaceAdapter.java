package com.yxcorp.gifshow.magic.ui.magicemoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.List;

import app.magic.face.ShowExclusiveKmojiPresenter;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.magic.face.MagicFacePresenter2;
import app.magic.panel.MagicPanelConfig;

/**
 * The magic faces of one panel (source): each face in a cell, the viewer's own kmoji in a kmoji
 * cell. The selected face's id is kept here, and the selected listener hears a newly selected
 * face, or none once the selection is cleared.
 */
public class MagicFaceAdapter extends RecyclerPageAdapter<MagicEmoji.MagicFace> {
    public static final int TYPE_FACE = 0;
    public static final int TYPE_KMOJI_SHOW = 1;

    public interface OnMagicFaceSelectedListener {
        void onSelected(View view, MagicEmoji.MagicFace face);
    }

    /** Told when a face that finished downloading is to be applied, being the one last selected. */
    public interface OnMagicFaceDownloadedListener {
        void onMagicFaceSelected(Context context, MagicEmoji.MagicFace face);
    }

    /** Keeps the faces of a multi face that the panel offers. */
    public interface FaceListFilter {
        List<MagicEmoji.MagicFace> filter(List<MagicEmoji.MagicFace> faces);
    }

    /** The panel the faces are shown in. */
    public final String source;
    public OnMagicFaceSelectedListener selectedListener;
    public String selectedId;
    public OnMagicFaceDownloadedListener onMagicFaceSelectedListener;
    public FaceListFilter listFilter;
    /** The page the faces are applied on. */
    public MagicPanelConfig.DownloadState state = MagicPanelConfig.DownloadState.CAMERA;
    /** The panel's tab the faces are of, -1 without tabs. */
    public int tabPosition = -1;

    public MagicFaceAdapter(String source) {
        this.source = source;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public String getSelectedFaceId() {
        return selectedId;
    }

    public int getMagicEmojiIndex() {
        return tabPosition;
    }

    public int getIndex() {
        return tabPosition;
    }

    public void clearSelection() {
        selectedId = null;
        notifyDataSetChanged();
        // the face unselected goes off the page too
        if (selectedListener != null) {
            selectedListener.onSelected(null, null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        MagicEmoji.MagicFace face = getItem(position);
        return face != null && face.mResourceType == MagicEmoji.MagicFace.RESOURCE_KMOJI_SHOW ? TYPE_KMOJI_SHOW : TYPE_FACE;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.magic_face_item, parent, false);
        return new PresenterViewHolder(view, viewType == TYPE_KMOJI_SHOW ? new ShowExclusiveKmojiPresenter(this) : new MagicFacePresenter2(this));
    }
}
