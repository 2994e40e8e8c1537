/*
 * Lazily computes a value once and caches it, using double-checked locking: reads of the volatile
 * _value skip the lock once a value is set, and only the first caller under the lock runs the
 * initializer. The sentinel Uninitialized.VALUE marks the not-yet-computed state, so a null result
 * is cached like any other value.
 */
package app.common;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    private volatile Object _value;
    private final Object lock;
    private Function0<? extends T> initializer;

    public SynchronizedLazy(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = Uninitialized.VALUE;
        // Without an explicit lock the instance itself is the monitor.
        this.lock = lock == null ? this : lock;
    }

    public SynchronizedLazy(Function0 initializer, Object lock, int i, DefaultConstructorMarker marker) {
        // When bit 2 of i is set the lock argument is ignored, so the instance locks on itself.
        this(initializer, (i & 2) != 0 ? null : lock);
    }

    public boolean isInitialized() {
        return this._value != Uninitialized.VALUE;
    }

    @Override
    public T getValue() {
        Object obj = this._value;
        if (obj != Uninitialized.VALUE) {
            return (T) obj;
        }
        synchronized (this.lock) {
            // Re-read under the lock, because another thread may have finished initialization
            // between the first check and acquiring the monitor.
            obj = this._value;
            if (obj == Uninitialized.VALUE) {
                Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                obj = init.invoke();
                this._value = obj;
                // Dropping the initializer after success frees whatever it captured. If invoke
                // throws, _value stays the sentinel and the initializer is kept, so the next
                // getValue tries again.
                this.initializer = null;
            }
        }
        return (T) obj;
    }

    public String toString() {
        // Checks first so that toString never triggers initialization.
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
