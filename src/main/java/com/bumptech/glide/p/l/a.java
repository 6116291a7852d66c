package com.bumptech.glide.p.l;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class a {
    // resetter that leaves released objects unchanged
    private static final g<Object> a = new g<Object>() {
        @Override
        public void a(Object object) {
            // Do nothing.
        }
    };

    /**
     * The objects are left unchanged on release, since the no-op resetter is used.
     */
    private static <T extends f_2> d.g.i.d_2<T> a(
            d.g.i.d_2<T> pool, Call<T> factory) {
        return b(pool, factory, com.bumptech.glide.p.l.a.<T>c());
    }

    private static <T> d.g.i.d_2<T> b(d.g.i.d_2<T> pool, Call<T> factory,
                                      g<T> resetter) {
        return new e_2<>(pool, factory, resetter);
    }

    private static <T> g<T> c() {
        // The unchecked cast cannot fail at use, because the resetter ignores its argument.
        @SuppressWarnings("unchecked")
        g<T> result = (g<T>) a;
        return result;
    }

    private static final class e_2<T> implements d.g.i.d_2<T> {
        private final d.g.i.d_2<T> c;
        private final Call<T> a;
        private final g<T> b;

        e_2(d.g.i.d_2<T> pool, Call<T> factory, g<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public boolean a(T instance) {
            if (instance instanceof f_2) {
                ((f_2) instance).g().b(true);
            }
            // The resetter runs before the instance goes back to the wrapped pool.
            b.a(instance);
            return c.a(instance);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T b() {
            T result = c.b();
            // If the wrapped pool yields nothing, a fresh instance comes from the factory.
            // Creation is logged only when VERBOSE logging is on for the "FactoryPools" tag.
            if (result == null) {
                result = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof f_2) {
                ((f_2) result).g().b(false);
            }
            return result;
        }
    }

    public static <T extends f_2> d.g.i.d_2<T> d(int size, Call<T> factory) {
        return a(new d.g.i.f_2<>(size), factory);
    }

    public interface f_2 {
        c_2 g();
    }

    public interface g<T> {
        void a(T object);
    }

    public interface Call<T> {
        T a();
    }

    public static <T> d.g.i.d_2<List<T>> e() {
        // Default list pool holding up to 20 lists.
        return f(20);
    }

    public static <T> d.g.i.d_2<List<T>> f(int size) {
        Call<List<T>> factory = new Call<List<T>>() {
            @Override
            public List<T> a() {
                return new ArrayList<>();
            }
        };
        g<List<T>> resetter = new g<List<T>>() {
            @Override
            public void a(List<T> object) {
                // Lists are emptied on release, so a list taken from the pool always starts empty.
                object.clear();
            }
        };
        return b(new d.g.i.f_2<List<T>>(size), factory, resetter);
    }
}
