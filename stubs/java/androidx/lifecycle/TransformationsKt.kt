// Stand-in for lifecycle-livedata-ktx 2.3.1 (not served by any registry here): the Kotlin extension
// the code calls, handing on to the served lifecycle-livedata's Transformations.
@file:JvmName("TransformationsKt")
package androidx.lifecycle

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }
