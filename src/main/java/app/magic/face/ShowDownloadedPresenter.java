/*
 * On bind, puts the face's pictures into the cell's icon, preferring the face's list of image URLs
 * over its single image URL.
 */
package app.magic.face;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.page.LegacyPage;

/**
 * Shows a magic face's picture in its cell.
 */
public class ShowDownloadedPresenter extends LegacyPage<MagicEmoji.MagicFace> {
    @Override
    public void onBind() {
        KwaiImageView icon = findView(R.id.magic_face_icon);
        if (icon != null && model != null) {
            // An empty mImages array counts as absent and falls back to mImage; with neither set,
            // the icon is left as it was.
            if (model.mImages != null && model.mImages.length > 0) {
                icon.bindUrls(model.mImages);
            } else if (model.mImage != null) {
                icon.bindUrl(model.mImage);
            }
        }
    }
}
