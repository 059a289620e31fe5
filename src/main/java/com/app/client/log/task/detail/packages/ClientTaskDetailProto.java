/*
 * Builds the task detail log's protobuf file descriptor in code when the class initializes. It
 * describes one message, TaskDetailPackage, with an optional string field task_id numbered 1. The
 * file has no imports, so it is built with an empty dependency array.
 */
package com.app.client.log.task.detail.packages;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

/**
 * The messages of the client's task detail log, as a protobuf file descriptor.
 */
public final class ClientTaskDetailProto {
    /**
     * Runs build during class initialization; any failure there surfaces as an
     * ExceptionInInitializerError on first use of the class.
     */
    public static final Descriptors.FileDescriptor descriptor = build();

    private ClientTaskDetailProto() {
    }

    private static Descriptors.FileDescriptor build() {
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("client_task_detail.proto")
                .setPackage("kuaishou.client.log")
                .addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                        .setName("TaskDetailPackage")
                        .addField(DescriptorProtos.FieldDescriptorProto.newBuilder()
                                .setName("task_id")
                                .setNumber(1)
                                .setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING)
                                .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)))
                .build();
        try {
            // buildFrom validates names and field numbers against the empty dependency list.
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            // Validation errors are wrapped as unchecked, because a static initializer cannot
            // throw a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
