/*
 * Retrofit endpoint that fetches the journal items for a date given as a URL path segment.
 */
package com.obriria.journal.api

import com.obriria.journal.model.JournalItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface JournalService {

    @GET("journal/{date}")
    fun loadJournal(@Path("date") date: String): Call<List<JournalItem>>
}
