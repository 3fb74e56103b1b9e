/*
 * Shows the answers to a quiz or survey item as a list and hides percentages until the user picks
 * one. The first click records the chosen position, reports it with its isValued flag through
 * onAnswerSelected, and rebinds every row. From then on each row shows its percentage and a
 * progress bar. The chosen row is drawn in white with a background that depends on type: an
 * app-specific one for SURVEY, or a right or wrong one plus the matching description for QUIZ.
 * Later clicks are ignored.
 */
package com.obriria.journal.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.journal.model.Answer
import com.obriria.sizefactor.SizeFactorViewHolder
import com.obriria.utils.whenAppIs
import kotlinx.android.synthetic.main.item_question_answer.view.*

class AnswersAdapter(val onAnswerSelected: (position: Int, isValuable: Boolean) -> Unit) :
    RecyclerView.Adapter<AnswersAdapter.AnswerViewHolder>() {

    // Replacing the list triggers a full rebind of every row.
    var answers : List<Answer>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    // Chooses how the picked row is styled; only SURVEY and QUIZ change its progress drawable.
    var type: ItemType? = null

    // Null until the user picks; it then holds the picked position and switches every row into
    // result mode.
    var selectedAnswerIndex: Int? = null
    var animateProgressBar = false

    // Shown under a picked QUIZ answer whose isValued is true; invalidDescription is shown
    // otherwise.
    var validDescription: String? = null
    var invalidDescription: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question_answer, parent, false)
        return AnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // getItemCount is 0 while answers is null, so binding only happens with a list present.
        holder.bind(answers?.get(position), position)
    }

    override fun getItemCount(): Int {
        return answers?.size ?: 0
    }

    inner class AnswerViewHolder(itemView: View) : SizeFactorViewHolder(itemView) {

        fun bind(answer: Answer?, position: Int) {
            itemView.tvEmoji.text = answer?.emoji
            itemView.tvAnswer.text = answer?.title
            itemView.tvPercent.text =
                itemView.tvPercent.context.getString(R.string.answer_percent_with_placeholder, answer?.value)

            when {
                // Besides the percentage, the description is hidden too; the progress bar and text
                // colours are left as they are.
                selectedAnswerIndex == null -> when {
                    // if user didn't take a answer display without percents
                    else -> {
                        itemView.tvPercent.visibility = View.GONE
                        itemView.tvDescription.visibility = View.GONE
                    }
                }

                // if current answer is selected by user display as selected
                selectedAnswerIndex == position -> {
                    itemView.tvPercent.visibility = View.VISIBLE
                    itemView.tvPercent.setTextColor(
                        ContextCompat.getColor(
                            itemView.tvPercent.context,
                            R.color.white
                        )
                    )
                    itemView.tvAnswer.setTextColor(
                        ContextCompat.getColor(
                            itemView.tvPercent.context,
                            R.color.white
                        )
                    )

                    // With no value the bar keeps what it last showed; with value 40 it shows 40,
                    // animated when animateProgressBar is set.
                    answer?.value?.let { showProgress(it) }

                    // set background based on app type
                    when {
                        type == ItemType.SURVEY -> {
                            val res = whenAppIs(
                                R.drawable.bg_survey_getfit_answer,
                                R.drawable.bg_survey_getfit_answer,
                                R.drawable.bg_survey_walking_answer,
                                -1,
                                R.drawable.bg_survey_diet_answer,
                                R.drawable.bg_survey_afmanager_answer,
                                -1
                            )

                            itemView.pbPercent.progressDrawable =
                                ContextCompat.getDrawable(itemView.pbPercent.context, res)
                        }
                        type == ItemType.QUIZ -> {
                            itemView.tvDescription.visibility = View.VISIBLE

                            val drawable: Drawable?
                            when {
                                // check if selected answer is right
                                answer?.isValued == true -> {
                                    itemView.tvDescription.text = validDescription
                                    drawable =
                                        ContextCompat.getDrawable(
                                            itemView.pbPercent.context,
                                            R.drawable.bg_survey_right_answer
                                        )
                                }
                                else -> {
                                    // Reached when isValued is false or null, so a missing answer
                                    // shows as wrong.
                                    itemView.tvDescription.text = invalidDescription
                                    drawable =
                                        ContextCompat.getDrawable(
                                            itemView.pbPercent.context,
                                            R.drawable.bg_survey_wrong_answer
                                        )
                                }
                            }
                            itemView.pbPercent.progressDrawable = drawable
                        }
                    }
                }

                else -> {
                    // A recycled holder may have shown the picked row, so its colours and
                    // description are reset.
                    itemView.tvPercent.visibility = View.VISIBLE
                    itemView.tvDescription.visibility = View.GONE
                    itemView.tvPercent.setTextColor(ContextCompat.getColor(itemView.tvPercent.context, R.color.black_and_white))
                    itemView.tvAnswer.setTextColor(ContextCompat.getColor(itemView.tvPercent.context, R.color.black_and_white))

                    answer?.value?.let { showProgress(it) }

                    // Rows that were not picked share one neutral drawable whatever the type.
                    val res = R.drawable.bg_survey_answer

                    itemView.pbPercent.progressDrawable =
                        ContextCompat.getDrawable(itemView.pbPercent.context, res)
                }
            }
            // process user answer
            itemView.setOnClickListener {
                // Only the first click acts; once selectedAnswerIndex is set, clicks on any row do
                // nothing. The position captured here is the one from the latest bind.
                if (selectedAnswerIndex == null) {
                    // A missing answer or a missing isValued is reported as false.
                    onAnswerSelected(position, answer?.isValued ?: false)
                    selectedAnswerIndex = position
                    // Every row is rebound because all of them leave the hidden-percentage state,
                    // not just the clicked one.
                    notifyDataSetChanged()

                    // Rows bound after this point animate their bars instead of jumping to the
                    // value.
                    animateProgressBar = true
                }
            }
        }

        /**
         * Example: progress 70 with animateProgressBar set runs ProgressBarAnimation on pbPercent
         * from 0 to 70 over 300 ms; without the flag the bar is set to 70 at once.
         */
        private fun showProgress(progress: Int) {
            if (animateProgressBar) {
                val anim = ProgressBarAnimation(itemView.pbPercent, 0, progress)
                anim.duration = 300
                itemView.pbPercent.startAnimation(anim)
            } else {
                itemView.pbPercent.progress = progress
            }
        }
    }
}
