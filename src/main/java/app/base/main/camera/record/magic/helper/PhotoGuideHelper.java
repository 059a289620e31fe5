package app.base.main.camera.record.magic.helper;

/**
 * The photo page's guide.
 */
public class PhotoGuideHelper extends GuideHelper {
}
