package app.main.core.common.tab;

/** The page of a photo's detail that shows under the photo. */
public enum DetailPage {
    COMMENTS,
    SIMILAR
}
