package com.belmerix.spoco;

/** The articles screens' drawable resources, under the name their code uses. */
public final class Drawables extends com.home.weather.radar.R.drawable {
    private Drawables() {}
}
