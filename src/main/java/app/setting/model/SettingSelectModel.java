package app.setting.model;

import java.io.Serializable;
import java.util.List;

import app.setting.option.SelectOption;

/** A setting to choose among its options: its title and description, key, options and the one chosen. */
public class SettingSelectModel implements Serializable {
    public String mTitle;
    public String mSubTitle;
    public String mKey;
    public SelectOption mSelectedOption;
    public List<SelectOption> mSelectOptions;
}
