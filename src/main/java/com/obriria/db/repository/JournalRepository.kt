/*
 * Keeps the journal in Realm, converting between JournalItem and JournalItemDto. saveJournal
 * replaces every stored item with the new list. Before that, it copies the stored
 * selectedAnswerIndex values onto matching new items, so answers survive a refresh.
 * updateSelectedIndex changes one stored answer in place, and getJournal reads all items back.
 */
package com.obriria.db.repository

import com.obriria.journal.model.JournalItem
import com.obriria.journal.model.JournalItemDto
import com.obriria.journal.model.toJournalItem
import com.obriria.journal.model.toJournalItemDto
import io.realm.Realm

class JournalRepository(val realm: Realm) {

    /**
     * Сохранение/обновление Journal
     */
    fun saveJournal(journalItems: List<JournalItem>) {
        val itemsDto = journalItems.map {
            it.toJournalItemDto()
        }
        // Only stored survey and quiz items with a non-null answer are carried over. If a new item
        // has id "a" and the stored survey "a" has index 2, the new item is saved with 2. Stored
        // ids missing from the new list are lost.
        getItemsWithIds().forEach { itemWithId ->
            itemsDto.find { it.id == itemWithId.id }?.apply {
                selectedAnswerIndex = itemWithId.selectedAnswerIndex
            }
        }
        // При обновлении удаляем таблицу
        realm.executeTransaction {
            realm.where(JournalItemDto::class.java)
                    .findAll()
                    .deleteAllFromRealm()
            // The delete and the insert run in one transaction, so the old rows are cleared before
            // the new ones are written.
            it.insert(itemsDto)
        }
    }

    /**
     * Обновление selectedAnswerIndex
     */
    fun updateSelectedIndex(id: String?, selectedIndex: Int?) {
        realm.executeTransaction {
            // If no stored item has this id, the transaction changes nothing.
            it.where(JournalItemDto::class.java)
                    .equalTo("id", id)
                    .findFirst()
                    ?.apply {
                        selectedAnswerIndex = selectedIndex
                    }
        }
    }

    /**
     * Получение Journal
     */
    fun getJournal(): List<JournalItem> {
        var journalItems = listOf<JournalItemDto>()
        realm.executeTransaction {
            journalItems = it.where(JournalItemDto::class.java)
                    .findAll()
        }
        // The results are converted only after the transaction ends.
        return journalItems.map {
                    it.toJournalItem()
                }
    }

    /**
     * Получение ответов на Surveys и пройденных Quiz
     */
    private fun getItemsWithIds(): List<JournalItemDto> {
        val list = mutableListOf<JournalItemDto>()
        // Survey answers are listed first, then quiz answers.
        realm.executeTransaction {
            val surveys = it.where(JournalItemDto::class.java)
                    .equalTo("type", "survey")
                    .findAll()
            list.addAll(
                    surveys.filter {
                        it.selectedAnswerIndex != null
                    }
            )

            val quizzes = it.where(JournalItemDto::class.java)
                    .equalTo("type", "quiz")
                    .findAll()
            list.addAll(
                    quizzes.filter {
                        it.selectedAnswerIndex != null
                    }
            )
        }
        return list
    }
}
