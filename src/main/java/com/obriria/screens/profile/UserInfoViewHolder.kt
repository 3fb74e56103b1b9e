/*
 * Shows and edits a user's name, age, height and weight in four rows of a profile list item,
 * reading from and writing to a UserRepository. The constructor labels the rows once. bind then
 * fills their values from the repository's user and installs every listener, so no row reacts
 * until bind has run. The name is edited inline: a placeholder string stands for "no name" and is
 * shown in red, and every text change is saved with the placeholder turned into an empty string.
 * Age, height and weight open picker dialogs whose callbacks save the choice. Height and weight
 * picks also log the weight and broadcast it, and then redraw the rows from a fresh read of the
 * user.
 */
package com.obriria.screens.profile

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.obriria.afbilling.R
import com.obriria.db.WeightRepository
import com.obriria.presentation.viewmodels.WeightViewModel
import com.obriria.screens.utils.DateUtils
import com.obriria.screens.utils.formatDouble
import com.obriria.screens.utils.formattingSpaces
import com.obriria.screens.utils.hideKeyboard
import com.obriria.screens.utils.showKeyboard
import com.obriria.sizefactor.SizeFactorViewHolder
import com.obriria.utils.WeightTrackBroadcastHelper
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserInfoViewHolder(
    view: View,
    private val weightViewModel: WeightViewModel
) : SizeFactorViewHolder(view) {
    /**
     * Read once from resources. The name field shows this text, in red, when no name is set, and
     * each check for "no name" compares the field's text against it.
     */
    private val namePlaceholder: String = view.context.getString(R.string.enter)
    /**
     * Set only by setName. While it is true, beforeTextChanged turns the text black as soon as an
     * edit starts, so typing over the red placeholder does not stay red.
     */
    private var isRedColor = true
    private var userRepository: UserRepository? = null
    /**
     * Held so the next bind can remove the watcher it added before.
     */
    private var nameWatcher: TextWatcher? = null
    /**
     * Acts only when passed false. The name field loses focus and its text is rewritten with
     * formattingSpaces applied. If the result is empty or equals the placeholder, the placeholder
     * is put back and the color becomes red; otherwise it becomes black. Each setText here also
     * fires the watcher installed by bind, which saves the value, so a blank name is stored as an
     * empty string.
     */
    val onSetVisibilityKeyboard = { isHide: Boolean ->
        if (!isHide) {
            itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).clearFocus()
            itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).setText(
                itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).text.toString()
                    .formattingSpaces()
            )
            val textColorId = if (itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).text.toString() == namePlaceholder || itemView.findViewById<FrameLayout>(
                    R.id.itemName
                ).findViewById<AppCompatEditText>(R.id.editName).text.toString() == ""
            ) {
                itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).setText(
                    namePlaceholder
                )
                R.color.edit_red_color
            } else {
                R.color.black_and_white
            }
            itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    textColorId
                )
            )
        }
    }

    fun bind(
        activity: AppCompatActivity,
        userRepository: UserRepository,
        weightRepository: WeightRepository
    ) {
        this.userRepository = userRepository
        // The user is read once here, and each setter draws its row from it, so the four rows show
        // the same snapshot.
        val user = userRepository.getUser()
        setName(user = user)
        setAge(user = user)
        setHeight(user = user)
        setWeight(user = user)
        // Touches on the row, its label, its icon and the field itself all go to onTouchEditName,
        // so tapping anywhere on the row starts editing the name.
        itemView.findViewById<FrameLayout>(R.id.itemName).setOnTouchListener(onTouchEditName)
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<TextView>(R.id.leftTextName)
            .setOnTouchListener(onTouchEditName)
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatImageView>(R.id.rightIconName)
            .setOnTouchListener(onTouchEditName)

        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName)
            .setOnTouchListener(onTouchEditName)

        // The watcher of an earlier bind is replaced, not joined by this one.
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).removeTextChangedListener(nameWatcher)
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Keeps the caret at the end. If an edit begins while the selection ends
                // elsewhere, the selection is first moved to the end of the text.
                val editText = itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName)
                if (editText.selectionEnd != editText.text?.length) {
                    editText.setSelection(editText.text?.length ?: 0)
                }
                if (isRedColor) {
                    itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).setTextColor(
                        ContextCompat.getColor(editText.context, R.color.black_and_white)
                    )
                }
            }

            // Each change is saved on the main thread in a coroutine, with spaces normalised and
            // the placeholder saved as an empty string. The color is red only when the raw text
            // equals the placeholder exactly.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    val name = s.toString().formattingSpaces()
                    userRepository.setName(if (name == namePlaceholder) "" else name)
                }
                val color = if (s.toString() != namePlaceholder) {
                    ContextCompat.getColor(itemView.context, R.color.black_and_white)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.edit_red_color)
                }
                itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).setTextColor(color)
            }
        }.also { nameWatcher = it })
        // The Done key hides the keyboard and consumes the action. Any other action returns false
        // and keeps its default handling.
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).setOnEditorActionListener { editText, keyId, _ ->
            if (keyId == EditorInfo.IME_ACTION_DONE) {
                val view = editText as? EditText
                view?.hideKeyboard()
                true
            } else {
                false
            }
        }

        // The dialog opens preset to the stored age. A picked age is saved, and only the age row
        // is redrawn, from a fresh read of the user.
        itemView.findViewById<FrameLayout>(R.id.itemAge).setOnClickListener { view ->
            val dialog = AgePickerDialogFragment().apply {
                age = userRepository.getUser().age
                setListener { age ->
                    userRepository.setAge(age)
                    setAge(user = userRepository.getUser())
                }
            }
            view.hideKeyboard()
            dialog.show(activity.supportFragmentManager, null)
        }

        // dialog.user is the user read when the row was tapped. The callback reuses its weight and
        // target weight after the height is saved.
        itemView.findViewById<FrameLayout>(R.id.itemHeight).setOnClickListener { view ->
            val dialog = HeightPickerDialogFragment().also { dialog ->
                dialog.user = userRepository.getUser()
                dialog.setListener { type, major, minor ->
                    val heightUnit = when (type) {
                        HeightPickerDialogFragment.Type.M_SM -> HeightUnit.CM
                        HeightPickerDialogFragment.Type.FT_IN -> HeightUnit.IN
                    }
                    val height = when (heightUnit) {
                        // Height is stored as metres with centimetres as hundredths, so major 1
                        // and minor 75 give 1.75. For feet and inches, the converter's result is
                        // packed the same way, as integer plus fractional over 100.
                        HeightUnit.CM -> major + minor / 100.0
                        HeightUnit.IN -> Converter().feetToMetre(major, minor).run { integer + fractional / 100.0 }
                        else -> 0.0
                    }
                    userRepository.setHeightValues(height, heightUnit)
                    val weightUnit = when (heightUnit) {
                        HeightUnit.CM -> WeightUnit.KG
                        HeightUnit.IN -> WeightUnit.LB
                        else -> WeightUnit.NONE
                    }
                    // The weight from the dialog's snapshot is saved again with the new unit,
                    // logged for today and broadcast, so a unit change reaches the weight log and
                    // any receiver.
                    userRepository.setWeightValues(dialog.user!!.tutorialAnswers!!.weight, weightUnit)
                    weightViewModel.trackWeight(dialog.user!!.tutorialAnswers!!.weight, DateUtils.getToday(), false)
                    sendWeightTrackBroadcast(
                        dialog.context,
                        dialog.user!!.tutorialAnswers!!.weight,
                        weightUnit,
                        dialog.user!!.tutorialAnswers!!.targetWeight
                    )
                    // Both rows are redrawn because the unit of each has changed.
                    val updatedUser = userRepository.getUser()
                    setHeight(user = updatedUser)
                    setWeight(user = updatedUser)
                }
            }
            view.hideKeyboard()
            dialog.show(activity.supportFragmentManager, null)
        }

        itemView.findViewById<FrameLayout>(R.id.itemWeight).setOnClickListener { view ->
            val dialog = WeightPickerDialogFragment().also { dialog ->
                dialog.user = userRepository.getUser()
                // Mirrors the height callback: the weight unit picks the height unit, and the
                // snapshot's height is saved again with it.
                dialog.setListener { type, major, minor ->
                    val weightUnit = when (type) {
                        WeightPickerDialogFragment.Type.LBS -> WeightUnit.LB
                        WeightPickerDialogFragment.Type.KG -> WeightUnit.KG
                    }
                    val weight = when (weightUnit) {
                        // The picker's two parts are joined as decimal text, so major 70 and minor
                        // 5 give 70.5. In LB mode that number goes through ValuesConverter before
                        // saving, and setWeight later passes the stored value through kgToLib for
                        // LB display.
                        WeightUnit.LB -> ValuesConverter.convertWeight(
                            "${major}.${minor}".toDouble(),
                            weightUnit
                        )
                        WeightUnit.KG -> "${major}.${minor}".toDouble()
                        else -> 0.0
                    }
                    userRepository.setWeightValues(weight, weightUnit)
                    weightViewModel.trackWeight(weight, DateUtils.getToday(), false)
                    sendWeightTrackBroadcast(
                        dialog.context,
                        weight,
                        weightUnit,
                        dialog.user!!.tutorialAnswers!!.targetWeight
                    )
                    val heightUnit = when (weightUnit) {
                        WeightUnit.KG -> HeightUnit.CM
                        WeightUnit.LB -> HeightUnit.IN
                        else -> HeightUnit.NONE
                    }
                    userRepository.setHeightValues(dialog.user!!.tutorialAnswers!!.height, heightUnit)
                    // dialog.user is replaced by a fresh read so the rows show the saved values.
                    dialog.user = userRepository.getUser()
                    setHeight(user = dialog.user!!)
                    setWeight(user = dialog.user!!)
                }
            }
            view.hideKeyboard()
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * Sends the new weight, its unit and the target weight under the action from
     * WeightTrackBroadcastHelper. When context is null, as a fragment's context is when the
     * fragment is not attached, nothing is sent.
     */
    fun sendWeightTrackBroadcast(context: Context?, managedWeight: Double, type: WeightUnit, targeteWeight: Double) {
        val intent = Intent(WeightTrackBroadcastHelper.INTENT_ACTION_NAME)
        intent.putExtra(WeightTrackBroadcastHelper.ACTION_NEW_WEIGHT_NAME, managedWeight)
        intent.putExtra(WeightTrackBroadcastHelper.ACTION_WEIGHT_UNIT_NAME, type)
        intent.putExtra(WeightTrackBroadcastHelper.ACTION_TARGET_WEIGHT_NAME, targeteWeight)
        context?.sendBroadcast(intent)
    }

    /**
     * An absent, empty or placeholder name shows the placeholder in red. setValue goes through
     * setText, so a name watcher that is already attached also fires and saves what is shown.
     */
    private fun setName(user: DomainUser) {
        val name = user.name
        if (name == null || name == "" || name == namePlaceholder) {
            itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).setValue(
                namePlaceholder,
                R.color.edit_red_color
            )
            isRedColor = true
        } else {
            itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName)
                .setValue(name, R.color.black_and_white)
            isRedColor = false
        }
    }

    fun setAge(user: DomainUser) {
        val age = user.age
        itemView.findViewById<FrameLayout>(R.id.itemAge).findViewById<TextView>(R.id.rightText).setValue(
            age.toString(),
            R.color.black_and_white
        )
    }

    /**
     * Draws the height row. With no stored height it shows the "select" prompt in red.
     */
    fun setHeight(user: DomainUser) {
        val context = itemView.context
        user.tutorialAnswers?.height?.let { height ->
            val ost = (height - height.toInt()) * 100
            itemView.findViewById<FrameLayout>(R.id.itemHeight).findViewById<TextView>(R.id.rightText).setValue(
                when (user.tutorialAnswers?.heightUnit) {
                    // An IN height is converted to feet and inches by Converter for display. Any
                    // unit other than IN or CM shows empty text in black.
                    HeightUnit.IN -> {
                        val result = Converter().metreToFeet(height)
                        context.getString(R.string.ft_in_result, result.integer, result.fractional)
                    }
                    HeightUnit.CM -> {
                        context.getString(
                            R.string.m_c_result,
                            height.toInt(),
                            BigDecimal(ost).setScale(0, RoundingMode.HALF_UP).toInt()
                        )
                    }
                    else -> ""
                },
                R.color.black_and_white
            )
        } ?: run {
            itemView.findViewById<FrameLayout>(R.id.itemHeight).findViewById<TextView>(R.id.rightText).setValue(
                R.string.select,
                R.color.edit_red_color
            )
        }
    }

    /**
     * Draws the weight row in the same way as setHeight. KG shows the stored value formatted, LB
     * shows it after kgToLib, other units show empty text, and a missing weight shows the red
     * "select" prompt.
     */
    fun setWeight(user: DomainUser) {
        val context = itemView.context
        user.tutorialAnswers?.weight?.let { weight ->
            itemView.findViewById<FrameLayout>(R.id.itemWeight).findViewById<TextView>(R.id.rightText).setValue(
                when (user.tutorialAnswers?.weightUnit) {
                    WeightUnit.KG -> context.getString(R.string.kg_result, weight.formatDouble())
                    WeightUnit.LB -> {
                        val lb = Converter().kgToLib(weight)
                        context.getString(R.string.lbs_result, lb.formatDouble())
                    }
                    else -> ""
                },
                R.color.black_and_white
            )
        } ?: run {
            itemView.findViewById<FrameLayout>(R.id.itemWeight).findViewById<TextView>(R.id.rightText).setValue(
                R.string.select,
                R.color.edit_red_color
            )
        }
    }

    /**
     * Both overloads resolve the color resource against the view's context. This one takes a
     * string resource id, and the other takes a ready string.
     */
    private fun TextView.setValue(@StringRes textId: Int, @ColorRes textColorId: Int) {
        setText(textId)
        setTextColor(ContextCompat.getColor(context, textColorId))
    }

    private fun TextView.setValue(text: String, @ColorRes colorId: Int) {
        setText(text)
        setTextColor(ContextCompat.getColor(context, colorId))
    }

    /**
     * Clears the placeholder, puts the caret at the end, then shows the keyboard and focuses the
     * field. Returning true consumes the touch, so the field's own touch handling, such as placing
     * the caret where tapped, does not run.
     */
    private val onTouchEditName = View.OnTouchListener { view, motionEvent ->
        selectedText(itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName))
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).showKeyboard()
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<AppCompatEditText>(R.id.editName).requestFocus()
        true
    }

    /**
     * The placeholder is cleared and turned black so typing starts on an empty field. A real name
     * is kept, and the caret moves to its end.
     */
    private fun selectedText(editText: EditText) {
        if (editText.text.toString() == namePlaceholder) {
            editText.setText("")
            editText.setTextColor(ContextCompat.getColor(editText.context, R.color.black_and_white))
        }
        editText.setSelection(editText.text.length)
    }

    /**
     * The labels do not depend on the user, so they are set once here. The age, height and weight
     * rows reuse the same leftText and rightText ids, which is why each lookup goes through its
     * row first.
     */
    init {
        itemView.findViewById<FrameLayout>(R.id.itemName).findViewById<TextView>(R.id.leftTextName).setText(R.string.name)
        itemView.findViewById<FrameLayout>(R.id.itemAge).findViewById<TextView>(R.id.leftText).setText(R.string.age)
        itemView.findViewById<FrameLayout>(R.id.itemHeight).findViewById<TextView>(R.id.leftText).setText(R.string.height)
        itemView.findViewById<FrameLayout>(R.id.itemWeight).findViewById<TextView>(R.id.leftText).setText(R.string.weight)
    }
}
