package com.belmerix.spoco;

/** The articles screens' id resources, under the name their code uses. */
public final class Ids extends com.home.weather.radar.R.id {
    private Ids() {}
}
