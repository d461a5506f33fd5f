/*
 * Keeps one long sequence number in the first eight bytes of a file, read and written through a
 * FileChannel that can also take an exclusive whole-file lock. The constructor makes sure a file
 * exists and opens it read-write, and write and read both seek to position 0, so each write
 * overwrites the previous value in place. After close, lock returns null, write returns 0 and read
 * returns -1 until getNewChannel reopens the remembered file. I/O errors are logged, not thrown.
 */
package com.ctrip.ubt.mobile.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class MsgSequenceNumFile
{
  private FileChannel channel = null;
  private RandomAccessFile raf = null;
  private File lockFile = null;

  public MsgSequenceNumFile(String filePath)
  {
    try {
      File file = new File(filePath);
      if (!file.exists()) {
        file.createNewFile();
      }
      else if (file.isDirectory()) {
        file.delete();
        file.createNewFile();
      }
      // remembered so that getNewChannel() can reopen the same file
      this.lockFile = file;
      this.raf = new RandomAccessFile(file, "rw");
      this.channel = this.raf.getChannel();
    }
    catch (IOException e)
    {
      LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
    }
  }

  public FileLock lock()
  {
    FileLock lock = null;
    if (this.channel != null) {
      try {
        // Blocks until the lock is granted; a failure, such as this process already holding a lock
        // on the file, is logged and yields null, which unLock accepts.
        lock = this.channel.lock();
      } catch (Exception e) {
        LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
      }
    }

    return lock;
  }

  public void unLock(FileLock lock)
  {
    if (lock != null)
      try {
        lock.release();
      } catch (IOException e) {
        LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
      }
  }

  public int write(long seqNum)
  {
    ByteBuffer byteBuffer = ByteBuffer.allocate(8);
    ((Buffer) byteBuffer).clear();
    // ByteBuffer is big-endian by default, so read's getLong recovers the same value.
    byteBuffer.putLong(seqNum);
    int size = 0;
    try {
      this.channel.position(0L);
      ((Buffer) byteBuffer).flip();
      size = this.channel.write(byteBuffer);
      // Forces the content, but not file metadata, to storage before returning.
      this.channel.force(false);
      LogCatUtil.i("UBTMobileAgent", "write seqNum:" + seqNum + " size: " + size);
    } catch (Throwable e) {
      LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
    }
    return size;
  }

  public long read()
  {
    ByteBuffer byteBuffer = ByteBuffer.allocate(8);
    ((Buffer) byteBuffer).clear();
    try {
      this.channel.position(0L);
      int size = this.channel.read(byteBuffer);
      // An empty file reads -1 at end of stream, so a fresh file yields 0; -1 is kept for I/O
      // failures.
      if (size != 8) {
        return 0L;
      }
    } catch (Throwable e) {
      LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
      return -1L;
    }
    ((Buffer) byteBuffer).flip();
    return byteBuffer.getLong();
  }

  public void getNewChannel() {
    close();
    try {
      this.raf = new RandomAccessFile(this.lockFile, "rw");
      this.channel = this.raf.getChannel();
    } catch (Throwable e) {
      LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
    }
  }

  public void close() {
    if (this.channel != null) {
      try {
        this.channel.close();
      } catch (IOException e) {
        LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
      }
      this.channel = null;
    }

    if (this.raf != null) {
      try {
        this.raf.close();
      } catch (IOException e) {
        LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
      }
      this.raf = null;
    }
  }
}
