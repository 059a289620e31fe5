package app.common.proto.video.edit;

import java.io.Serializable;

/**
 * The template a video was made with: its type, name, ids and session, and how many of its
 * media were videos.
 */
public class KuaishanInfo implements Serializable {
    public int templateType;
    public String name;
    public String sessionId;
    public int templateId;
    public int groupId;
    public int videoCount;
}
