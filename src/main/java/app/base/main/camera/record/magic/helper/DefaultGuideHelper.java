package app.base.main.camera.record.magic.helper;

/**
 * The video record page's guide.
 */
public class DefaultGuideHelper extends GuideHelper {
}
