package com.fensanix.framework.util

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.module.SimpleModule
import org.dizitart.kno2.KNO2JacksonFacade
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

/**
 * How the app's models are stored in a Nitrite database. Models are written field by field (the
 * computed getters of a model such as UserTicket are not stored), values a newer model no longer
 * has are skipped on reading, and Joda dates are kept as ISO-8601 text: a DateTime with its
 * offset, a LocalDate as yyyy-MM-dd.
 */
class NitriteFacade : KNO2JacksonFacade() {

    override fun createObjectMapper(): ObjectMapper = super.createObjectMapper().apply {
        setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
        setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE)
        setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        registerModule(jodaModule())
    }

    private fun jodaModule() = SimpleModule("NitriteJoda").apply {
        addSerializer(DateTime::class.java, object : JsonSerializer<DateTime>() {
            override fun serialize(value: DateTime, gen: JsonGenerator, serializers: SerializerProvider) {
                gen.writeString(ISODateTimeFormat.dateTime().print(value))
            }
        })
        addDeserializer(DateTime::class.java, object : JsonDeserializer<DateTime>() {
            override fun deserialize(p: JsonParser, ctxt: DeserializationContext): DateTime =
                ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(p.valueAsString)
        })
        addSerializer(LocalDate::class.java, object : JsonSerializer<LocalDate>() {
            override fun serialize(value: LocalDate, gen: JsonGenerator, serializers: SerializerProvider) {
                gen.writeString(value.toString())
            }
        })
        addDeserializer(LocalDate::class.java, object : JsonDeserializer<LocalDate>() {
            override fun deserialize(p: JsonParser, ctxt: DeserializationContext): LocalDate =
                LocalDate.parse(p.valueAsString)
        })
    }
}
