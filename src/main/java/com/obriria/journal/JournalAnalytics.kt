/*
 * Turns journal screen and article interactions into analytics events sent through
 * AFEvents.logEventUniversal, each with a fixed event name and at most three parameters. Durations
 * are never sent raw: getTime buckets milliseconds into second ranges such as 30-60 or 480+.
 * Weight changes are reduced to whether they suit the user's goal. The only public constants are
 * the button values, for callers of trackInnerTapEvent.
 */
package com.obriria.journal

import android.content.Context
import com.obriria.analytics.AFEvents
import java.util.Locale

object JournalAnalytics {
    private const val EVENT_JOURNAL_SCREEN_CLOSED = "Journal screen closed"
    private const val EVENT_JOURNAL_PARAM_TIME = "time"
    private const val EVENT_JOURNAL_PARAM_ARTICLES_OPENED = "articles_opened"
    private const val EVENT_JOURNAL_PARAM_SCROLLED_TILL_END = "scrolled_till_end"

    private const val EVENT_JOURNAL_SCROLLED_TILL_END = "Journal scrolled till end"

    private const val EVENT_JOURNAL_ARTICLE_EXIT = "Journal article exit"

    private const val EVENT_JOURNAL_INNER_TAP = "Journal inner tap"
    private const val EVENT_JOURNAL_PARAM_BUTTON = "button"
    /**
     * Public values for the button parameter of the inner tap event, so that every screen passes
     * the same strings.
     */
    const val EVENT_JOURNAL_PARAM_VALUE_ARTICLE = "Article"
    const val EVENT_JOURNAL_PARAM_VALUE_ARTICLE_BIG = "Article Big"
    const val EVENT_JOURNAL_PARAM_VALUE_QUIZ = "Quiz"
    const val EVENT_JOURNAL_PARAM_VALUE_WEIGHT = "Weight"
    const val EVENT_JOURNAL_PARAM_VALUE_REVIEW = "Review"
    const val EVENT_JOURNAL_PARAM_VALUE_FACT = "Fact"
    const val EVENT_JOURNAL_PARAM_VALUE_SURVEY = "Survey"
    const val EVENT_JOURNAL_PARAM_VALUE_QUOTE = "Quote"

    private const val EVENT_JOURNAL_QUIZ_DETAILS = "Journal quiz details"
    private const val EVENT_JOURNAL_PARAM_OPTION = "option"

    private const val EVENT_JOURNAL_PARAM_VALUE_CORRECT = "correct"
    private const val EVENT_JOURNAL_PARAM_VALUE_WRONG = "wrong"

    private const val EVENT_JOURNAL_WEIGHT_UPDATE = "Journal weight update"
    private const val EVENT_JOURNAL_PARAM_TREND = "trend"

    private const val EVENT_JOURNAL_PARAM_VALUE_SUIT_GOAL = "suit goal"
    private const val EVENT_JOURNAL_PARAM_VALUE_NOT_SUIT = "not suit"

    private const val EVENT_JOURNAL_PARAM_VALUE_0_10 = "0-10"
    private const val EVENT_JOURNAL_PARAM_VALUE_10_30 = "10-30"
    private const val EVENT_JOURNAL_PARAM_VALUE_30_60 = "30-60"
    private const val EVENT_JOURNAL_PARAM_VALUE_60_120 = "60-120"
    private const val EVENT_JOURNAL_PARAM_VALUE_120_240 = "120-240"
    private const val EVENT_JOURNAL_PARAM_VALUE_240_480 = "240-480"
    private const val EVENT_JOURNAL_PARAM_VALUE_480_MORE = "480+"


    /**
     * Only the screen time is bucketed; the article count and the scroll flag are sent as they
     * are.
     */
    fun trackScreenClosedEvent(context: Context?, screenTimeMillis:Long,articlesOpened:Int,scrolledTillEnd:Boolean){
        AFEvents.logEventUniversal(context, EVENT_JOURNAL_SCREEN_CLOSED,
                AFEvents.Param(EVENT_JOURNAL_PARAM_TIME, getTime(screenTimeMillis)),
                AFEvents.Param(EVENT_JOURNAL_PARAM_ARTICLES_OPENED,articlesOpened),
                AFEvents.Param(EVENT_JOURNAL_PARAM_SCROLLED_TILL_END,scrolledTillEnd))
    }

    fun trackScrolledTillEndEvent(context: Context){
        AFEvents.logEventUniversal(context, EVENT_JOURNAL_SCROLLED_TILL_END)
    }

    /**
     * Called from the article screen's onStop with the elapsed visible time, which is sent as a
     * bucket.
     */
    fun trackArticleExitEvent(context: Context, screenTimeMillis:Long){
        AFEvents.logEventUniversal(context, EVENT_JOURNAL_ARTICLE_EXIT,
                AFEvents.Param(EVENT_JOURNAL_PARAM_TIME,getTime(screenTimeMillis)))
    }
    /**
     * @param eventType Can be used as [EVENT_JOURNAL_PARAM_VALUE_ARTICLE], [EVENT_JOURNAL_PARAM_VALUE_QUIZ],
     * [EVENT_JOURNAL_PARAM_VALUE_WEIGHT].
     */
    fun trackInnerTapEvent(context: Context,eventType:String){
        AFEvents.logEventUniversal(context, EVENT_JOURNAL_INNER_TAP,
            AFEvents.Param(EVENT_JOURNAL_PARAM_BUTTON, eventType))
    }

    fun trackQuizDetailsEvent(context: Context,isCorrectAnswerSelected:Boolean){
        // The quiz event records only whether the answer was correct or wrong, not which option
        // was chosen.
        val value = if(isCorrectAnswerSelected) EVENT_JOURNAL_PARAM_VALUE_CORRECT
            else EVENT_JOURNAL_PARAM_VALUE_WRONG
        AFEvents.logEventUniversal(context, EVENT_JOURNAL_QUIZ_DETAILS,AFEvents.Param(EVENT_JOURNAL_PARAM_OPTION, value))
    }

    fun trackWeightUpdateEvent(context: Context,oldWeight:Double,newWeight:Double,goal:String){

        // Goal names are compared after lowercasing with the default locale, so LoseWeight and
        // lose both count as losing.
        val trend = when(goal.toLowerCase(Locale.getDefault())){
            "loseweight", "lose" -> {
                if(newWeight < oldWeight) EVENT_JOURNAL_PARAM_VALUE_SUIT_GOAL
                else EVENT_JOURNAL_PARAM_VALUE_NOT_SUIT
            }
            "keep", "stay" -> {
                // Keeping weight suits the goal only when the two doubles are exactly equal, so
                // 70.0 to 70.1 gives not suit.
                if(newWeight == oldWeight) EVENT_JOURNAL_PARAM_VALUE_SUIT_GOAL
                else EVENT_JOURNAL_PARAM_VALUE_NOT_SUIT
            }
            "gain" -> {
                if(newWeight > oldWeight) EVENT_JOURNAL_PARAM_VALUE_SUIT_GOAL
                else EVENT_JOURNAL_PARAM_VALUE_NOT_SUIT
            }
            else -> EVENT_JOURNAL_PARAM_VALUE_SUIT_GOAL
        }
        AFEvents.logEventUniversal(context, EVENT_JOURNAL_WEIGHT_UPDATE, AFEvents.Param(EVENT_JOURNAL_PARAM_TREND, trend))
    }

    private fun getTime(screenTimeMillis: Long): String {
        // Integer division drops the fraction, so 10999 ms becomes 10 seconds.
        val time = screenTimeMillis / 1000 // getting seconds
        // Ranges share their end points and the first match wins, so 10 s gives 0-10 and 30 s
        // gives 10-30. A negative duration matches no range and falls through to 480+.
        return when {
            time in 0..10 -> {
                EVENT_JOURNAL_PARAM_VALUE_0_10
            }
            time in 10..30 -> {
                EVENT_JOURNAL_PARAM_VALUE_10_30
            }
            time in 30..60 -> {
                EVENT_JOURNAL_PARAM_VALUE_30_60
            }
            time in 60..120 -> {
                EVENT_JOURNAL_PARAM_VALUE_60_120
            }
            time in 120..240 -> {
                EVENT_JOURNAL_PARAM_VALUE_120_240
            }
            time in 240..480 -> {
                EVENT_JOURNAL_PARAM_VALUE_240_480
            }
            else -> {
                EVENT_JOURNAL_PARAM_VALUE_480_MORE
            }
        }
    }

}
