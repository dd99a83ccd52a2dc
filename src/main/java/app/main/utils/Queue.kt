package app.main.utils

class Queue<E : Cloneable> : java.util.Queue<E>, Cloneable {
    /**
     * The current (first) item in this list, or `null` if there is no such item.
     */
    private var current: E? = null
    /**
     * The child of this list; or `null` if there is no such item. This list is a (possibly) deeper part of the list.
     */
    private var child: Queue<E>? = null

    /**
     * Construct an empty list.
     */
    constructor()

    /**
     * Construct a list with elements in the given collection
     * @param elements a collection with elements to add to the list
     */
    constructor(elements: Collection<E>) {
        addAll(elements)
    }

    /**
     * Size counts the whole chain of nested queues recursively.
     */
    override val size: Int get() = (if (current == null)  0 else 1) + (child?.size ?: 0)

    override fun peek(): E? = current

    override fun element(): E = peek()!!

    override fun contains(element: E): Boolean = current == element || child?.contains(element) ?: false

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    /**
     * Emptiness depends only on current; a null element is treated the same as none.
     */
    override fun isEmpty(): Boolean = current == null

    override fun offer(e: E): Boolean = add(e)

    override fun add(element: E): Boolean {
        // Adding pushes the old state down as a copy, so the newest element becomes current and is
        // what peek and poll return first.
        child = this.clone()
        current = element
        return true
    }

    override fun addAll(elements: Collection<E>): Boolean = elements.all { add(it) }

    override fun poll(): E? {
        val topCopy = current
        current = child?.current
        // Cloning the grandchild copies the rest of the chain on every poll, making each poll
        // linear in size.
        child = child?.child?.clone()
        return topCopy
    }

    override fun remove(): E = poll()!!

    override fun remove(element: E): Boolean =
        if (current == element) {
            current = child?.current
            // Unlike poll, this relinks the grandchild without copying it.
            child = child?.child
            true
        } else child?.remove(element) ?: false

    override fun removeAll(elements: Collection<E>): Boolean = elements.map { remove(it) }.any { it }

    override fun retainAll(elements: Collection<E>): Boolean {
        var ret = false
        val itr = iterator()
        while (itr.hasNext()) {
            if (!elements.contains(itr.next())) {
                itr.remove()
                ret = true
            }
        }
        return ret
    }

    override fun clear() {
        current = null
        child = null
    }

    override fun iterator(): MutableIterator<E> = QueueIterator(this)

    public override fun clone(): Queue<E> {
        val queue = Queue<E>()
        queue.current = this.current
        queue.child = this.child?.clone()
        return queue
    }

    /**
     * An iterator for traversing this queue
     */
    inner class QueueIterator(private var current: Queue<E>?) : MutableIterator<E> {
        /**
         * The node whose element was returned last by next, or `null` if there is none.
         */
        private var last: Queue<E>? = null

        /**
         * The iterator starts on this queue's head and ends at the empty bottom node.
         */
        override fun hasNext(): Boolean = current?.current != null
        override fun next(): E {
            // Each step moves along the queue's own nodes, so remove acts on this queue.
            last = current
            current = current?.child
            return last?.element()!!
        }
        override fun remove() {
            last?.let {
                it.remove()
                current = it
                last = null
            }
        }
    }
}
