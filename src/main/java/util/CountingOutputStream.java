/*
 * Passes every write straight to a wrapped stream, keeps a running total of bytes written, and
 * reports that total to an optional listener after each write.
 */
package util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Maintains a count of how many bytes have been written to the underlying
 * stream.
 */
public class CountingOutputStream extends OutputStream {

  private OutputStream out;
  /**
   * An int total; it is widened to long only when handed to the listener.
   */
  private int count;
  private IoUtils.ByteCountListener listener;

  public CountingOutputStream(OutputStream out) {
    this.out = out;
    count = 0;
  }

  private void addCount(int n) {
    count += n;
    if (listener != null) {
      // The listener gets the cumulative total, not the size of this write: writing 10 bytes and
      // then 1 byte reports 10 and then 11.
      listener.onBytesWritten(count);
    }
  }

  @Override
  public void close() throws IOException {
    out.close();
  }

  public void setListener(IoUtils.ByteCountListener listener) {
    this.listener = listener;
  }

  @Override
  public void flush() throws IOException {
    out.flush();
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    out.write(buffer);
    addCount(buffer.length);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    out.write(buffer, offset, length);
    // Counts length, not buffer.length, and only after the wrapped write returns, so a write that
    // throws is not counted.
    addCount(length);
  }

  @Override
  public void write(int oneByte) throws IOException {
    out.write(oneByte);
    addCount(1);
  }
}
