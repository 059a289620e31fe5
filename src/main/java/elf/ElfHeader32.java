/*
 * Parses the 32-bit ELF file header from the reader and creates 32-bit program-header,
 * section-header and dynamic-entry readers that share this reader and byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ElfHeader {

    public final ElfReader reader;

    public ElfHeader32(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Four bytes fit the widest field read here, the 32-bit table offsets; the order set on
        // the buffer decides how every field decodes.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Offsets follow the 32-bit ELF file header layout.
        reader.readBytes(buffer, 0x10, 2);
        short type = buffer.getShort();
        // The program-header and section-header table offsets are 32-bit words at 0x1c and 0x20.
        phOffset = reader.readWord(buffer, 0x1c);
        shOffset = reader.readWord(buffer, 0x20);
        reader.readBytes(buffer, 0x2a, 2);
        // Masking with 0xffff keeps 16-bit sizes and counts unsigned, so a raw short of 0x8000
        // becomes 32768 instead of -32768.
        phEntrySize = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x2c, 2);
        phCount = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x2e, 2);
        shEntrySize = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x30, 2);
        int shCount = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x32, 2);
        int shIndex = buffer.getShort() & 0xffff;
    }

    @Override
    public ElfDynamic readDynamic(long offsetDynamic, int index) throws IOException {
        return new ElfDynamic32(reader, this, offsetDynamic, index);
    }

    @Override
    public ElfProgramHeader readProgramHeader(long index) throws IOException {
        return new ElfProgramHeader32(reader, this, index);
    }

    @Override
    public ElfSectionHeader readSectionHeader(int index) throws IOException {
        return new ElfSectionHeader32(reader, this, index);
    }
}
