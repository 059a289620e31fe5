package app.notify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An unread notice of one kind (category, also type), how many there are, and the data it carries.
 */
public class NotifyItem implements Serializable {
    @SerializedName("category")
    public NotifyCategory category;
    @SerializedName("type")
    public NotifyCategory type;
    @SerializedName("count")
    public int count;
    @SerializedName("data")
    public String data;

    public NotifyItem(NotifyCategory category, int count, String data) {
        this.category = category;
        this.type = category;
        this.count = count;
        this.data = data;
    }
}
