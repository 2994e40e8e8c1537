package app.collections;

/**
 * <p>Maps long keys to values. Keys are kept sorted in one array and the values in a
 * parallel array; removed entries are only marked and get compacted later, when an
 * access needs the real indices or more room.</p>
 *
 * @param <E> generic class value
 */
public class LongSparseMap<E> implements Cloneable {
    /**
     * Marks a deleted slot. It is compared by identity, so it is distinct from every stored value,
     * null included.
     */
    private static final Object TOMBSTONE = new Object();
    /**
     * True while a TOMBSTONE may sit among the first size slots.
     */
    private boolean needsGarbageCollection = false;
    private long[] keys;
    private Object[] values;
    private int size;

    /**
     * Creates a new SparseArray containing no mappings.
     */
    public LongSparseMap() {
        this(10);
    }

    /**
     * Creates a new SparseArray containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings.  If you supply an initial capacity of 0, the
     * sparse array will be initialized with a light-weight representation
     * not requiring any additional array allocations.
     *
     * @param initialCapacity initial capacity
     */
    public LongSparseMap(int initialCapacity) {
        // Capacity 0 shares the empty arrays; the first put sees a full array and allocates.
        if (initialCapacity == 0) {
            keys = ArrayHelpers.EMPTY_LONGS;
            values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayHelpers.idealLongArraySize(initialCapacity);
            keys = new long[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    /**
     * Drops the removed entries and moves the remaining ones together.
     */
    private void compact() {
        int n = size;
        long[] k = keys;
        Object[] v = values;

        int o = 0;
        // Stable: live entries keep their order, so keys stay sorted. Keys [1,3,5] with values
        // [a,TOMBSTONE,c] become [1,5] and [a,c], size 2. Moved-from slots are nulled so old
        // values are not held.
        for (int i = 0; i < n; i++) {
            Object val = v[i];

            if (val != TOMBSTONE) {
                if (i != o) {
                    k[o] = k[i];
                    v[o] = val;
                    v[i] = null;
                }

                o++;
            }
        }

        needsGarbageCollection = false;
        size = o;
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     *
     * @param key   key of the item
     * @param value value of the item
     */
    public void put(long key, E value) {
        int i = size;

        // Fast path: a key above the last one is appended without a search. Anything else goes
        // through insert, which also replaces an existing key.
        if (i == 0 || key > keys[i - 1]) {
            // Compacting only when full lets freed slots take the append instead of growing the
            // arrays.
            if (needsGarbageCollection && i >= keys.length) {
                compact();
            }

            i = size;
            if (i >= keys.length) {
                int n = ArrayHelpers.idealLongArraySize(i + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[i] = key;
            values[i] = value;

            size = i + 1;
        } else {
            insert(key, value);
        }
    }

    /**
     * Removes all key-value mappings from this map.
     */
    public void clear() {
        int n = size;
        Object[] values = this.values;

        // Values are nulled to release them; keys and capacity stay.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        needsGarbageCollection = false;
    }

    /**
     * Creates a copy of this map and returns it.  The copy has its
     * own independent life, with its own set of data.
     */
    @Override
    public LongSparseMap<E> clone() {
        LongSparseMap<E> clone = null;
        try {
            // Both arrays are copied, but the stored values themselves are shared with the
            // original.
            clone = (LongSparseMap<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public E get(long key) {
        return get(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public E get(long key, E valueIfKeyNotFound) {
        // No compaction needed here. Tombstoned slots keep their keys, so the search still works
        // and a deleted key reads as missing.
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i < 0 || values[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Returns the index for which {@link #keyAt} would return the
     * specified key, or a negative number if the specified
     * key is not mapped.
     *
     * @param key key of the item
     */
    public int indexOfKey(long key) {
        // Indices count only live entries, so pending removals are compacted first. For keys
        // [1,3,5] with 3 deleted, keyAt(1) then returns 5.
        if (needsGarbageCollection) {
            compact();
        }

        return ArrayHelpers.binarySearch(keys, size, key);
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     *
     * <p>The keys corresponding to indices in ascending order are guaranteed to
     * be in ascending order, e.g., <code>keyAt(0)</code> will return the
     * smallest key and <code>keyAt(size()-1)</code> will return the largest
     * key.</p>
     *
     * @param index key index
     */
    public long keyAt(int index) {
        if (needsGarbageCollection) {
            compact();
        }

        return keys[index];
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     *
     * @param key   key of the item
     * @param value value of the item
     */
    public void insert(long key, E value) {
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i >= 0) {
            // An existing key, even a tombstoned one, is overwritten in place and becomes live
            // again.
            values[i] = value;
        } else {
            // A missing key yields the bitwise complement of its insertion point.
            i = ~i;

            // Reusing a deleted slot at the insertion point keeps the order, since that slot's key
            // is larger and the one before is smaller. Keys [1,3,5] with 3 deleted: inserting 2
            // writes into slot 1, giving [1,2,5].
            if (i < size && values[i] == TOMBSTONE) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            if (needsGarbageCollection && size >= keys.length) {
                compact();

                // Compaction shifts slots, so the insertion point is searched again.
                i = ~ArrayHelpers.binarySearch(keys, size, key);
            }

            int n = size;
            if (n >= keys.length) {
                n = ArrayHelpers.idealLongArraySize(n + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Moves the size - i entries from the insertion point one slot to the right.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     *
     * @param key key of the item
     */
    public void delete(long key) {
        int i = ArrayHelpers.binarySearch(keys, size, key);

        // Missing or already deleted keys leave the map unchanged.
        if (i >= 0) {
            if (values[i] != TOMBSTONE) {
                values[i] = TOMBSTONE;
                needsGarbageCollection = true;
            }
        }
    }

    /**
     * Removes the mapping at the given index.
     */
    public void removeAt(int index) {
        // The index is used as a raw slot without compaction, so it lines up with keyAt and
        // valueAt only while no removal is pending.
        if (values[index] != TOMBSTONE) {
            values[index] = TOMBSTONE;
            needsGarbageCollection = true;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public int size() {
        if (needsGarbageCollection) {
            compact();
        }

        return size;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     *
     * <p>The values corresponding to indices in ascending order are guaranteed
     * to be associated with keys in ascending order, e.g.,
     * <code>valueAt(0)</code> will return the value associated with the
     * smallest key and <code>valueAt(size()-1)</code> will return the value
     * associated with the largest key.</p>
     *
     * @param index value index
     */
    public E valueAt(int index) {
        if (needsGarbageCollection) {
            compact();
        }

        return (E) values[index];
    }

    /**
     * Returns a string representation of this map in the format
     * {@code {key_1=value_1, key_2=value_2, ..., key_n=value_n}} where each {@code key_i} is a
     * {@code long} key, each {@code value_i} is its associated value of any type, and
     * the ordering is the same as that in {@link #keyAt}.
     */
    @Override
    public String toString() {
        // size() compacts first, so the loop below over the size field sees only live entries.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');

        for (int i = 0; i < size; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }

            buffer.append(keyAt(i));
            buffer.append('=');

            E value = valueAt(i);
            // A map holding itself prints a marker instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');

        return buffer.toString();
    }
}
