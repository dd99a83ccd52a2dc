/*
 * Wraps an optional array of named, indexed settings; equals and hashCode are overridden to
 * compare array contents, because a data class compares arrays by reference.
 */
package app.main.data.model

data class SettingItems(val data: Array<Setting>? = null) {
    data class Setting(val name: String, val index: Int)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingItems

        /**
         * Two null arrays count as equal, while null against non-null does not.
         */
        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.contentHashCode() ?: 0
    }
}
