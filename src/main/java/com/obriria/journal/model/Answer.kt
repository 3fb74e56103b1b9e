/*
 * Gson-mapped answer option. Kotlin @Transient makes dbId a transient field, which Gson skips by
 * default, so dbId holds only the local database key.
 */
package com.obriria.journal.model

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class Answer(
    @Transient var dbId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("value") var value: Int? = null,
    @SerializedName("emoji") var emoji: String? = null,
    @SerializedName("isValued") var isValued: Boolean? = null
)
