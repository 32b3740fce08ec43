/*
 * Extends `RandomAccessFile` with a 4 KB write buffer that is used only by `writeWithBuffer`.
 * Bytes stay in memory until the buffer spills, `flush` or `close` runs, or a `read` first forces
 * them to the file. `length` adds the pending bytes, so callers see the size the file will have
 * once they are written.
 */
package com.selvovel.agent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class BufferedRandomAccessFile extends RandomAccessFile {
    private static final int BUFFER_SIZE = 1 << 12;     //4K
    /**
     * Bytes in positions 0 up to `mBufferIndex` are pending and not yet in the file.
     */
    private byte mBuffer[] = new byte[BUFFER_SIZE];     //写入缓存
    private int mBufferIndex;
    private final String mFilePath;

    /**
     * 如果是write模式，文件不存在会自动创建
     *
     * @param file 需要操作的文件
     * @param mode 指定模式: "r","rw","rws","rwd" (建议不要开启’D’，写入整体效率会小）
     */
    public BufferedRandomAccessFile(File file, String mode) throws FileNotFoundException {
        super(file, mode);
        mFilePath = file.getAbsolutePath();
    }

    /**
     * 如果是write模式，文件不存在会自动创建
     *
     * @param filePath 文件路径
     * @param mode     指定模式: "r","rw","rws","rwd" (建议不要开启’D’，写入整体效率会小）
     */
    public BufferedRandomAccessFile(String filePath, String mode) throws FileNotFoundException {
        super(filePath, mode);
        mFilePath = filePath;
    }


    /**
     * 写入mBuffer填充后未写入的结余内容
     */
    public void flush() throws IOException {
        // Uses the inherited `write`, so pending bytes land at the current file pointer at flush
        // time, not where the pointer stood when they were buffered.
        if (mBufferIndex != 0) {
            write(mBuffer, 0, mBufferIndex);
            mBufferIndex = 0;
        }
    }

    /**
     * 读取文件长度，包括了缓存内容的长度
     */
    @Override
    public long length() throws IOException {
        return super.length() + mBufferIndex;
    }

    /**
     * 读取内容，读取前先将缓存内容写入文件
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        flush();//调用读的时候需要先确认将缓冲区的内容已经写入了
        return super.read(buffer, byteOffset, byteCount);
    }

    /**
     * 关闭流前调用flush()方法
     */
    @Override
    public void close() throws IOException {
        flush();
        super.close();
    }

    /**
     * 优先使用buffer填充，满了之后再调用系统write
     *
     * @param buf 数据
     */
    public void writeWithBuffer(final byte[] buf) throws IOException {
        if (null == buf) {
            return;
        }
        int length = buf.length;
        // Large arrays first flush the pending bytes to keep their order, then bypass the buffer.
        if (length >= BUFFER_SIZE) { //数据量较大时，直接写入，无需使用缓存
            flush();
            super.write(buf);
            return;
        }
        // At most `BUFFER_SIZE - 1` (4095) bytes are held. For example, with 4000 bytes pending
        // and a 200-byte write, 95 bytes fill the buffer, 4095 are written, and the other 105
        // start the new buffer.
        if (mBufferIndex + length > BUFFER_SIZE - 1) {  // 缓冲区已满
            int remainLen = BUFFER_SIZE - 1 - mBufferIndex;
            System.arraycopy(buf, 0, mBuffer, mBufferIndex, remainLen);
            super.write(mBuffer, 0, BUFFER_SIZE - 1);

            // This always fits, because `length < BUFFER_SIZE` here.
            mBufferIndex = length - remainLen;
            System.arraycopy(buf, remainLen, mBuffer, 0, mBufferIndex);
        } else {
            System.arraycopy(buf, 0, mBuffer, mBufferIndex, length);
            mBufferIndex += length;
        }
    }

    public String getPath() {
        return mFilePath;
    }
}
