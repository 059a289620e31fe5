package app.gamecenter.api;

import com.google.gson.annotations.SerializedName;
import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

/**
 * A page of a game home tab's modules, with where the next page starts.
 */
public class ModuleListResponse {
    @SerializedName("modules")
    public List<ZtGameModuleData> modules;
    @SerializedName("hasMore")
    public boolean hasMore;
    @SerializedName("offset")
    public String offset;
}
