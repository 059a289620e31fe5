package app.detail.photo;

import photo.detail.page.DetailContext;

/**
 * What a photo's detail page hands its presenters: the listeners told when the page is attached
 * or detached, and the page's logger (a DetailContext). The page's caller context
 * (app.core.main.feature.photo.detail.PhotoDetailCallerContext) is one.
 */
public class PhotoDetailController extends DetailContext {
}
