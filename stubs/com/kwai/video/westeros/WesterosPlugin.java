package com.kwai.video.westeros;

/**
 * Stand-in for the effects SDK's plug-in: a part of the effects engine that is loaded from its
 * own library and released when no longer used. There is no engine here; a plug-in only knows
 * whether it was released.
 */
public class WesterosPlugin {
    public boolean released;

    public void release() {
        released = true;
    }
}
