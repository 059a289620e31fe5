package elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * Reads an ELF file: picks the 32- or 64-bit header from e_ident and serves the headers' reads.
 */
public class ElfReader implements Closeable {

    private final FileInputStream stream;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    /**
     * Checks the magic, then reads EI_CLASS (1 = 32-bit, 2 = 64-bit) and EI_DATA (2 = big-endian).
     */
    public ElfHeader readHeader() throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.BIG_ENDIAN);
        if (readWord(buffer, 0) != 0x7f454c46L) {
            throw new IOException("Invalid ELF magic");
        }
        readBytes(buffer, 4, 2);
        int elfClass = buffer.get();
        boolean bigEndian = buffer.get() == 2;
        if (elfClass == 1) {
            return new ElfHeader32(bigEndian, this);
        }
        if (elfClass == 2) {
            return new ElfHeader64(bigEndian, this);
        }
        throw new IOException("Invalid ELF class: " + elfClass);
    }

    /**
     * Fills the first length bytes of buffer from offset and rewinds it for reading.
     */
    public void readBytes(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long read = 0;
        while (read < length) {
            int count = channel.read(buffer, offset + read);
            if (count == -1) {
                throw new EOFException("ELF file ends at " + (offset + read));
            }
            read += count;
        }
        buffer.position(0);
    }

    /**
     * Reads a 4-byte unsigned field.
     */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        readBytes(buffer, offset, 4);
        return buffer.getInt() & 0xffffffffL;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
