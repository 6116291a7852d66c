package com.bumptech.glide.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Pooled stream wrapper whose read and skip never throw. A failure is stored and readable through
 * a(). Reads then return -1 and skip returns 0.
 */
public class d_2 extends InputStream {
    // pool of reusable instances
    private static final Queue<d_2> c = com.bumptech.glide.util.Util.createQueue(0);
    // the wrapped stream
    private InputStream a;
    // the last exception caught while reading or skipping
    private IOException b;

    d_2() {
    }

    /**
     * Takes an instance from the shared pool, or makes a new one if the pool is empty. The poll is
     * guarded because several threads may share the pool.
     */
    public static d_2 c(InputStream other) {
        d_2 result;
        synchronized (c) {
            result = c.poll();
        }

        if (result == null) {
            result = new d_2();
        }

        result.e(other);

        return result;
    }

    /**
     * Check this after reading ends, since -1 can mean either end of stream or a caught failure.
     */
    public IOException a() {
        return b;
    }

    @Override
    public int available() throws IOException {
        return a.available();
    }

    @Override
    public void close() throws IOException {
        a.close();
    }

    /**
     * Both fields are cleared before the instance is pooled, so a reused instance carries no old
     * stream or exception. The caller must not use it after this call.
     */
    public void d() {
        this.b = null;
        this.a = null;

        synchronized (c) {
            c.offer(this);
        }
    }

    void e(InputStream wrapped) {
        this.a = wrapped;
    }

    @Override
    public void mark(int readlimit) {
        a.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return a.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return a.read(buffer);
        } catch (IOException e) {
            b = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        a.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return a.skip(byteCount);
        } catch (IOException e) {
            b = e;
            return 0;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return a.read(buffer, offset, length);
        } catch (IOException e) {
            b = e;
            return -1;
        }
    }

    @Override
    public int read() {
        try {
            return a.read();
        } catch (IOException e) {
            b = e;
            return -1;
        }
    }
}
