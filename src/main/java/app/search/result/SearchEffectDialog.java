/*
 * Builds a dialog whose only content is one image view loading the resource's URL; the constructor
 * keeps both the resource and the page, but only the resource and the activity build the view.
 */
package app.search.result;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.yxcorp.gifshow.image.KwaiImageView;

import app.search.model.SearchExtParams;

/** A dialog a search's results bring: the resource's picture over the page, closed by a tap. */
public class SearchEffectDialog extends Dialog {
    public final SearchExtParams.SearchExtResource resource;
    public final SearchResultFragment page;

    public SearchEffectDialog(Activity activity, SearchExtParams.SearchExtResource resource, SearchResultFragment page) {
        super(activity);
        this.resource = resource;
        this.page = page;
        KwaiImageView picture = new KwaiImageView(activity);
        // FIT_CENTER keeps the whole picture visible at its aspect ratio.
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.bindUrl(resource.mResource);
        picture.setOnClickListener(v -> dismiss());
        setContentView(picture);
    }
}
