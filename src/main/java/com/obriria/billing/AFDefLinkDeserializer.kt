/*
 * Gson deserializer that builds an AFDefLinksConfiguration whose map holds one AFDefferedLink per
 * member of the incoming JSON object, keyed by the member name.
 */
package com.obriria.billing

import com.obriria.billing.configuration.AFDefLinksConfiguration
import com.obriria.billing.configuration.AFDefferedLink
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * The implementation of Custom Deserializer for [AFDefLinksConfiguration].
 *
 * Every entry of the JSON object, including 'Defaults', is read as an [AFDefferedLink].
 *
 */

internal class AFDefLinkDeserializer : JsonDeserializer<AFDefLinksConfiguration> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): AFDefLinksConfiguration {
        val usersHashMap = HashMap<String, AFDefferedLink>()
        // asJsonObject throws IllegalStateException when the JSON is not an object, such as an
        // array or a primitive; an empty object gives an empty map.
        val usersJsonObject = json.asJsonObject
        val usersJson = usersJsonObject.entrySet()
        val iterator = usersJson.iterator()

        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            // Each value goes back through the Gson context, so the SerializedName mappings on
            // AFDefferedLink's fields apply.
            val userObject: AFDefferedLink = context.deserialize(value, AFDefferedLink::class.java)
            usersHashMap[key] = userObject
        }

        val usersClass = AFDefLinksConfiguration()
        usersClass.defLinksList = usersHashMap
        return usersClass
    }

}
