package app.core.web.event;

import org.json.JSONObject;

/**
 * An event between a web page and the app: its type, and its data as JSON. A task event's data
 * names the task type, its business id, the value to add and whether it counts.
 */
public class H5Event {
    public String mType;
    public String mData;

    private JSONObject data() {
        try {
            return mData == null ? new JSONObject() : new JSONObject(mData);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getTaskType() {
        return data().optString("taskType", null);
    }

    public String getBizId() {
        return data().optString("bizId", null);
    }

    public long getValue() {
        return data().optLong("value", 0L);
    }

    public boolean isCount() {
        return data().optBoolean("count", false);
    }
}
