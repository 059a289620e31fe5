package com.kuaishou.edit.draft;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

/**
 * The protobuf message type of the edit draft's parts that are handled as plain messages
 * (texts, stickers). Their fields are read through their own getters; they carry no descriptor,
 * so the reflective protobuf calls are refused.
 */
public abstract class DraftMessage extends GeneratedMessageV3 {
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        throw new UnsupportedOperationException("an edit draft message has no descriptor");
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        throw new UnsupportedOperationException("an edit draft message has no descriptor");
    }

    @Override
    public Message.Builder newBuilderForType() {
        throw new UnsupportedOperationException("an edit draft message has no descriptor");
    }

    @Override
    public Message.Builder toBuilder() {
        throw new UnsupportedOperationException("an edit draft message has no descriptor");
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public Message getDefaultInstanceForType() {
        throw new UnsupportedOperationException("an edit draft message has no descriptor");
    }
}
