package j.a.b.a.k1;

import com.google.gson.annotations.SerializedName;

import app.main.plugin.search.model.PresetWord;

import java.io.Serializable;
import java.util.List;

/** The preset words the server offers a search page. */
public class PresetResponse implements Serializable {
    @SerializedName("hotPresetTrendings")
    public List<PresetWord> mHotPresetTredings;
}
