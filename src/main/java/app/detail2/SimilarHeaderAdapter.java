package app.detail2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import app.common.core.recycler.adapter.PagePresenter;

/** The similar photos' header: the page's photo, its author and caption, light on the dark style. */
public class SimilarHeaderAdapter implements PagePresenter.ViewAdapter {
    public final SimilarPhotoFragment fragment;
    public final boolean darkMode;

    public SimilarHeaderAdapter(SimilarPhotoFragment fragment, boolean darkMode) {
        this.fragment = fragment;
        this.darkMode = darkMode;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_similar_photos_header, parent, false);
        QPhoto photo = fragment.getPhoto();
        TextView name = view.findViewById(R.id.similar_photo_author_name);
        TextView caption = view.findViewById(R.id.similar_photo_header_caption);
        name.setText(photo.getUser() == null ? "" : photo.getUser().getName());
        caption.setText(photo.getCaption() == null ? "" : photo.getCaption());
        int color = darkMode ? Color.WHITE : Color.BLACK;
        name.setTextColor(color);
        caption.setTextColor(color);
        return view;
    }
}
