/*
 * Wraps an optional array of named, indexed settings, with equality and hashing based on the
 * array's contents.
 */
package app.main.model

data class SettingItems(val data: Array<Setting>? = null) {
    data class Setting(val name: String, val index: Int)

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingItems

        /**
         * Null data equals only another item whose data is also null.
         */
        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, so two items with null data hash alike.
        return data?.contentHashCode() ?: 0
    }
}
