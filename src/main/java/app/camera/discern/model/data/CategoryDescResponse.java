package app.camera.discern.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's object categories and what each is.
 */
public class CategoryDescResponse {
    /** The answer for an object that matches no category. */
    public static final CategoryDesc NOT_RECOGNIZED = new CategoryDesc();

    @SerializedName("categories")
    public List<CategoryDesc> mDescList;
}
