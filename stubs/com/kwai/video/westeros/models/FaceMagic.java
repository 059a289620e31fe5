package com.kwai.video.westeros.models;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

/**
 * Stand-in for the effects SDK's face magic protocol (the SDK is not served here), as a
 * protobuf file descriptor: the face magic type and its parameters message.
 */
public final class FaceMagic {
    private static final Descriptors.FileDescriptor DESCRIPTOR = build();

    private FaceMagic() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    private static Descriptors.FileDescriptor build() {
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("face_magic.proto")
                .setPackage("westeros")
                .addEnumType(DescriptorProtos.EnumDescriptorProto.newBuilder()
                        .setName("FaceMagicType")
                        .addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("kNone").setNumber(0))
                        .addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder().setName("kFaceReplace").setNumber(1)))
                .addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                        .setName("FaceMagicParam")
                        .addField(DescriptorProtos.FieldDescriptorProto.newBuilder()
                                .setName("resource_path")
                                .setNumber(1)
                                .setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING)
                                .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)))
                .build();
        try {
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }
}
