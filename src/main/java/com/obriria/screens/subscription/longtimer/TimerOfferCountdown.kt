/*
 * Counts down and, on each tick, rewrites four text views in the given activity. One view gets a
 * combined hours-minutes-seconds label and the other three get separate digit labels. The base
 * CountDownTimer drives the ticks from the duration and interval passed in.
 */
package com.obriria.screens.subscription.longtimer

import android.os.CountDownTimer
import android.widget.TextView
import com.obriria.afbilling.R

class TimerOfferCountdown(
    private val activity: TimerOfferActivity,
    private val timerInMills: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division splits the time. For example, 3,725,000 ms gives 3725 seconds, 62
        // minutes, 5 seconds and 1 hour. The minute % 60 below then turns 62 into 2.
        val totalSeconds = millisUntilFinished / 1000
        val minute = totalSeconds / 60
        val second = totalSeconds % 60
        // Hours come from the total minutes, so they are not wrapped at 24.
        val hour = minute / 60

        // Views are looked up by id on every tick. The activity's layout must therefore contain
        // all four ids.
        activity.findViewById<TextView>(R.id.collapsedTimer).text = activity.resources
            .getString(
                R.string.time_hours_minutes_seconds_formatter,
                hour,
                minute % 60,
                second,
            )

        activity.findViewById<TextView>(R.id.hoursDigit).text = activity.resources.getString(
            R.string.time_digits_formatter,
            hour
        )

        activity.findViewById<TextView>(R.id.minutesDigit).text = activity.resources.getString(
            R.string.time_digits_formatter,
            minute % 60
        )

        activity.findViewById<TextView>(R.id.secondsDigit).text = activity.resources.getString(
            R.string.time_digits_formatter,
            second
        )

    }
}
