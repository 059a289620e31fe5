/*
 * Gson model of an adaptive manifest's adaptation set: a GOP duration and the list of
 * representations, which is null when the JSON lacks it.
 */
package app.live.basic.model.play;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The qualities of an adaptive live manifest.
 */
public class LiveAdaptationSet implements Serializable {
    @SerializedName("gopDuration")
    public int mGopDuration;
    @SerializedName("representation")
    public List<LiveAdaptiveRepresentation> mRepresentation;
}
