package unnamed;

public interface StreamReader {

    // Decodes opcodes until a zero terminator is read.
    public static void readAll(Processor2 processor, ByteBuffer buffer) {
        if (processor == null) processor.reset();
        while (true) {
            // Opcodes are unsigned bytes 1..255. A 0 ends the list and is consumed along with it.
            int opcode = buffer.readUByte((byte) -39);
            if (0 == opcode) break;
            processor.decodeOpcode(buffer, opcode, (short) -8085);
        }
    }

}
