/*
 * Drives ProfileActivity as a user would and reads the results back from the user repository, from
 * each row's text and from the reopened pickers. pick taps a row, takes the newest dialog
 * fragment, sets the unit and the values, and submits. reopened taps the row again and reads its
 * left and center pickers before dismissing the dialog. The main looper is idled after each tap
 * because the dialogs and their results arrive through it.
 */
package com.obriria.screens.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obriria.afbilling.R
import com.obriria.data.ScreenProvider
import com.obriria.db.repository.AFRealmDatabase
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Age, height and weight set through the profile's pickers, stored by the user repository and read back. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val users get() = AFRealmDatabase.getInstance().userRepository
    private lateinit var profile: ProfileActivity

    /** A user with tutorial answers, as the publisher's tutorial leaves it, on the profile screen. */
    @Before
    fun openProfile() {
        // A user is created with gender FEMALE only when none exists; otherwise the stored user,
        // with any earlier values, is used.
        if (!users.isExistUser()) {
            users.initUser()
            users.setGender(ScreenProvider.Gender.FEMALE)
        }
        profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    }

    /** Opens the picker of [row], scrolls its unit picker to [unit] as a user does, sets [values] and submits. */
    private fun pick(row: Int, unit: Int?, vararg values: Pair<Int, Int>) {
        profile.findViewById<View>(row).performClick()
        ShadowLooper.idleMainLooper()
        // The dialog is the newest fragment; idling the looper first lets its transaction commit.
        val picker = profile.supportFragmentManager.fragments.last() as DialogFragment
        val view = picker.requireView()
        unit?.let {
            // The public setter fires no change listener, but setValueInternal with true does, so
            // the dialog switches units as it would on a scroll. Per the asserted units, 2 is
            // metric and 1 is imperial.
            NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(view.findViewById(R.id.typeRightPicker), it, true)
        }
        values.forEach { (id, value) -> view.findViewById<NumberPicker>(id).value = value }
        view.findViewById<View>(R.id.submitTextView).performClick()
        // Idling lets the submit's write and the row update run before the caller reads them.
        ShadowLooper.idleMainLooper()
    }

    /** Opens the picker of [row] again, reads the values it starts at and closes it. */
    private fun reopened(row: Int): List<Int> {
        profile.findViewById<View>(row).performClick()
        ShadowLooper.idleMainLooper()
        val picker = profile.supportFragmentManager.fragments.last() as DialogFragment
        return listOf(R.id.leftPicker, R.id.centerPicker).map { picker.requireView().findViewById<NumberPicker>(it).value }
            .also { picker.dismiss(); ShadowLooper.idleMainLooper() }
    }

    private fun shown(row: Int) = profile.findViewById<FrameLayout>(row).findViewById<TextView>(R.id.rightText).text.toString()

    @Test
    fun metricValuesAreStoredAndReadBack() {
        pick(R.id.itemAge, null, R.id.agePicker to 30)
        // 1 m and 75 cm are stored as 1.75 metres; 72 and 5 on the next line are stored as 72.5
        // kg.
        pick(R.id.itemHeight, 2, R.id.leftPicker to 1, R.id.centerPicker to 75)
        pick(R.id.itemWeight, 2, R.id.leftPicker to 72, R.id.centerPicker to 5)

        val user = users.getUser()
        assertEquals(30, user.age)
        assertEquals(1.75, user.tutorialAnswers!!.height, 1e-9)
        assertEquals(HeightUnit.CM, user.tutorialAnswers!!.heightUnit)
        assertEquals(72.5, user.tutorialAnswers!!.weight, 1e-9)
        assertEquals(WeightUnit.KG, user.tutorialAnswers!!.weightUnit)
        assertEquals(listOf("30", "1 m 75 cm", "72.5 kg"), listOf(R.id.itemAge, R.id.itemHeight, R.id.itemWeight).map(::shown))
    }

    @Test
    fun imperialValuesAreStoredInMetresAndKilogramsAndReadBack() {
        // 5 ft 6 in is 66 in, or 1.6764 m, which the expected 1.68 keeps to the hundredth.
        pick(R.id.itemHeight, 1, R.id.leftPicker to 5, R.id.centerPicker to 6)
        // 160 lb × 0.45359237 is 72.57478 kg, which is 72.5748 when rounded to four decimals.
        pick(R.id.itemWeight, 1, R.id.leftPicker to 160, R.id.centerPicker to 0)

        val answers = users.getUser().tutorialAnswers!!
        assertEquals(1.68, answers.height, 1e-9)
        assertEquals(HeightUnit.IN, answers.heightUnit)
        assertEquals(72.5748, answers.weight, 1e-9)
        assertEquals(WeightUnit.LB, answers.weightUnit)
        assertEquals(listOf("5 ft 6 in", "160 lbs"), listOf(R.id.itemHeight, R.id.itemWeight).map(::shown))

        // 1.82 m, entered in metres, reads in feet once the weight is in pounds.
        pick(R.id.itemHeight, 2, R.id.leftPicker to 1, R.id.centerPicker to 82)
        // 1.82 m is 71.65 in, which shows as 6 ft 0 in: the inches are rounded to 72, not cut to 5
        // ft 11 in.
        pick(R.id.itemWeight, 1, R.id.leftPicker to 160, R.id.centerPicker to 0)
        assertEquals("6 ft 0 in", shown(R.id.itemHeight))
    }

    @Test
    fun pickersReopenAtTheStoredValues() {
        pick(R.id.itemHeight, 1, R.id.leftPicker to 5, R.id.centerPicker to 11)
        // 5 ft 11 in is 71 in, stored to the hundredth as 1.80 m. That is 70.87 in, which rounds
        // back to 5 ft 11 in.
        assertEquals(listOf(5, 11), reopened(R.id.itemHeight))
        pick(R.id.itemWeight, 2, R.id.leftPicker to 72, R.id.centerPicker to 3)
        assertEquals(listOf(72, 3), reopened(R.id.itemWeight))
    }

    @Test
    fun feetAndInchesInMetresKeepTheirHundredths() {
        // 3 ft 4 in is 40 in, or 1.016 m, which prints as 1.02.
        assertEquals("1.02", Converter().feetToMetre(3, 4).toString())
        assertEquals(1.68, Converter().feetToMetre(5, 6).toDouble(), 1e-9)
    }

    @Test
    fun galleryImageThatMediaStoreDoesNotListIsNotReportedAsLoaded() {
        shadowOf(profile.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The media store answers with no rows for this image.
        val image = Uri.parse("content://media/external/images/media/7")
        val crashes = mutableListOf<Throwable>()
        // Exceptions left uncaught on this thread are collected instead and checked empty below.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        profile.findViewById<View>(R.id.roundImage).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = profile.supportFragmentManager.fragments.last() as EditPhotoDialogFragment
        val heard = mutableListOf<String>()
        // Replaces the sheet's listener so the test can record which callbacks fire; getActivity
        // hands it the profile.
        sheet.listener = object : EditPhotoDialogFragment.Listener {
            override fun onFinishLoading(uri: Uri) { heard += "image" }
            override fun onSuccessActivityResult() { heard += "success" }
            override fun getActivity() = profile
        }
        sheet.requireView().findViewById<View>(R.id.gallery).performClick()
        // Answers the picker that the gallery tap started, with RESULT_OK and the unlisted image's
        // URI.
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        // The copy runs on a background thread and comes back to the main looper.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        // An image with no media store row triggers neither onFinishLoading nor
        // onSuccessActivityResult.
        assertEquals(emptyList<String>(), heard)
    }
}
