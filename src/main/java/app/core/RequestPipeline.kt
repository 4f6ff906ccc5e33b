/*
 * Resolves a request's components from a ComponentRegistry: mappers are chained in registry order,
 * while decoders and fetchers are searched in order and the first match wins; with no match, error
 * throws IllegalStateException naming the data.
 */
package app.core

import okio.BufferedSource

fun ComponentRegistry.applyMappers(data: Any): Any {
    var mappedData: Any = data
    // A mapper runs only if its registered type fits the current runtime class and it accepts the
    // data, and each one sees the previous mapper's output.
    for ((mapper, dataType) in mappers) {
        if (dataType.isAssignableFrom(mappedData.javaClass)) {
            @Suppress("UNCHECKED_CAST")
            val castMapper = mapper as Mapper<Any, Any>
            if (castMapper.accepts(mappedData)) {
                mappedData = castMapper.transform(mappedData)
            }
        }
    }
    return mappedData
}

fun ComponentRegistry.findDecoder(data: Any, source: BufferedSource, mimeType: String?): ImageDecoder {
    for (decoder in decoders) {
        if (decoder.matches(source, mimeType)) return decoder
    }
    error("Unable to decode data. No decoder supports: $data")
}

fun ComponentRegistry.findFetcher(data: Any): Fetcher<Any> {
    for ((fetcher, dataType) in fetchers) {
        if (dataType.isAssignableFrom(data.javaClass)) {
            @Suppress("UNCHECKED_CAST")
            val castFetcher = fetcher as Fetcher<Any>
            if (castFetcher.handles(data)) {
                return castFetcher
            }
        }
    }
    error("Unable to fetch data. No fetcher supports: $data")
}
