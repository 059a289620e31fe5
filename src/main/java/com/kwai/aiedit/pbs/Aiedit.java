/*
 * Builds, when the class loads, a runtime protobuf file descriptor named aiedit.proto in package
 * aiedit with two messages, AIEditRequest and AIEditResult, each holding one optional string field
 * numbered 1 (project_path and result_path). getDescriptor hands out that single shared
 * descriptor.
 */
package com.kwai.aiedit.pbs;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

/**
 * The messages of the AI edit protocol, as a protobuf file descriptor: the request and the
 * result of an AI edit.
 */
public final class Aiedit {
    /**
     * Built once in the static initializer; a validation failure in build surfaces as an error
     * while the class initializes, so the first use of Aiedit fails rather than getDescriptor
     * returning null.
     */
    private static final Descriptors.FileDescriptor DESCRIPTOR = build();

    private Aiedit() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    private static Descriptors.FileDescriptor build() {
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("aiedit.proto")
                .setPackage("aiedit")
                .addMessageType(message("AIEditRequest", "project_path"))
                .addMessageType(message("AIEditResult", "result_path"))
                .build();
        try {
            // The file declares no imports, so it is validated against an empty dependency array;
            // the checked validation error is rethrown unchecked because a static initializer
            // cannot throw it.
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes a message with exactly one field, numbered 1, of string type with the optional label;
     * both messages are built through it.
     */
    static DescriptorProtos.DescriptorProto message(String name, String field) {
        return DescriptorProtos.DescriptorProto.newBuilder()
                .setName(name)
                .addField(DescriptorProtos.FieldDescriptorProto.newBuilder()
                        .setName(field)
                        .setNumber(1)
                        .setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING)
                        .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL))
                .build();
    }
}
