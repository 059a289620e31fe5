package com.kuaishou.live.core.voiceparty;

/**
 * The anchor's side of a voice party.
 */
public class LiveVoicePartyAnchorManager {
}
