/*
 * Wraps two calls on an extractor object, adding a trailing 0 argument to each one.
 */
package app.core;

public abstract class ExtractorUtils {

    public static int readSample(com.applovin.exoplayer2.e.x extractor, com.applovin.exoplayer2.k.g input, int sampleSize, boolean allowEndOfInput) {
        try {
            return extractor.a(input, sampleSize, allowEndOfInput, 0);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable, checked or not, reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static void writeSample(com.applovin.exoplayer2.e.x extractor, com.applovin.exoplayer2.l.y input, int sampleSize) {
        extractor.a(input, sampleSize, 0);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
