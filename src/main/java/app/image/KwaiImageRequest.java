package app.image;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** An image request of the app: the address of one image to show. */
public class KwaiImageRequest extends ImageRequest {
    public KwaiImageRequest(Uri uri) {
        super(ImageRequestBuilder.newBuilderWithSource(uri));
    }
}
