/*
 * Maps a tag name to its drawable icon by comparing it, case-insensitively, with tag strings
 * loaded from resources, so matching follows the localized text. Both sides are lowercased with
 * the default locale before the when checks each tag in order.
 */
package com.dravitia.lightroom.core.ext

import android.content.Context
import com.dravitia.lightroom.R
import java.util.Locale

fun Context.getLowerCasedString(id: Int): String {
    return getString(id).lowercase(Locale.getDefault())
}

fun String.getDrawableResForTag(context: Context): Int {
    // Each branch loads its resource string again; for example "Food" becomes "food" and matches
    // only if R.string.tag_food lowercases to the same text. An unmatched tag returns 0, which is
    // not a valid resource id, so callers must check for it.
    return when (this.lowercase(Locale.getDefault())) {
        context.getLowerCasedString(R.string.tag_pet_photos) -> R.drawable.ic_pet
        context.getLowerCasedString(R.string.tag_portraits) -> R.drawable.ic_portrait
        context.getLowerCasedString(R.string.tag_interiors) -> R.drawable.ic_interior
        context.getLowerCasedString(R.string.tag_landscapes) -> R.drawable.ic_landscapes
        context.getLowerCasedString(R.string.tag_fashion) -> R.drawable.ic_fashion
        context.getLowerCasedString(R.string.tag_architecture) -> R.drawable.ic_architecture
        context.getLowerCasedString(R.string.tag_people) -> R.drawable.ic_people
        context.getLowerCasedString(R.string.tag_urban) -> R.drawable.ic_urban
        context.getLowerCasedString(R.string.tag_food) -> R.drawable.ic_food
        context.getLowerCasedString(R.string.tag_beaches) -> R.drawable.ic_beach
        context.getLowerCasedString(R.string.tag_nature) -> R.drawable.ic_nature
        context.getLowerCasedString(R.string.tag_sunsets) -> R.drawable.ic_sunset
        context.getLowerCasedString(R.string.tag_weddings) -> R.drawable.ic_weddings
        context.getLowerCasedString(R.string.tag_water) -> R.drawable.ic_water
        else -> 0
    }
}
