package app.detail.share;

/** The publish share guide of the detail page: it shows on the viewer's own photo. */
public class PublishSharePresenter extends BaseSharePresenter {
    @Override
    public boolean canShowShare() {
        return detailParam.mPhoto != null && detailParam.mPhoto.isMine();
    }
}
