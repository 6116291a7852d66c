/*
 * Wraps a stream so that read and skip swallow any IOException, keeping the last one in a field
 * for the caller to check afterwards, while available, close, mark and reset still throw through.
 * Instances come from a shared static pool: obtain takes one, or makes a new one, and attaches the
 * stream; release clears both fields and returns the instance. A caller must read getException
 * before release and must not touch the instance after it.
 */
package com.bumptech.glide.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Pooled stream wrapper whose read and skip never throw. A failure is stored and readable through
 * getException(). Reads then return -1 and skip returns 0.
 */
public class ExceptionCatchingInputStream extends InputStream {
    // pool of reusable instances
    private static final Queue<ExceptionCatchingInputStream> POOL = com.bumptech.glide.util.Util.createQueue(0);
    // the wrapped stream
    private InputStream wrapped;
    // the last exception caught while reading or skipping
    private IOException exception;

    ExceptionCatchingInputStream() {
    }

    /**
     * Polls under the pool's own lock so concurrent obtain and release calls do not race on the
     * queue; an empty pool yields null and a fresh instance is built instead.
     */
    public static ExceptionCatchingInputStream obtain(InputStream other) {
        ExceptionCatchingInputStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }

        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }

        result.setInputStream(other);

        return result;
    }

    public IOException getException() {
        return exception;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    /**
     * Clears the stream and the stored exception before pooling, so the next obtain starts with no
     * error; the wrapped stream is not closed here.
     */
    public void release() {
        this.exception = null;
        this.wrapped = null;

        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    void setInputStream(InputStream wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }
}
