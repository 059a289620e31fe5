package com.kuaishou.livestream.message.nano;

/**
 * Someone sent a red packet into the room: how (its send type) and who.
 */
public class LiveRedPackSendInfo {
    public int sendType;
    public SCActionSignal.SignalUser sendUserInfo;
}
