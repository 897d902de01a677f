/*
 * Presents a map's values as a read-only List, indexed through a list of keys kept in a
 * caller-given order. The constructor copies the map into elementsByKey and keeps in keys only the
 * ordering entries that name a map key. Reads by index and through ValueIterator both go from key
 * to value. Every mutator throws UnsupportedOperationException, and the index searches, list
 * iterators and sub-list throw NotImplementedError.
 */
package d.a.a.r.readonly;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.function.UnaryOperator;

import kotlin.collections.CollectionsKt;
import u.s.c.i;

/**
 * Read-only list whose elements are taken from a map and ordered by a list of its keys.
 */
public final class ReadOnlyMapList<T> implements List<T>, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * Own LinkedHashMap copy of the constructor map, so later changes to the caller's map do not
     * reach this list.
     */
    public final Map<String, T> elementsByKey;

    /**
     * Index-to-key order; it may list a key more than once, and then the same value appears at
     * each of those positions.
     */
    public List<String> keys;

    public ReadOnlyMapList(Map<String, ? extends T> initElementsMap, List<String> initOrder) {
        i.e(initElementsMap, "initElementsMap");
        i.e(initOrder, "initOrder");
        this.elementsByKey = new LinkedHashMap<>();
        this.keys = new ArrayList<>();
        Set<String> keySet = initElementsMap.keySet();
        boolean containsAll;
        // An empty map with an empty order is accepted outright; otherwise the order must mention
        // every map key, while extra order entries with no map value are allowed.
        if (!(keySet.isEmpty() && initOrder.isEmpty())) {
            containsAll = initOrder.containsAll(keySet);
        } else {
            containsAll = true;
        }
        if (!containsAll) {
            // sneakyThrow throws the checked Exception itself, so callers receive a
            // java.lang.Exception with message "Wrong list parameters" although the constructor
            // declares none.
            throw sneakyThrow(new Exception("Wrong list parameters"));
        }
        this.elementsByKey.putAll(initElementsMap);
        ArrayList<String> orderedKeys = new ArrayList<>();
        // Filters the order down to map keys, keeping its sequence and duplicates: map {a=1, b=2}
        // with order [b, x, a] gives keys [b, a], so get(0) is 2.
        for (String key : initOrder) {
            if (keySet.contains(key)) {
                orderedKeys.add(key);
            }
        }
        this.keys = CollectionsKt.toMutableList(orderedKeys);
    }

    /**
     * Size counts key positions, so it equals the number of map entries unless the order repeated
     * a key.
     */
    public final int size() {
        return this.keys.size();
    }

    public void add(int index, T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean add(T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean addAll(int index, Collection<? extends T> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean addAll(Collection<? extends T> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Searches map values, which match the listed elements because every map key appears in keys.
     */
    public boolean contains(Object obj) {
        return this.elementsByKey.values().contains(obj);
    }

    public boolean containsAll(Collection<? extends Object> elements) {
        i.e(elements, "elements");
        return this.elementsByKey.values().containsAll(elements);
    }

    /**
     * An index outside keys fails in keys.get with IndexOutOfBoundsException; a key mapped to a
     * null value raises NoSuchElementException instead of returning null.
     */
    public T get(int index) {
        T t = this.elementsByKey.get(this.keys.get(index));
        if (t != null) {
            return t;
        }
        throw new NoSuchElementException();
    }

    public int indexOf(Object obj) {
        throw new kotlin.NotImplementedError("indexOf");
    }

    public boolean isEmpty() {
        return this.keys.isEmpty();
    }

    public Iterator<T> iterator() {
        return new ValueIterator();
    }

    public int lastIndexOf(Object obj) {
        throw new kotlin.NotImplementedError("lastIndexOf");
    }

    public ListIterator<T> listIterator() {
        throw new kotlin.NotImplementedError("listIterator");
    }

    public ListIterator<T> listIterator(int index) {
        throw new kotlin.NotImplementedError("listIterator");
    }

    public T remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean removeAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void replaceAll(UnaryOperator<T> operator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean retainAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public T set(int index, T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void sort(Comparator<? super T> comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public List<T> subList(int fromIndex, int toIndex) {
        throw new kotlin.NotImplementedError("subList");
    }

    /**
     * Kotlin's CollectionToArray builds the array from size and iterator, so array order follows
     * keys.
     */
    public Object[] toArray() {
        return kotlin.jvm.internal.CollectionToArray.toArray(this);
    }

    public <T> T[] toArray(T[] array) {
        return (T[]) kotlin.jvm.internal.CollectionToArray.toArray(this, array);
    }

    // Throws the given checked exception without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Walks keys from position 0 upward, reading the list's current keys on each call, and looks
     * each key up in elementsByKey.
     */
    private final class ValueIterator implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
        private int position;

        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        ValueIterator() {
        }

        public boolean hasNext() {
            return ReadOnlyMapList.this.keys.size() > this.position;
        }

        /**
         * The key is read before position advances; past the end keys.get throws
         * IndexOutOfBoundsException, and a null value throws NoSuchElementException after position
         * has already moved on.
         */
        public T next() {
            Map<String, T> elementsByKey = ReadOnlyMapList.this.elementsByKey;
            String key = ReadOnlyMapList.this.keys.get(this.position);
            this.position++;
            T result = elementsByKey.get(key);
            if (result != null) {
                return result;
            }
            throw new NoSuchElementException();
        }
    }
}
