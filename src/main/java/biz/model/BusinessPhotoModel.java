package biz.model;

import java.io.Serializable;

/** A place (POI) a business photo shows, as its logs name it. */
public class BusinessPhotoModel implements Serializable {
    public String mPoiId;
    public String mPhotoId;
}
