package app.detail.share;

import com.video.app.platform.share.BitmapUtils;
import com.video.app.share.PlatformShareOperation;
import com.video.app.share.SharePlatformType;

import app.platform.widget.popup.manager.PopupManagerHolder;
import app.share.builder.ShareRequest;
import app.share.channel.ShareChannel;

import kotlin.Pair;

/** The photo's share guide of the detail page, offering the platform the photo's guide names. */
public class DefaultPhotoShareGuidePresenter extends PhotoShareGuidePresenter {
    @Override
    public Pair<String, ShareChannel<ShareRequest>> createSharePlatforms() {
        Pair<String, PlatformShareOperation> platform =
                BitmapUtils.resolveShareOperation(photo, SharePlatformType.PREFERRED, SharePlatformType.FALLBACK);
        return new Pair<>(platform.getFirst(), platform.getSecond());
    }

    /** When its time comes, the guide does not open over another popup, such as the detail and comments dialog. */
    @Override
    public void showShareGuide(Long tick) throws Exception {
        if (PopupManagerHolder.getPrimary().getShowingPopups(getActivity()).isEmpty()
                && PopupManagerHolder.getSecondary().getShowingPopups(getActivity()).isEmpty()) {
            super.showShareGuide(tick);
        }
    }
}
