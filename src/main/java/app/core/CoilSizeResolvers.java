package app.core;

import coil.size.SizeResolver;

public abstract class CoilSizeResolvers {

    // Loads the SizeResolver companion when this class is initialized.
    static {
        SizeResolver.Companion companion = SizeResolver.Companion;
    }

    /**
     * Wraps the given size in a Coil SizeResolver.
     */
    public static SizeResolver create(final Size size) {
        return SizeResolver.Companion.create(size);
    }
}
