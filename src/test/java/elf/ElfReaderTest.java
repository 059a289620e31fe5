/*
 * Tests ElfReader by writing hand-built ELF images into temporary files and reading them back.
 * Each image is a zeroed buffer with only the fields under test set, so every other field reads as
 * zero. readHeader picks a 32- or 64-bit header type from the identification bytes. That header
 * then reads program headers, dynamic entries and section headers at offsets taken from its own
 * fields. The last test checks that a wrong magic value, or a file too short for a header, makes
 * readHeader throw IOException.
 */
package elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ElfReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the whole backing array, not just the bytes put, so the file is always the buffer's
     * full allocated length with unset bytes as zero; TemporaryFolder deletes it after the test.
     */
    private File write(ByteBuffer buffer) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), buffer.array());
        return file;
    }

    @Test
    public void reads32BitLittleEndianHeaders() throws IOException {
        // 200 bytes reach past the last field written, which ends at byte 151 (120 + 0x1c + 4).
        ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        // The same four magic bytes as the big-endian test, written as a little-endian int; bytes
        // 4 and 5 set to 1 select the 32-bit class and little-endian data, as the assertions below
        // expect.
        b.putInt(0, 0x464c457f).put(4, (byte) 1).put(5, (byte) 1);
        // 0x1c holds the program header table offset 52 and 0x20 the section header table offset
        // 120; the shorts give 32-byte program header entries, one entry, and 40-byte section
        // header entries.
        b.putInt(0x1c, 52).putInt(0x20, 120).putShort(0x2a, (short) 32).putShort(0x2c, (short) 1)
                .putShort(0x2e, (short) 40);
        // program header at 52: type 2 (dynamic), offset 100, vaddr 0x1000, memsz at +20
        b.putInt(52, 2).putInt(56, 100).putInt(60, 0x1000).putInt(72, 0xfffffff0);
        // dynamic entry 1 at 100 + 8
        b.putInt(108, 1).putInt(112, 7);
        // section header 0 at 120: sh_info at +0x1c
        b.putInt(120 + 0x1c, 9);
        try (ElfReader reader = new ElfReader(write(b))) {
            ElfHeader header = reader.readHeader();
            assertTrue(header instanceof ElfHeader32);
            assertFalse(header.bigEndian);
            assertEquals(32, header.phEntrySize);
            ElfProgramHeader ph = header.readProgramHeader(0);
            assertEquals(2, ph.type);
            assertEquals(100, ph.offset);
            // 0xfffffff0 was written as a negative int; expecting 0xfffffff0L shows the 32-bit
            // memSize is widened without sign extension.
            assertEquals(0xfffffff0L, ph.memSize);
            // Entry index 1 of 8-byte 32-bit dynamic entries starts at 100 + 8 = 108, where tag 1
            // and value 7 were written.
            ElfDynamic dynamic = header.readDynamic(ph.offset, 1);
            assertEquals(1, dynamic.tag);
            assertEquals(7, dynamic.value);
            assertEquals(9, header.readSectionHeader(0).info);
        }
    }

    @Test
    public void reads64BitBigEndianHeaders() throws IOException {
        ByteBuffer b = ByteBuffer.allocate(300).order(ByteOrder.BIG_ENDIAN);
        // Bytes 4 and 5 set to 2 select the 64-bit class and big-endian data.
        b.putInt(0, 0x7f454c46).put(4, (byte) 2).put(5, (byte) 2);
        // In the 64-bit layout these offsets hold 8-byte values: program header table at 64,
        // section header table at 200; the shorts give 56-byte entries, two of them, and 64-byte
        // section headers.
        b.putLong(0x20, 64).putLong(0x28, 200).putShort(0x36, (short) 56).putShort(0x38, (short) 2)
                .putShort(0x3a, (short) 64);
        // second program header at 64 + 56: type at +0, offset +8, vaddr +16, memsz +40
        b.putInt(120, 6).putLong(128, 256).putLong(136, 0x2000).putLong(160, 0x30);
        // 64-bit dynamic entries are 16 bytes, so entry 1 begins at 256 + 16 with its 8-byte value
        // at +24; 0x123456789 needs more than 32 bits, so a narrowed read would fail.
        b.putLong(256 + 16, 5).putLong(256 + 24, 0x123456789L);
        // sh_info sits 44 bytes into a 64-bit section header, so section header 0's field is at
        // 200 + 44 = 244.
        b.putInt(200 + 44, 3);
        try (ElfReader reader = new ElfReader(write(b))) {
            ElfHeader header = reader.readHeader();
            assertTrue(header instanceof ElfHeader64);
            assertTrue(header.bigEndian);
            assertEquals(2, header.phCount);
            // Index 1 is read from 64 + 1 × 56 = 120, where type 6 was put, not from the zeroed
            // entry 0.
            ElfProgramHeader ph = header.readProgramHeader(1);
            assertEquals(6, ph.type);
            assertEquals(0x2000, ph.vaddr);
            assertEquals(0x30, ph.memSize);
            ElfDynamic dynamic = header.readDynamic(ph.offset, 1);
            assertEquals(5, dynamic.tag);
            assertEquals(0x123456789L, dynamic.value);
            assertEquals(3, header.readSectionHeader(0).info);
        }
    }

    @Test
    public void rejectsBadMagicAndTruncatedFiles() throws IOException {
        // The default byte order is big-endian, so this int's bytes differ from the valid magic
        // only in the last byte.
        ByteBuffer bad = ByteBuffer.allocate(64);
        bad.putInt(0, 0x7f454c47);
        try (ElfReader reader = new ElfReader(write(bad))) {
            assertThrows(IOException.class, reader::readHeader);
        }
        // 20 bytes carry a valid little-endian 32-bit identification but end before fields such as
        // the program header offset at 0x1c, so this failure comes from truncation, not from the
        // magic.
        ByteBuffer shortFile = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        shortFile.putInt(0, 0x464c457f).put(4, (byte) 1).put(5, (byte) 1);
        try (ElfReader reader = new ElfReader(write(shortFile))) {
            assertThrows(IOException.class, reader::readHeader);
        }
    }
}
