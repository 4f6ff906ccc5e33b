package app.core;

/**
 * Turns one decoded resource into another under the given decode options.
 */
public interface ResourceTransformer {
    /**
     * Produces a resource from the given one using the given options.
     */
    public DecodeResult transform(DecodeResult resource, DecodeOptions decodeOptions);
}
