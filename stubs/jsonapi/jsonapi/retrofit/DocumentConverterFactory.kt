// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi.retrofit

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import jsonapi.Resource
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads JSON:API response bodies into @Resource classes. It takes the responses whose type is
 * [jsonapi.Document], whose method carries [Document], or whose type is a @Resource class or a
 * collection of one; for any other type it returns null, so Retrofit asks the next converter.
 */
class DocumentConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        if (Types.getRawType(type) == jsonapi.Document::class.java) {
            val dataType = (type as? ParameterizedType)?.actualTypeArguments?.first()
                ?: throw IllegalArgumentException("jsonapi.Document needs its type argument, as in Document<T>")
            return DocumentBodyConverter(dataType, wrap = true)
        }
        if (annotations.any { it is Document } || isResourceType(type)) {
            return DocumentBodyConverter(type, wrap = false)
        }
        return null
    }

    private fun isResourceType(type: Type): Boolean {
        val raw = Types.getRawType(upperBound(type))
        val resourceClass = if (Collection::class.java.isAssignableFrom(raw)) {
            Types.getRawType(upperBound(Types.collectionElementType(type, Collection::class.java)))
        } else {
            raw
        }
        return resourceClass.isAnnotationPresent(Resource::class.java)
    }

    companion object {
        @JvmStatic
        fun create(): DocumentConverterFactory = DocumentConverterFactory()
    }
}

private class DocumentBodyConverter(
    private val dataType: Type,
    private val wrap: Boolean,
) : Converter<ResponseBody, Any> {

    private val resourceClasses = ResourceClasses(dataType)

    override fun convert(value: ResponseBody): Any? = value.use { body ->
        val json = JsonReader.of(body.source()).readJsonValue() as? Map<*, *>
            ?: throw JsonDataException("Expected a JSON:API document (an object)")
        val reader = DocumentReader(json, resourceClasses)
        val data = reader.data(dataType)
        if (wrap) jsonapi.Document(data, reader.included()) else data
    }
}
