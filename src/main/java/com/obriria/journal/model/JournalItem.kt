/*
 * Holds one journal entry as read from JSON by Gson, each serialized name matching its property. A
 * key absent from the JSON leaves its property null. Gson neither reads nor writes the transient
 * dbId and selectedAnswerIndex, so they are set outside the JSON.
 */
package com.obriria.journal.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor on the JVM.
 */
data class JournalItem(
    @Transient var dbId: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("validDescription") var validDescription: String? = null,
    @SerializedName("invalidDescription") var invalidDescription: String? = null,
    @SerializedName("answers") var answers: List<Answer>? = null,
    @SerializedName("body") var body: String? = null,
    @SerializedName("authorName") var authorName: String? = null,
    @SerializedName("authorDescription") var authorDescription: String? = null,
    @SerializedName("authorAvatarURL") var authorAvatarURL: String? = null,
    @SerializedName("emoji") var emoji: String? = null,
    @SerializedName("previewImageURL") var previewImageURL: String? = null,
    @SerializedName("internalImageURL") var internalImageURL: String? = null,
    @SerializedName("readTime") var readTime: Int? = null,
    @SerializedName("imageURL") var imageURL: String? = null,
    @SerializedName("bodyShort") var bodyShort: String? = null,
    @Transient var selectedAnswerIndex: Int? = null
)
