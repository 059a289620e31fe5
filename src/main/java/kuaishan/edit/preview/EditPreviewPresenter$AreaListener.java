package kuaishan.edit.preview;

/**
 * A tapped picture area of the template: the viewer picks a medium for it.
 */
public class EditPreviewPresenter$AreaListener implements ReplaceableAreaListener {
    public final EditPreviewPresenter presenter;

    public EditPreviewPresenter$AreaListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAreaClicked(String refId) {
        presenter.mIsAlbumOpen = true;
        presenter.mProject.pause();
        if (presenter.getActivity() instanceof KSEditActivity) {
            ((KSEditActivity) presenter.getActivity()).pickMedia(refId);
        }
    }
}
