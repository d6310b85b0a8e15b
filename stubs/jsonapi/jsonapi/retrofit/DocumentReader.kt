// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi.retrofit

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jsonapi.Id
import jsonapi.Link
import jsonapi.Links
import jsonapi.Resource
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaType

/** Moshi for attribute values: Kotlin classes by reflection, enums by their @Json names. */
private val attributeMoshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/** Marks a member the resource does not supply, so the class's default (or null) applies. */
private val MISSING = Any()

internal fun upperBound(type: Type): Type = if (type is WildcardType) type.upperBounds.first() else type

/** The @Resource classes reachable from a data type through relationship properties, by type. */
internal class ResourceClasses(dataType: Type) {
    val byType: Map<String, KClass<*>> = HashMap<String, KClass<*>>().also { into ->
        val raw = Types.getRawType(upperBound(dataType))
        val root = if (Collection::class.java.isAssignableFrom(raw)) {
            Types.getRawType(upperBound(Types.collectionElementType(dataType, Collection::class.java)))
        } else {
            raw
        }
        collect(root.kotlin, into)
    }

    private fun collect(kClass: KClass<*>, into: MutableMap<String, KClass<*>>) {
        val type = kClass.findAnnotation<Resource>()?.type ?: return
        if (into.putIfAbsent(type, kClass) != null) return
        val memberTypes = kClass.primaryConstructor?.parameters.orEmpty().map { it.type } +
            kClass.memberProperties.map { it.returnType }
        memberTypes.forEach { memberType -> relatedClass(memberType)?.let { collect(it, into) } }
    }
}

/** Whether a member type points at other resources: a @Resource class or a collection of one. */
private fun isCollection(type: KType): Boolean =
    (type.classifier as? KClass<*>)?.isSubclassOf(Collection::class) == true

private fun relatedClass(type: KType): KClass<*>? {
    val kClass = (if (isCollection(type)) type.arguments.firstOrNull()?.type else type)
        ?.classifier as? KClass<*>
    return kClass?.takeIf { it.findAnnotation<Resource>() != null }
}

/**
 * Reads one JSON:API document, given as the value tree Moshi's readJsonValue gives. Each resource
 * (by type and id) is built once per class, so resources shared through relationships are the
 * same instance; a relationship that loops back to a resource still being built is left unset.
 */
internal class DocumentReader(
    private val document: Map<*, *>,
    private val classes: ResourceClasses,
) {
    private val resources = HashMap<Pair<String, String>, Map<*, *>>()
    private val built = HashMap<Triple<String, String, KClass<*>>, Any>()
    private val building = HashSet<Triple<String, String, KClass<*>>>()

    init {
        val data = document["data"]
        val primary = if (data is List<*>) data else listOf(data)
        val included = document["included"] as? List<*> ?: emptyList<Any>()
        (primary + included).forEach { resource ->
            if (resource !is Map<*, *>) return@forEach
            val type = resource["type"] as? String ?: return@forEach
            val id = idText(resource["id"]) ?: return@forEach
            resources.putIfAbsent(type to id, resource)
        }
    }

    /** The primary data as [dataType]: a @Resource class or a collection of one. */
    fun data(dataType: Type): Any? {
        val data = document["data"] ?: return null
        val raw = Types.getRawType(upperBound(dataType))
        if (Collection::class.java.isAssignableFrom(raw)) {
            val element = Types.getRawType(upperBound(Types.collectionElementType(dataType, Collection::class.java)))
            val list = data as? List<*> ?: throw JsonDataException("Expected \"data\" to be an array")
            val items = list.map { build(asResource(it), element.kotlin) }
            return if (Set::class.java.isAssignableFrom(raw)) items.toCollection(LinkedHashSet()) else items
        }
        return build(asResource(data), raw.kotlin)
    }

    /** The "included" resources whose type has a known @Resource class; null when there are none. */
    fun included(): List<Any>? {
        val included = document["included"] as? List<*> ?: return null
        return included.mapNotNull { item ->
            val resource = asResource(item)
            classes.byType[resource["type"]]?.let { build(resource, it) }
        }
    }

    private fun asResource(value: Any?): Map<*, *> =
        value as? Map<*, *> ?: throw JsonDataException("Expected a JSON:API resource object but was $value")

    private fun idText(value: Any?): String? = when (value) {
        null -> null
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }

    private fun build(resource: Map<*, *>, kClass: KClass<*>): Any? {
        val type = resource["type"] as? String ?: throw JsonDataException("Resource without a \"type\": $resource")
        val id = idText(resource["id"])
        val key = id?.let { Triple(type, it, kClass) }
        if (key != null) {
            built[key]?.let { return it }
            if (!building.add(key)) return null
        }
        try {
            val instance = instantiate(resource, type, id, kClass)
            if (key != null) built[key] = instance
            return instance
        } finally {
            if (key != null) building.remove(key)
        }
    }

    private fun instantiate(resource: Map<*, *>, type: String, id: String?, kClass: KClass<*>): Any {
        val constructor = kClass.primaryConstructor
            ?: throw IllegalArgumentException("@Resource class ${kClass.qualifiedName} needs a primary constructor")
        constructor.isAccessible = true
        val properties = kClass.memberProperties
        val idName = constructor.parameters.firstOrNull { it.findAnnotation<Id>() != null }?.name
            ?: properties.firstOrNull { it.findAnnotation<Id>() != null || it.javaField?.isAnnotationPresent(Id::class.java) == true }?.name
            ?: "id"
        val members = ResourceMembers(resource, id, idName)

        val arguments = constructor.parameters.mapNotNull { parameter ->
            val name = parameter.name ?: return@mapNotNull null
            val value = members.valueFor(name, parameter.type)
            when {
                value !== MISSING && (value != null || parameter.type.isMarkedNullable) -> parameter to value
                parameter.isOptional -> null
                parameter.type.isMarkedNullable -> parameter to null
                else -> throw JsonDataException("Required value '$name' missing in resource $type/$id for ${kClass.simpleName}")
            }
        }.toMap()
        val instance = constructor.callBy(arguments)!!

        // Writable properties outside the constructor are set when the resource supplies them.
        val constructorNames = constructor.parameters.map { it.name }.toSet()
        properties.filterIsInstance<KMutableProperty1<Any, Any?>>()
            .filter { it.name !in constructorNames }
            .forEach { property ->
                val value = members.valueFor(property.name, property.returnType)
                if (value !== MISSING && (value != null || property.returnType.isMarkedNullable)) {
                    property.isAccessible = true
                    property.set(instance, value)
                }
            }
        return instance
    }

    /** Finds a member's value in one resource: its id, links, a relationship or an attribute. */
    private inner class ResourceMembers(resource: Map<*, *>, private val id: String?, private val idName: String) {
        private val attributes = resource["attributes"] as? Map<*, *> ?: emptyMap<Any, Any>()
        private val relationships = resource["relationships"] as? Map<*, *> ?: emptyMap<Any, Any>()
        private val links = resource["links"]

        fun valueFor(name: String, type: KType): Any? = when {
            name == idName -> if (id == null) MISSING else convert(id, type)
            type.classifier == Links::class -> if (links == null) MISSING else readLinks(links)
            name in relationships && relatedClass(type) != null -> related(relationships[name], type)
            name in attributes -> convert(attributes[name], type)
            else -> MISSING
        }
    }

    private fun convert(value: Any?, type: KType): Any? =
        if (value == null) null else attributeMoshi.adapter<Any>(type.javaType).fromJsonValue(value)

    /** The resources a relationship's "data" names, found among the document's resources. */
    private fun related(relationship: Any?, type: KType): Any? {
        val relationshipObject = relationship as? Map<*, *> ?: return MISSING
        if (!relationshipObject.containsKey("data")) return MISSING
        val data = relationshipObject["data"]
        val kClass = relatedClass(type)!!
        if (!isCollection(type)) {
            return data?.let { resolve(it, kClass) }
        }
        val identifiers = data as? List<*> ?: throw JsonDataException("Expected a to-many relationship but was $data")
        val items = identifiers.mapNotNull { resolve(it, kClass) }
        return if ((type.classifier as KClass<*>).isSubclassOf(Set::class)) items.toCollection(LinkedHashSet()) else items
    }

    private fun resolve(identifier: Any?, kClass: KClass<*>): Any? {
        val map = identifier as? Map<*, *> ?: return null
        val type = map["type"] as? String ?: return null
        val id = idText(map["id"]) ?: return null
        val resource = resources[type to id] ?: return null
        return build(resource, kClass)
    }

    private fun readLinks(value: Any?): Links {
        val map = value as? Map<*, *> ?: throw JsonDataException("Expected \"links\" to be an object")
        val pairs = map.mapNotNull { (name, link) ->
            when (link) {
                null -> null
                is String -> name.toString() to Link.URI(link)
                is Map<*, *> -> {
                    val href = link["href"] as? String ?: throw JsonDataException("Link '$name' has no \"href\"")
                    @Suppress("UNCHECKED_CAST")
                    name.toString() to Link.LinkObject(href, link["meta"] as? Map<String, Any?>)
                }
                else -> throw JsonDataException("Link '$name' is neither a string nor an object")
            }
        }
        return Links(*pairs.toTypedArray())
    }
}
