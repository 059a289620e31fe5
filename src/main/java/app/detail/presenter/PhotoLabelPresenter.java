/*
 * Builds one line of tags from the photo on each bind and hides the label view when no tag has a
 * name; the "injector" tag lookup supplies the field injector for the photo.
 */
package app.detail.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import com.kuaishou.android.model.mix.TagItem;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a photo's tags under its caption, each as #name; a photo without tags hides them.
 */
public class PhotoLabelPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public TextView labelView;

    @Override
    public void doBindView(View view) {
        labelView = view.findViewById(R.id.photo_label);
    }

    @Override
    public void onBind() {
        if (labelView == null) {
            return;
        }
        StringBuilder labels = new StringBuilder();
        List<TagItem> tags = photo.getTags();
        if (tags != null) {
            for (TagItem tag : tags) {
                // Null tags, null names and empty names are skipped, so they add neither a # nor a
                // space.
                if (tag != null && tag.mName != null && !tag.mName.isEmpty()) {
                    // Only the first kept name gets a bare "#"; e.g. tags "cat", "", "dog" give
                    // "#cat #dog".
                    labels.append(labels.length() == 0 ? "#" : " #").append(tag.mName);
                }
            }
        }
        labelView.setText(labels);
        // Text is set even when empty, so a reused view loses its old tags before being hidden.
        labelView.setVisibility(labels.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PhotoLabelPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
