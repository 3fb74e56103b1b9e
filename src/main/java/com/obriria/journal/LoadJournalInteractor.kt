/*
 * Fetches journal entries for a date with a blocking Retrofit call on the IO dispatcher, keeps
 * only displayable types, and returns an empty list on a missing service, a null body or any
 * exception. The call in flight is stored so cancelRunningCall can stop it.
 */
package com.obriria.journal

import com.obriria.journal.adapter.ItemType
import com.obriria.journal.api.JournalClient
import com.obriria.journal.model.JournalItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import retrofit2.Call

class LoadJournalInteractor {
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    private var runningCall: Call<List<JournalItem>>? = null

    private val implementedBlocksList = arrayListOf(
        ItemType.WEIGHT_UPDATE.typeName,
        ItemType.RATING.typeName,
        ItemType.QUIZ.typeName,
        ItemType.QUOTE.typeName,
        ItemType.SURVEY.typeName,
        ItemType.FACT.typeName,
        ItemType.ARTICLE_IMAGE.typeName,
        ItemType.ARTICLE.typeName
    )

    suspend fun loadJournal(date: String): List<JournalItem> {
        // Dispatchers.IO replaces Main from uiScope, so execute blocks an IO thread, not the main
        // one.
        return withContext(uiScope.coroutineContext + Dispatchers.IO) {
            try {
                runningCall = JournalClient.getJournalService()?.loadJournal(date)
                // keep only the block types that can be displayed
                runningCall?.execute()?.body()?.filter { implementedBlocksList.contains(it.type) }
                    ?: emptyList()
            } catch (ex: Exception) {
                emptyList()
            }
        }
    }

    /**
     * Does nothing when no call has been started.
     */
    fun cancelRunningCall() {
        runningCall?.cancel()
    }
}
