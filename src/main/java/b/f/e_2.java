package b.f;

import androidx.collection.LongSparseArray;

/**
 * androidx's LongSparseArray under the name the relation loaders of the DAOs give it, with its
 * members under their short names. Each member hands on to the real one.
 */
public class e_2<E> extends LongSparseArray<E> {

    public e_2(int initialCapacity) {
        super(initialCapacity);
    }

    public boolean i() {
        return isEmpty();
    }

    public int n() {
        return size();
    }

    public long j(int index) {
        return keyAt(index);
    }

    public E o(int index) {
        return valueAt(index);
    }

    public void k(long key, E value) {
        put(key, value);
    }

    public void l(LongSparseArray<? extends E> other) {
        putAll(other);
    }

    public boolean d(long key) {
        return containsKey(key);
    }

    public E f(long key) {
        return get(key);
    }
}
