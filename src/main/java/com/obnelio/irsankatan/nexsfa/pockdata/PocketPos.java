package com.obnelio.irsankatan.nexsfa.pockdata;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Byte format of the receipt printer data.
 *
 * A print block (convertPrintData) is one run of text with its style:
 * size, gravity, offset, hz_external (one byte each), the text length n (4 bytes, big-endian),
 * then n text bytes, one per character in ISO-8859-1 (other characters become '?').
 * Blocks can be joined end to end; each one's length says where it ends.
 *
 * A frame (FramePack) wraps a run of bytes for the link:
 * FRAME_START, flag, the data length n (4 bytes, big-endian), n data bytes, FRAME_END.
 */
public class PocketPos {

    public static final byte FRAME_START = 0x02;
    public static final byte FRAME_END = 0x03;

    private static final Charset CHARSET = Charset.forName("ISO-8859-1");

    /**
     * The block for text.substring(start, start + len).
     */
    public static byte[] convertPrintData(String text, int start, int len, byte hzExternal, byte size, byte gravity, byte offset) {
        byte[] data = text.substring(start, start + len).getBytes(CHARSET);
        return ByteBuffer.allocate(8 + data.length).put(size).put(gravity).put(offset).put(hzExternal)
                .putInt(data.length).put(data).array();
    }

    /**
     * The frame for data[offset .. offset + len).
     */
    public static byte[] FramePack(byte flag, byte[] data, int offset, int len) {
        return ByteBuffer.allocate(len + 7).put(FRAME_START).put(flag).putInt(len).put(data, offset, len)
                .put(FRAME_END).array();
    }
}
