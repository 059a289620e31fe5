package com.yxcorp.gifshow.entity;

import java.io.Serializable;
import java.util.List;

/** A link shared as a card of several pictures: its icon, title, source label, pictures and address. */
public class MultiImageLinkInfo implements Serializable {
    public String mIconUrl;
    public String mTitle;
    public String mSourceName;
    public List<String> mImageUrls;
    public String mUrl;
}
