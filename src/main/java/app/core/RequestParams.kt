package app.core

/**
 * An immutable object to store key-value parameters.
 * To create an instance use [RequestParams.Builder] class.
 */
class RequestParams private constructor(private val map: Map<String, Any?>) : Iterable<Pair<String, Any?>> {

    constructor() : this(mapOf())

    /**
     * Values are passed through checkedValue when read, not when stored.
     */
    fun toMap(): Map<String, Any?> = map.mapValues { it.value.checkedValue }

    fun toBuilder(): Builder = Builder(this)

    /**
     * Equality and hashing use the raw stored values, not the checked ones.
     */
    override fun equals(other: Any?) = this === other || (other is RequestParams && map == other.map)

    override fun hashCode() = map.hashCode()

    override fun toString() = "Parameters(map=$map)"

    fun isEmpty() = map.isEmpty()

    override fun iterator() = map.map { it.key to it.value.checkedValue }.iterator()

    /**
     * A builder for [RequestParams].
     */
    class Builder(parameters: RequestParams) {

        // Copies the source map so that builder changes never alter the source.
        private val map = parameters.map.toMutableMap()

        // Copies again, so the built instance is unaffected by later builder changes.
        fun build() = RequestParams(map.toMap())

    }

    companion object {

        /**
         * An object containing no parameters.
         */
        val EMPTY = RequestParams()

    }
}
