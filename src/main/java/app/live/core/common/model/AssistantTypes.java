package app.live.core.common.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The roles of the users of a live room: the anchor, the admins the room was told of; anyone else
 * is a viewer.
 */
public class AssistantTypes {
    public final Map<String, AssistantType> types = new HashMap<>();

    public void setType(String userId, AssistantType type) {
        if (userId != null) {
            types.put(userId, type);
        }
    }

    public AssistantType getType(String userId) {
        AssistantType type = userId == null ? null : types.get(userId);
        return type == null ? AssistantType.AUDIENCE : type;
    }
}
