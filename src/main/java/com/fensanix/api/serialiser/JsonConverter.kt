package com.fensanix.api.serialiser

import com.fensanix.api.features.network.TransportMode
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.callumtaylor.geojson.GeoJsonAdapterFactory
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's JSON: one set of Moshi adapters for everything the API sends, used by the Retrofit
 * converters and wherever the app reads or stores JSON itself.
 *
 * The HAL types (Hal, SingleHal, LinkedHal, Links, Embeds) and the models have their own
 * generated adapters, which Moshi finds by name. Added here: joda DateTime and LocalDate,
 * TransportMode (unknown modes read as Unknown), GeoJSON, the gateway-keyed PaymentIntent and
 * SetupIntent, barcodes keyed on their schema, and ArrayList fields. Kotlin models without a generated adapter fall
 * back to reflection.
 */
object JsonConverter {

    fun addAdapters(builder: Moshi.Builder): Moshi.Builder = builder
        .add(DateTimeAdapter())
        .add(LocalDateAdapter())
        .add(TransportMode::class.java, TransportModeAdapter().nullSafe())
        .add(GeoJsonAdapterFactory())
        .add(GatewayJsonAdapterFactory())
        .add(BarcodeJsonConverter)
        .add(ArrayListJsonAdapterFactory)
        .addLast(KotlinJsonAdapterFactory())

    /**
     * The converter of the HAL+JSON API.
     */
    fun getConverter(builder: Moshi.Builder): Converter.Factory =
        MoshiConverterFactory.create(addAdapters(builder).build())

    /**
     * The converter behind the JSON:API document converter, for the bodies that aren't JSON:API
     * documents.
     */
    fun getJsonApiConverter(builder: Moshi.Builder): Converter.Factory =
        MoshiConverterFactory.create(addAdapters(builder).build())
}
