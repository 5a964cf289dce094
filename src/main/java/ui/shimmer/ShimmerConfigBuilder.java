package ui.shimmer;

import app.dispatch.ConfigBuilder;

import android.content.res.TypedArray;

/**
 * Builder for a {@link ShimmerConfig}.
 * Kind 1 reads the base and highlight colors from attributes, any other kind builds an alpha shimmer.
 */
public final class ShimmerConfigBuilder extends ConfigBuilder {
    /**
     * Selects the branch in parseAttributes; kinds other than 1 also mark the config as an alpha
     * shimmer in the constructor.
     */
    public final int kind;

    public ShimmerConfigBuilder(int kind) {
        super(2);
        this.kind = kind;
        // Set once here, so parseAttributes never has to clear or set the alpha flag.
        if (kind != 1) {
            ((ShimmerConfig) config).alphaShimmer = true;
        }
    }

    @Override
    public ConfigBuilder parseAttributes(final TypedArray typedArray) {
        switch (kind) {
            case 1: {
                // Shared attributes are parsed first, and the color reads below run after them.
                super.parseAttributes(typedArray);

                boolean hasBaseColor = typedArray.hasValue(2);
                final ShimmerConfig config = (ShimmerConfig) this.config;

                // Example: base 0x80FFFFFF with attribute color 0xFF112233 gives 0x80112233.
                if (hasBaseColor) {
                    // Only the RGB part comes from the attribute, the base color keeps its alpha.
                    config.baseColor = typedArray.getColor(2, config.baseColor) & 0xFFFFFF | config.baseColor & 0xFF000000;
                }

                // The highlight color is taken whole, alpha included.
                if (typedArray.hasValue(12)) config.highlightColor = typedArray.getColor(
                        12,
                        config.highlightColor
                );

                return this;
            }
            default:
                return super.parseAttributes(typedArray);
        }
    }

    @Override
    public final ConfigBuilder build() {
        return this;
    }
}
