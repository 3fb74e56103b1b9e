/*
 * Shows one data item, chosen by index from a DataDelegate that the host must assign before the
 * view is created. onCreate reads the starting index from the arguments. onViewCreated, and any
 * later updateData call, wraps the index into range, keeps it (exposed through dataIndex) and
 * binds the item's labels and frame layout.
 */
package com.obriria.screens.before.after

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obriria.afbilling.R
import com.obriria.screens.before.after.configuration.Datum
import com.obriria.screens.configuration.set
import com.obriria.sizefactor.SizeFactorFragment

import kotlinx.android.synthetic.main.fragment_user_rate_workout.view.*

class UserRateWorkoutFragment : SizeFactorFragment() {

    companion object {
        @JvmStatic
        fun newInstance(index: Int) = UserRateWorkoutFragment().apply {
            arguments = Bundle().apply { putInt(INDEX_KEY, index) }
        }

        private const val INDEX_KEY = "INDEX_KEY"
    }

    interface DataDelegate {
        fun size(): Int
        fun getData(index: Int): Datum
    }

    // Read in updateData, so it has to be assigned before onViewCreated or before any direct
    // updateData call.
    lateinit var delegate: DataDelegate

    private var index: Int = 0

    val dataIndex: Int get() = index

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        index = arguments?.getInt(INDEX_KEY, 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_rate_workout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateData(index)
    }

    fun updateData(index: Int) {
        // With no items, nothing is bound and the stored index is left unchanged. This check also
        // keeps the mod below from dividing by zero.
        if (delegate.size() == 0) return

        // This wraps the index into range. With size 3, 4 gives 1 and -1 gives 2.
        this.index = index.mod(delegate.size())
        val data = delegate.getData(this.index)

        // Before the view exists, only the index is stored, and onViewCreated binds it later. Null
        // labels leave the matching view's text unchanged.
        view?.run {
            data.valueLabel?.let { squareTitle?.set(it) }
            data.valueTextLabel?.let { squareSubtitle?.set(it) }
            data.thinDescriptionLabel?.let { firstDescription?.set(it) }
            data.boldDescriptionLabel?.let { secondDescription?.set(it) }
            frameLayout?.set(data)
        }
    }
}
