/*
 * Gathers stream helpers: a sink that discards data, a source that is always at end of stream,
 * quiet closing, and a buffered copy loop. copy and toByteArray wrap failures in ReadException or
 * WriteException so a caller can tell whether the source or the destination failed; both are
 * IOExceptions that keep the original as their cause.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

  public static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {

    @Override
    public void write(byte[] buffer, int offset, int length) {
      // ignore data
    }

    @Override
    public void write(byte[] buffer) {
      // ignore data
    }

    @Override
    public void write(int oneByte) {
      // ignore data
    }
  };

  /**
   * Every read reports end of stream (-1) at once, so a copy from it ends after its first read.
   */
  public static final InputStream EMPTY_INPUT_STREAM = new InputStream() {

    @Override
    public int read(byte[] buffer, int offset, int length) {
      return -1;
    }

    @Override
    public int read(byte[] buffer) {
      return -1;
    }

    @Override
    public int read() {
      return -1;
    }
  };

  /**
   * Callback used by CountingOutputStream, which passes the running total of bytes written so far.
   */
  public static interface ByteCountListener {
    void onBytesWritten(long byteCount);
  }

  public static void closeQuietly(InputStream stream) {
    try {
      stream.close();
    } catch (IOException ignored) {
    }
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  public static void copy(InputStream in, OutputStream out) throws ReadException,
      WriteException {
    // The default buffer is 16 * 1024 = 16384 bytes.
    copy(in, out, 16 * 1024);
  }

  public static void copy(InputStream in, OutputStream out, int bufferSize)
      throws ReadException, WriteException {
    copy(in, out, new byte[bufferSize]);
  }

  public static void copy(InputStream in, OutputStream out, byte[] buffer) throws ReadException,
      WriteException {
    // Loops until read returns -1; each chunk of byteCount bytes is written before the next read,
    // so one buffer is reused for the whole copy.
    while (true) {
      int byteCount;
      try {
        byteCount = in.read(buffer);
      } catch (IOException e) {
        throw new ReadException(e);
      }
      if (byteCount == -1) {
        break;
      }

      try {
        out.write(buffer, 0, byteCount);
      } catch (IOException e) {
        throw new WriteException(e);
      }
    }
  }

  public static byte[] toByteArray(InputStream in, int byteLimit) throws ReadException,
      WriteException {
    return toByteArray(in, byteLimit, new byte[16 * 1024]);
  }

  public static byte[] toByteArray(InputStream in, int byteLimit, byte[] buffer)
      throws ReadException, WriteException {
    // A negative byteLimit fails with a RuntimeException before any byte is read; otherwise the
    // stream is drained through copy into an in-memory accumulator whose bytes are returned.
    if (byteLimit < 0) {
      throw new RuntimeException("'byteLimit' must be non-negative: " + byteLimit);
    }
    ByteArrayOutputStream accumulator = new ByteArrayOutputStream();
    copy(in, accumulator, buffer);
    return accumulator.toByteArray();
  }

  public static abstract class StreamException extends IOException {
    public StreamException(IOException cause) {
      super(cause);
    }

    /**
     * The constructors accept only an IOException cause, so this narrowing cast holds for causes
     * set through them.
     */
    @Override
    public IOException getCause() {
      return (IOException) super.getCause();
    }

    @Override
    public String getMessage() {
      // Returns the cause's message, with null turned into an empty string so callers always get a
      // string.
      String message = super.getCause().getMessage();
      if (message == null) {
        message = "";
      }
      return message;
    }
  }

  public static final class ReadException extends StreamException {
    public ReadException(IOException cause) {
      super(cause);
    }
  }

  public static final class WriteException extends StreamException {
    public WriteException(IOException cause) {
      super(cause);
    }
  }
}
