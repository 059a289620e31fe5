package com.kuaishou.android.security.kfree.component;

/**
 * One request to the security components: its input, key, options and extras, and the output
 * that the component sets.
 */
public class RequestContext {
    public byte[] input;
    public String key;
    public Object options;
    public Object extras;
    public byte[] output;

    public RequestContext(byte[] input, String key) {
        this.input = input;
        this.key = key;
    }

    public byte[] getInput() {
        return input;
    }

    public String getKey() {
        return key;
    }

    public Object getOptions() {
        return options;
    }

    public Object getExtras() {
        return extras;
    }

    public byte[] getOutput() {
        return output;
    }

    public void setOutput(byte[] output) {
        this.output = output;
    }
}
