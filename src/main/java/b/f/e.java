package b.f;

/**
 * The same LongSparseArray under the second name one loader gives it.
 */
public class e<E> extends e_2<E> {

    public e(int initialCapacity) {
        super(initialCapacity);
    }
}
