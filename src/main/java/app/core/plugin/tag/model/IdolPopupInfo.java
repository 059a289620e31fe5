package app.core.plugin.tag.model;

import com.kwai.framework.model.user.User;

import java.io.Serializable;

/**
 * The popup of a tag's idol (the user the tag is about), with that user.
 */
public class IdolPopupInfo implements Serializable {
    public User mUser;
}
