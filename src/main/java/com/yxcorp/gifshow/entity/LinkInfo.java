package com.yxcorp.gifshow.entity;

import java.io.Serializable;

/**
 * A link shared into a conversation: its page's url, title, description, icon and name.
 */
public class LinkInfo implements Serializable {
    public String mUrl;
    public String mTitle;
    public String mDesc;
    public String mIconUrl;
    public String mName;
}
