/*
 * Wraps androidx object pools so that an empty pool falls back to a factory and every released
 * object passes through a resetter before it is stored. Objects that expose a state verifier are
 * flagged recycled on release and not recycled on acquire. The public builders all use a
 * synchronized backing pool. One kind holds verifier-bearing objects with a no-op resetter, and
 * the other holds ArrayLists that are cleared on release.
 */
package com.bumptech.glide.p.l;

import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    // resetter that leaves released objects unchanged
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Poolable objects need no reset step, so they get the shared no-op resetter.
     */
    private static <T extends Poolable> Pools.Pool<T> build(
            Pools.Pool<T> pool, Factory<T> factory) {
        return build(pool, factory, com.bumptech.glide.p.l.FactoryPools.<T>emptyResetter());
    }

    private static <T> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory,
                                           Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * One no-op instance serves every type parameter, and the unchecked cast cannot fail at use
     * because reset ignores its argument.
     */
    private static <T> Resetter<T> emptyResetter() {
        @SuppressWarnings("unchecked")
        Resetter<T> result = (Resetter<T>) EMPTY_RESETTER;
        return result;
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * The verifier is flagged and the object reset before the backing pool sees it; the
         * backing pool's boolean is returned as is.
         */
        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            // A null from the backing pool means it holds nothing, so a new object is made; the
            // log line only runs when verbose logging is enabled for that tag.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false);
            }
            return result;
        }
    }

    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
        return build(new Pools.SynchronizedPool<>(size), factory);
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public static <T> Pools.Pool<List<T>> threadSafeList() {
        return threadSafeList(20);
    }

    /**
     * The resetter clears each list on release, so a reused ArrayList is always handed out empty.
     */
    public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
        Factory<List<T>> factory = new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        };
        return build(new Pools.SynchronizedPool<List<T>>(size), factory, resetter);
    }
}
