/*
 * Builds a protobuf FileDescriptor by reflection in which each message is just a name. Each static
 * nested class becomes one empty message in the outer class's Java package, with no fields and no
 * imports.
 */
package com.kuaishou.client.log;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

import java.lang.reflect.Modifier;

/**
 * The protobuf file descriptor of a log protocol's outer class: one message type per nested
 * message class, by its simple name.
 */
public final class ProtoDescriptors {
    private ProtoDescriptors() {
    }

    public static Descriptors.FileDescriptor of(String fileName, Class<?> outer) {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName(fileName)
                .setPackage(outer.getPackage().getName());
        for (Class<?> nested : outer.getDeclaredClasses()) {
            // Interfaces, enums and non-static inner classes are left out; for ClientContent,
            // PhotoPackage becomes com.kuaishou.client.log.content.packages.nano.PhotoPackage.
            if (Modifier.isStatic(nested.getModifiers()) && !nested.isInterface() && !nested.isEnum()) {
                file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName(nested.getSimpleName()));
            }
        }
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            // The exception is unchecked, so when this runs from a static initializer a failure
            // surfaces as ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
    }
}
