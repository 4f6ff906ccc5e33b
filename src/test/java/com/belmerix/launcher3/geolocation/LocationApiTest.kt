/*
 * Builds the LocationApi Retrofit interface against the local server from StubServer.start(), with
 * Gson parsing and RxJava 2 calls read through blockingGet. The checks pin the order of
 * reverse-geocoding results, their conversion to an Address, and how autocomplete handles case,
 * limits and names with no match.
 */
package com.belmerix.launcher3.geolocation

import com.home.weather.radar.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Places found by position, by name and by the caller's address on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LocationApiTest {
    private val api: LocationApi = Retrofit.Builder()
        .baseUrl(StubServer.start())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(LocationApi::class.java)

    @Test
    fun nearestPlaceComesFirstAndBecomesAnAddress() {
        val places = api.geocode(48.9, 2.4).blockingGet()
        assertEquals(listOf("Paris", "London"), places.take(2).map { it.name })
        val address = places[0].toAddress()
        assertEquals("Ile-de-France", address.adminArea)
        // The place's id is carried in the Address extras as a long.
        assertEquals(2988507L, address.extras.getLong("id"))
    }

    @Test
    fun searchMatchesThePrefixMostPopulousFirst() {
        // lO and lo both match London, so the prefix match ignores case. A limit of 1 keeps only
        // London, and an unknown name gives an empty list rather than an error.
        assertEquals(listOf("London", "Los Angeles"), api.autocomplete("lO", 5).blockingGet().map { it.name })
        assertEquals(listOf("London"), api.autocomplete("lo", 1).blockingGet().map { it.name })
        assertEquals(0, api.autocomplete("Atlantis", 5).blockingGet().size)
        assertEquals("New York", api.iplocate().blockingGet().name)
    }
}
