package com.belmerix.spoco;

/** The articles screens' string resources, under the name their code uses. */
public final class Strings extends com.home.weather.radar.R.string {
    private Strings() {}
}
