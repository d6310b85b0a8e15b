/*
 * Converts between JSON and objects of a reified type, building a fresh Moshi instance on each
 * call from JsonConverter's adapters. Both readers throw through !! when the JSON parses to null.
 */
package com.fensanix.api

import com.fensanix.api.serialiser.JsonConverter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.InputStream
import okio.buffer
import okio.source

inline fun <reified T> InputStream.jsonAs(): T {
    // use closes the stream whether parsing finishes or throws.
    return this.use {
        val moshi = JsonConverter.addAdapters(Moshi.Builder()).build()
        moshi.adapter(T::class.java).fromJson(JsonReader.of(this.source().buffer()))!!
    }
}

inline fun <reified T> String.jsonAs(): T {
        val moshi = JsonConverter.addAdapters(Moshi.Builder()).build()
        return moshi.adapter(T::class.java).fromJson(this)!!
}

inline fun <reified T> T.asJson(): String {
        val moshi = JsonConverter.addAdapters(Moshi.Builder()).build()
        return moshi.adapter(T::class.java).toJson(this)
}
