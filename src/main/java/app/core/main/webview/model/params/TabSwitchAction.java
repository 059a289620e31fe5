package app.core.main.webview.model.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a page's image pick answers: the picked images, in the order they were picked. */
public class TabSwitchAction implements Serializable {
    @SerializedName("result")
    public int mResult = 1;
    @SerializedName("data")
    public List<Item> mItems = new ArrayList<>();

    /** One picked image: its file and its content, as base64. */
    public static class Item implements Serializable {
        @SerializedName("path")
        public String mPath;
        @SerializedName("base64")
        public String mBase64;
    }
}
