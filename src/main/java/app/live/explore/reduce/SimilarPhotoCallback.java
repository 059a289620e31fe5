package app.live.explore.reduce;

/** A stream reduced from the similar photos' page of a live square card: it leaves the lists, as from the channel's reduce page. */
class SimilarPhotoCallback extends ReduceCallback {
    SimilarPhotoCallback(SimilarPhotoReducePresenter presenter) {
        super(presenter);
    }
}
