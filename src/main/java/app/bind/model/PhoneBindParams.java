package app.bind.model;

import java.io.Serializable;

/**
 * What a phone binding dialog is opened with.
 */
public class PhoneBindParams implements Serializable {
    public String mTitle;
    public String mSource;
}
