package app.main.plugin.tag.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A task a tag's vote popup offers: its icon, name and description, the link it opens (or, of a
 * vote task, the tag to follow) with its button text, and how far it is done.
 */
public class TagTaskInfo implements Serializable {
    /** How far a task is done. */
    public enum TaskStatus {
        @SerializedName("0") TODO,
        @SerializedName("1") ACTION_DONE,
        @SerializedName("2") COMPLETED
    }

    @SerializedName("iconUrl")
    public String mIconUrl;
    @SerializedName("taskName")
    public String mTaskName;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("schemaText")
    public String mSchemaText;
    @SerializedName("completedText")
    public String mCompletedText;
    @SerializedName("schemaUrl")
    public String mSchemaUrl;
    /** A vote task: the tag is followed. */
    @SerializedName("vote")
    public boolean mVote;
    @SerializedName("status")
    public TaskStatus mStatus = TaskStatus.TODO;

    public boolean isTaskCompleted() {
        return mStatus != TaskStatus.TODO;
    }
}
