/*
 * Loads a photo by its "photoId" extra, then shows its pictures in ImagePreviewPresenter, starting
 * at the "index" extra. start() packs an article's image urls into the intent. show() picks the
 * pictures and binds them together with the photo, a clamped start position and a fresh subject. A
 * failed load closes the screen.
 */
package com.yxcorp.gifshow.detail.article.imagepreview;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.ArrayList;
import java.util.List;

import app.detail.imagepreview.ImagePreviewPresenter;
import app.inject.TaggedObject;
import app.model.ImagePreviewModel;
import app.network.ResponseMapper;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * A photo's pictures full screen, one a page (its atlas, or its cover; an article's pictures, its
 * "urls" extra), from the one its "index" extra names; the photo is its "photoId" extra's.
 */
public class ImagePreviewActivity extends GifshowActivity {
    public final ImagePreviewPresenter presenter = new ImagePreviewPresenter();
    /**
     * onCreate always sets this, so onDestroy disposes it without a null check.
     */
    private Disposable load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);
        // The index is read here and captured by the load's callback.
        int index = getIntent().getIntExtra("index", 0);
        load = ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class)
                .photoInfo(getIntent().getStringExtra("photoId")))
                .subscribe(response -> show(response.mPhoto, index), error -> finish());
    }

    /** Previews the pictures (an article's), from the one at index, on the photo's page. */
    public static void start(List<app.image.PreviewImageInfo> images, int index, GifshowActivity activity, QPhoto photo) {
        ArrayList<String> urls = new ArrayList<>();
        for (app.image.PreviewImageInfo image : images) {
            urls.add(image.url);
        }
        activity.startActivity(new android.content.Intent(activity, ImagePreviewActivity.class)
                .putExtra("photoId", photo.getPhotoId()).putExtra("index", index).putStringArrayListExtra("urls", urls));
    }

    private void show(QPhoto photo, int index) {
        List<ImagePreviewModel> models = new ArrayList<>();
        List<String> urls = getIntent().getStringArrayListExtra("urls");
        // Pictures come from the "urls" extra first, then from the photo's atlas; otherwise only
        // the first cover url is used, because the break stops the loop after one.
        if (urls != null) {
            for (String picture : urls) {
                models.add(new ImagePreviewModel(picture));
            }
        } else if (photo.getAtlasList() != null) {
            for (String picture : photo.getAtlasList()) {
                models.add(new ImagePreviewModel(picture));
            }
        } else {
            for (CDNUrl cover : photo.getCoverThumbnailUrls()) {
                models.add(new ImagePreviewModel(cover.getUrl()));
                break;
            }
        }
        presenter.create(findViewById(R.id.image_preview_root));
        // The start position is clamped into the list: with 3 pictures an index of 7 becomes 2,
        // and with none min gives -1, which max lifts to 0.
        presenter.bind(new TaggedObject("IMAGE_PREVIEW_MODELS_FRAGMENT", models),
                new TaggedObject("IMAGE_PREVIEW_PHOTO", photo),
                new TaggedObject("IMAGE_PREVIEW_CURRENT_POSITION", Math.max(0, Math.min(index, models.size() - 1))),
                new TaggedObject("IMAGE_PREVIEW_PUBLISH_SUBJECT", PublishSubject.<Integer>create()));
    }

    @Override
    protected void onDestroy() {
        load.dispose();
        // The presenter is created only after a successful load, so it is destroyed only in that
        // case.
        if (presenter.isCreated()) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
