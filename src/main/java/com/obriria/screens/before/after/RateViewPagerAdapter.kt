/*
 * Backs a two-page pager with two fixed rating fragments, each created with a random int. Both
 * fragments read Datum items from the shared list through the DataDelegate calls below. swap
 * passes the second fragment's dataIndex to the first, then gives the second a new random int.
 */
package com.obriria.screens.before.after

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.obriria.screens.before.after.configuration.Datum

import kotlin.random.Random

class RateViewPagerAdapter(fragmentManager: FragmentManager, data: List<Datum>?) : FragmentStatePagerAdapter(fragmentManager), UserRateWorkoutFragment.DataDelegate {

    private val data: List<Datum>?

    private val firstFragment: UserRateWorkoutFragment = UserRateWorkoutFragment.newInstance(Random.nextInt())
    private val secondFragment: UserRateWorkoutFragment = UserRateWorkoutFragment.newInstance(Random.nextInt())

    init {
        this.data = data

        // This is set in init so both fragments can call getData and size from the start.
        firstFragment.delegate = this
        secondFragment.delegate = this
    }

    override fun getCount(): Int = 2

    /**
     * The same two instances are returned each time instead of new fragments.
     */
    override fun getItem(position: Int): UserRateWorkoutFragment = when (position) {
        0 -> firstFragment
        1 -> secondFragment
        else -> throw Exception("not found")
    }

    /**
     * A null list yields an empty Datum, but an out-of-range index on a non-null list still throws
     * from get.
     */
    override fun getData(index: Int): Datum = data?.get(index) ?: Datum()
    override fun size(): Int = data?.size ?: 0

    fun swap() {
        firstFragment.updateData(secondFragment.dataIndex)
        secondFragment.updateData(Random.nextInt())
    }
}
