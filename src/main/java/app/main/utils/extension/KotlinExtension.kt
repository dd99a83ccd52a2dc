/*
 * Collection helpers that write to a map only when the value is not null, map an array by index,
 * and let a SparseArrayCompat be read as a value array, assigned by index or built apply-style.
 */
package app.main.utils.extension

import androidx.collection.SparseArrayCompat

// Puts the value only when it isn't null and hands the value back.
fun <K, V> MutableMap<K, V>.put(key: K, value: V?): V? {
    if (value != null) {
        put(key, value)
    }
    return value
}

/**
 * The value is nullable, so this calls the null-skipping put above, and `map[key] = null` leaves
 * any existing entry unchanged.
 */
operator fun <K, V> MutableMap<K, V>.set(key: K, value: V?) {
    put(key, value)
}

inline fun <T, reified R> Array<T>.mapToArray(crossinline transform: (T) -> R): Array<R> {
    return Array(this.size) { index -> transform.invoke(this[index]) }
}

/**
 * valueAt walks the keys in ascending order, so values come out sorted by key.
 */
inline val <reified T> SparseArrayCompat<T>.values: Array<T>
    get() = Array(this.size()) { index -> this.valueAt(index) }

operator fun <E> SparseArrayCompat<E>.set(index: Int, value: E) {
    put(index, value)
}

inline fun <T> SparseArrayCompat<T>.init(block: SparseArrayCompat<T>.() -> Unit) =
    this.apply { block() }
