/*
 * Adds a header listing the supported barcode type keys to each outgoing request whose encoded
 * path starts with "/ticketing/", and passes every other request on unchanged.
 */
package com.fensanix.features.tickets.api.interceptor

import com.fensanix.api.serialiser.BarcodeJsonConverter
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class BarcodeSupportInterceptor : Interceptor {
    private val allowRequests = arrayOf("/ticketing/")

    /**
     * Built once, on the first matching request: the first element of each pair in barcodeTypes
     * joined with commas, so two types give "a,b".
     */
    private val supportedBarcodes: String by lazy {
        BarcodeJsonConverter.barcodeTypes.joinToString(",") { it.first }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val request = original.url.encodedPath.let { path ->
            original.newBuilder().apply {
                allowRequests.forEach { startsWith ->
                    if (path.startsWith(startsWith)) {
                        header(SUPPORTED_SCHEMAS_HEADER, supportedBarcodes)
                        // Leaves the loop at the first matching prefix, so the header is set only
                        // once.
                        return@apply
                    }
                }
            }
        }.build()

        return chain.proceed(request)
    }

    companion object {
        private const val SUPPORTED_SCHEMAS_HEADER = "x-passenger-code-schemas"
    }
}
