package com.kuaishou.livestream.message.nano;

/**
 * A signal the live room's long connection pushes of what viewers did: red packets sent and red
 * packets grabbed.
 */
public class SCActionSignal {
    public LiveRedPackSendInfo[] redPackSendInfo;
    public LiveRedPackGrabInfo[] redPackGrabInfo;

    /** A user as the signals carry them. */
    public static class SignalUser {
        public String userId = "";
        public String userName = "";
        public String headUrl = "";
    }
}
