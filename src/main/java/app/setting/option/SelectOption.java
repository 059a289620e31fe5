package app.setting.option;

import java.io.Serializable;

/** One option of a setting: its name and the value it stands for. */
public class SelectOption implements Serializable {
    public String mName;
    public int mValue;
}
