package app.common.rpc.api;

import com.google.protobuf.nano.MessageNano;

/**
 * A message of the app's long-connection protocol.
 */
public abstract class NanoMessage extends MessageNano {
}
