package com.htc.lib1.weather.vectorgraphic;

/**
 * Vector graphic variants for light and dark backgrounds in several sizes.
 */
public enum VectorGraphic {
    /**
     * The order of these constants fixes their ordinal values, so moving one changes any stored
     * ordinal.
     */
    vectorgraphic_dark, vectorgraphic_light, vectorgraphic_dark_xl, vectorgraphic_dark_l, vectorgraphic_light_l, vectorgraphic_light_xl
}
