package com.belmerix.spoco;

/** The articles screens' layout resources, under the name their code uses. */
public final class Layouts extends com.home.weather.radar.R.layout {
    private Layouts() {}
}
