package livecommon.biz;

/** The businesses a live can run. */
public enum LiveBizType {
    VOICE_PARTY,
    VOICE_PARTY_KTV
}
