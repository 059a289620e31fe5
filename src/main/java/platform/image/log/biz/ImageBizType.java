package platform.image.log.biz;

/**
 * What an image request is for, logged with the request.
 */
public enum ImageBizType {
    DETAIL_COVER_IMAGE
}
