/*
 * Holds lists of components, pairing each mapper and fetcher with the Class it accepts, and lets
 * callers derive a changed copy through a Builder. toBuilder copies each list into a mutable one,
 * the add methods append in call order, and build copies them back out. Because of this, a Builder
 * never alters the registry it started from, and later builder calls do not reach a registry
 * already built.
 */
package app.core

/**
 * Registered decoders, plus mappers and fetchers each paired with the type they handle.
 */
class ComponentRegistry private constructor(
    val transcoders: List<Any>,
    val mappers: List<Pair<Mapper<*, *>, Class<*>>>,
    val fetchers: List<Pair<Fetcher<*>, Class<*>>>,
    val decoders: List<ImageDecoder>
) {

    /**
     * An empty registry, from which toBuilder can start.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())

    fun toBuilder() = Builder(this)

    /** Builds a new [ComponentRegistry] starting from copies of an existing registry's lists. */
    class Builder {

        private val transcoders: MutableList<Any>
        private val mappers: MutableList<Pair<Mapper<*, *>, Class<*>>>
        private val fetchers: MutableList<Pair<Fetcher<*>, Class<*>>>
        private val decoders: MutableList<ImageDecoder>

        constructor(registry: ComponentRegistry) {
            transcoders = registry.transcoders.toMutableList()
            mappers = registry.mappers.toMutableList()
            fetchers = registry.fetchers.toMutableList()
            decoders = registry.decoders.toMutableList()
        }

        fun addDecoder(decoder: ImageDecoder) = apply { decoders += decoder }

        // The type parameter ties the fetcher to its Class at compile time; the stored pair keeps
        // only star projections.
        fun <T : Any> addFetcher(fetcher: Fetcher<T>, type: Class<T>) = apply { fetchers += fetcher to type }

        fun <T : Any> addMapper(mapper: Mapper<T, *>, type: Class<T>) = apply { mappers += mapper to type }

        // Each list is copied again here, so the same Builder can keep adding and build more
        // registries.
        fun build(): ComponentRegistry {
            return ComponentRegistry(
                transcoders.toList(),
                mappers.toList(),
                fetchers.toList(),
                decoders.toList()
            )
        }
    }
}
