/*
 * Builds one ShareModel.PicCallback for each share target from values fixed at construction. Only
 * the link can differ by target, and it does so through the optional urlProvider.
 */
package app.share;

import java.io.File;
import java.util.List;

import app.share.response.ShareInfoResponse;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;

/**
 * Makes what a channel receives when a web page is shared: its link (as the url provider gives
 * it for the target, when there is one), title, description and icon or picture file.
 */
public class PageShareFactory implements Function1<ShareTarget, ShareModel.PicCallback> {
    public final Observable<ShareInfoResponse> shareInfoObservable;
    public final File file;
    public final String title;
    public final String desc;
    public final String iconUrl;
    public final String url;
    public final String name;
    public final List<String> channels;
    public final Function1<? super ShareTarget, String> urlProvider;

    public PageShareFactory(Observable<ShareInfoResponse> shareInfoObservable, File file, String title, String desc,
            String iconUrl, String url, String name, List<String> channels,
            Function1<? super ShareTarget, String> urlProvider) {
        this.shareInfoObservable = shareInfoObservable;
        this.file = file;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.url = url;
        this.name = name;
        this.channels = channels;
        this.urlProvider = urlProvider;
    }

    @Override
    public ShareModel.PicCallback invoke(ShareTarget target) {
        // Each call builds a new object, so no two targets share one callback.
        ShareModel.PicCallback object = new ShareModel.PicCallback();
        // A null urlProvider, or one that returns null for this target, falls back to the fixed
        // url. For example, if the provider gives null for one channel, that channel gets url.
        String provided = urlProvider != null ? urlProvider.invoke(target) : null;
        object.mShareUrl = provided != null ? provided : url;
        object.mTitle = title;
        object.mDescription = desc;
        // A local picture file comes before the icon: with both set, mCoverPath is the file's
        // path. Without a file it is iconUrl, which may be null.
        object.mCoverPath = file != null ? file.getPath() : iconUrl;
        return object;
    }
}
