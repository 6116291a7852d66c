package com.bumptech.glide.p;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and fails at end of stream if fewer bytes arrived than the expected length.
 */
public final class ContentLengthInputStream extends FilterInputStream {
    // number of bytes the stream is expected to deliver
    private final long contentLength;
    // number of bytes read so far
    private int readSoFar;

    private ContentLengthInputStream(InputStream in, long limit) {
        super(in);
        this.contentLength = limit;
    }

    /**
     * Adds non-negative results to the count and passes every result through. On end of stream
     * (negative) it throws if bytes are still expected. Example: expected 100, read 60, then -1
     * gives an IOException.
     */
    private int checkReadSoFarOrThrow(int readBytes) throws IOException {
        if (readBytes < 0) {
            // Only a shortfall throws. Reading more than contentLength passes, as does any total
            // when contentLength is zero or negative.
            if (contentLength - readSoFar > 0) {
                throw new IOException("Failed to read all expected data"
                        + ", expected: " + contentLength
                        + ", but read: " + readSoFar);
            }
        } else {
            readSoFar += readBytes;
        }

        return readBytes;
    }

    /**
     * Despite its name, limit is only the expected byte count. Reads from the wrapped stream are
     * not capped at it.
     */
    public static InputStream obtain(InputStream other, long limit) {
        return new ContentLengthInputStream(other, limit);
    }

    /**
     * Returns the larger of the bytes still expected and the bytes available in the
     * wrapped stream. The cast to int may overflow, in which case the value may be negative.
     */
    @Override
    public synchronized int available() throws IOException {
        return (int) Math.max(contentLength - readSoFar, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        // super.read() returns a byte value 0..255 or -1, so any non-negative result is exactly
        // one byte.
        int result = super.read();
        // A successful single-byte read counts as 1. End of stream is passed as -1 so the
        // completeness check runs.
        checkReadSoFarOrThrow(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routed through the three-argument read so counting and the check happen in one place.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // A zero-byte read adds nothing and is not taken as end of stream.
        return checkReadSoFarOrThrow(super.read(buffer, byteOffset, byteCount));
    }
}
