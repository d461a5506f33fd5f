/*
 * Adapts a FileChannel to the mp4parser DataSource interface, reading regions into heap buffers
 * instead of memory-mapping them. Each constructor stores a channel and a name that toString
 * returns. The read, size, position, transferTo and map methods delegate to that one channel and
 * are synchronized on the instance, so calls from several threads don't interleave their use of
 * the shared channel position.
 */
package com.ctrip.gs.video.mp4parser;

import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.util.CastUtils;
import com.googlecode.mp4parser.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public class FileDataSourceViaHeapImpl implements DataSource {

    private static Logger LOG = Logger.getLogger(FileDataSourceViaHeapImpl.class);

    FileChannel fileChannel;
    String filename;

    /**
     * Opens its own stream on the file; the stored name is the file's last path segment, not its
     * full path.
     */
    public FileDataSourceViaHeapImpl(File f) throws FileNotFoundException {
        this.fileChannel = new FileInputStream(f).getChannel();
        filename = f.getName();
    }

    public FileDataSourceViaHeapImpl(String f) throws FileNotFoundException {
        File file = new File(f);
        this.fileChannel = new FileInputStream(file).getChannel();
        filename = file.getName();
    }

    /**
     * Wraps a channel the caller already opened; close() still closes it, and toString reports
     * "unknown".
     */
    public FileDataSourceViaHeapImpl(FileChannel fc) {
        this.fileChannel = fc;
        filename = "unknown";
    }

    public FileDataSourceViaHeapImpl(FileChannel fc, String filename) {
        this.fileChannel = fc;
        this.filename = filename;
    }

    public synchronized int read(ByteBuffer byteBuffer) throws IOException {
        return fileChannel.read(byteBuffer);
    }

    public synchronized long size() throws IOException {
        return fileChannel.size();
    }

    public synchronized long position() throws IOException {
        return fileChannel.position();
    }

    public synchronized void position(long nuPos) throws IOException {
        fileChannel.position(nuPos);
    }

    public synchronized long transferTo(long startPosition, long count, WritableByteChannel writableByteChannel) throws IOException {
        return fileChannel.transferTo(startPosition, count, writableByteChannel);
    }

    /**
     * Copies size bytes starting at startPosition into a new heap buffer; CastUtils.l2i narrows
     * the long size to int, so the region must fit in an int.
     */
    public synchronized ByteBuffer map(long startPosition, long size) throws IOException {
        ByteBuffer result = ByteBuffer.allocate(CastUtils.l2i(size));
        fileChannel.read(result, startPosition);

        // positional read leaves the channel position untouched; reset the buffer for reading
        result.rewind();
        return result;
    }

    public void close() throws IOException {
        fileChannel.close();
    }

    @Override
    public String toString() {
        return filename;
    }
}
