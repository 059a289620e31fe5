/*
 * Turns one url, a CDN list or an already decoded bitmap into what the drawee shows. Each url bind
 * collects the usable urls into requestedUrls, then builds a controller that asks the image
 * pipeline for the first available of them, reusing the old controller; bindImage instead drops
 * the controller and the urls. The placeholder and failure setters change the hierarchy and then
 * refresh the drawable.
 */
package com.yxcorp.gifshow.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's bindable image view: binds image urls (the first available of a CDN list) through the
 * image pipeline, keeping the requested urls, and shows its placeholder until an image is set.
 */
public class KwaiBindableImageView extends SimpleDraweeView {
    private final List<String> requestedUrls = new ArrayList<>();

    public KwaiBindableImageView(Context context) {
        super(context);
    }

    public KwaiBindableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiBindableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The urls of the last bind, in the order they are tried. */
    public List<String> getRequestedUrls() {
        // Returns the live list, so the next bind changes what a caller holds.
        return requestedUrls;
    }

    public void bindUrl(String url) {
        bindUrl(url, null);
    }

    public void bindUrl(String url, ControllerListener listener) {
        List<String> urls = new ArrayList<>();
        // A null url binds an empty list, so no image is requested.
        if (url != null) {
            urls.add(url);
        }
        bind(urls, listener);
    }

    public void bindUrls(CDNUrl[] urls) {
        bindUrls(urls, null);
    }

    public void bindUrls(CDNUrl[] urls, ControllerListener listener) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            for (CDNUrl url : urls) {
                // Null entries and entries with no url are skipped; e.g. [a, null, b] binds two
                // urls, a then b.
                if (url != null && url.getUrl() != null) {
                    list.add(url.getUrl());
                }
            }
        }
        bind(list, listener);
    }

    public void bindUrls(List<CDNUrl> urls) {
        // A null list becomes a null array, which binds nothing.
        bindUrls(urls == null ? null : urls.toArray(new CDNUrl[0]), null);
    }

    public void bindUrls(List<CDNUrl> urls, ControllerListener listener) {
        bindUrls(urls == null ? null : urls.toArray(new CDNUrl[0]), listener);
    }

    public void bindUrlArray(CDNUrl[] urls, ControllerListener listener) {
        bindUrls(urls, listener);
    }

    public void bindUrls(CDNUrl[] urls, int width, int height, ControllerListener listener) {
        bindUrls(urls, listener);
    }

    /** Shows a bitmap that is already decoded; the size hints are not needed for it. */
    public void bindImage(Bitmap bitmap, int width, int height) {
        requestedUrls.clear();
        // Dropping the controller keeps a pending pipeline load from replacing the bitmap set
        // next.
        setController(null);
        setImageBitmap(bitmap);
    }

    public void setPlaceHolderImage(int resourceId) {
        getHierarchy().setPlaceholderImage(resourceId);
        refreshDrawable();
    }

    public void setPlaceHolderImage(Drawable drawable) {
        getHierarchy().setPlaceholderImage(drawable);
        refreshDrawable();
    }

    public void setFailureImage(int resourceId) {
        getHierarchy().setFailureImage(resourceId);
        refreshDrawable();
    }

    private void bind(List<String> urls, ControllerListener listener) {
        requestedUrls.clear();
        requestedUrls.addAll(urls);
        // One request per url, tried in list order; an empty list gives no requests.
        ImageRequest[] requests = new ImageRequest[urls.size()];
        for (int i = 0; i < requests.length; i++) {
            requests[i] = ImageRequest.fromUri(Uri.parse(urls.get(i)));
        }
        getHierarchy().setFailure(false);
        // setOldController lets the builder reuse the current controller rather than make a new
        // one on each bind.
        setController(Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setFirstAvailableImageRequests(requests)
                .setControllerListener(listener)
                .build());
    }
}
