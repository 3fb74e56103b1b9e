/*
 * Maps a JournalItem into the per-type models of the list package, to and from its Realm dto, and
 * maps articles into ArticleData. When an item goes into Realm, the item and each of its answers
 * get a fresh random UUID as dbId, and the selected answer index is cleared. When an item comes
 * back, the stored dbId and selection are kept.
 */
package com.obriria.journal.model

import com.obriria.journal.model.list.Article
import com.obriria.journal.model.list.ArticleImage
import com.obriria.journal.model.list.Fact
import com.obriria.journal.model.list.Quiz
import com.obriria.journal.model.list.Quote
import com.obriria.journal.model.list.Survey
import io.realm.RealmList
import java.util.UUID

fun JournalItem.toArticle() = Article(
    imageURL,
    title,
    readTime,
    bodyShort,
    body
)

/**
 * Both image URLs are kept here, and ArticleImage.toArticleData below picks the internal one.
 */
fun JournalItem.toArticleImage() = ArticleImage(
    previewImageURL,
    internalImageURL,
    title,
    readTime,
    body
)

fun JournalItem.toFact() = Fact(
    emoji,
    title,
    body
)

fun JournalItem.toQuiz() = Quiz(
    id,
    title,
    validDescription,
    invalidDescription,
    answers,
    selectedAnswerIndex
)

fun JournalItem.toQuote() = Quote(
    body,
    authorName,
    authorDescription,
    authorAvatarURL
)

fun JournalItem.toSurvey() = Survey(
    id,
    title,
    answers,
    selectedAnswerIndex
)

fun JournalItem.toJournalItemDto(): JournalItemDto {
    val dto = JournalItemDto()

    val answersDto = RealmList<AnswerDto>()

    // A null answer list leaves the dto with an empty RealmList rather than null.
    answers?.map { it.toAnswerDto() }?.let {
        answersDto.addAll(it)
    }

    // A new UUID is made on every call, so converting the same item twice yields two dtos with
    // different dbId values.
    dto.dbId = UUID.randomUUID().toString()
    dto.type = type
    dto.id = id
    dto.title = title
    dto.validDescription = validDescription
    dto.invalidDescription = invalidDescription
    dto.answers = answersDto
    dto.body = body
    dto.authorName = authorName
    dto.authorDescription = authorDescription
    dto.authorAvatarURL = authorAvatarURL
    dto.emoji = emoji
    dto.previewImageURL = previewImageURL
    dto.internalImageURL = internalImageURL
    dto.readTime = readTime
    dto.imageURL = imageURL
    dto.bodyShort = bodyShort
    // Any selection on the source item is dropped, so a newly converted dto starts with no
    // selected index.
    dto.selectedAnswerIndex = null

    return dto
}

/**
 * The reverse mapping keeps the stored dbId and selectedAnswerIndex, so items read back keep their
 * local key and their selection.
 */
fun JournalItemDto.toJournalItem() = JournalItem(
    dbId = dbId,
    type = type,
    id = id,
    title = title,
    validDescription = validDescription,
    invalidDescription = invalidDescription,
    answers = answers?.map { answer -> answer.toAnswer() },
    body = body,
    authorName = authorName,
    authorDescription = authorDescription,
    authorAvatarURL = authorAvatarURL,
    emoji = emoji,
    previewImageURL = previewImageURL,
    internalImageURL = internalImageURL,
    readTime = readTime,
    imageURL = imageURL,
    bodyShort = bodyShort,
    selectedAnswerIndex = selectedAnswerIndex
)

fun Answer.toAnswerDto() = AnswerDto().also {
    // Each answer gets its own UUID key, separate from its parent item's.
    it.dbId = UUID.randomUUID().toString()
    it.title = title
    it.value = value
    it.emoji = emoji
    it.isValued = isValued
}

fun AnswerDto.toAnswer() = Answer(
    dbId = dbId,
    title = title,
    value = value,
    emoji = emoji,
    isValued = isValued
)

fun Article.toArticleData() = ArticleData(
    imageURL,
    title,
    readTime,
    body
)

/**
 * Passes internalImageURL as ArticleData's imageURL, whereas the Article version passes imageURL.
 */
fun ArticleImage.toArticleData() = ArticleData(
    internalImageURL,
    title,
    readTime,
    body
)
