package com.kuaishou.livestream.message.nano;

/**
 * Someone grabbed from a red packet: who sent the packet and who grabbed.
 */
public class LiveRedPackGrabInfo {
    public SCActionSignal.SignalUser sendUserInfo;
    public SCActionSignal.SignalUser grabUserInfo;
}
