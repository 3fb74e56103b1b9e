/*
 * Builds a permission prompt whose icon, message and positive-button text are chosen by
 * DialogType. newInstance turns the type into three resource IDs stored in the fragment arguments,
 * and onViewCreated reads them back to fill the layout, so the dialog has to be created through
 * newInstance. Callers react through the okClick and cancelClick listeners, which run after the
 * dialog is dismissed.
 */
package com.obriria.screens.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.obriria.afbilling.R
import com.obriria.sizefactor.SizeFactorDialogFragment

class PermissionDialog : SizeFactorDialogFragment() {

    /**
     * These listeners live only on the instance, not in the arguments. After the system recreates
     * the fragment they are null, and the buttons then only dismiss.
     */
    var okClick: View.OnClickListener? = null
    var cancelClick: View.OnClickListener? = null

    enum class DialogType {
        CAMERA,
        PHOTO,
        RECORD_AUDIO,
        RECORD_AUDIO_IN_SETTINGS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoInternetDialog)
        // Outside taps cannot close the dialog, so it ends only through its two buttons or the
        // back key handled below.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are required, so an instance built without newInstance throws here.
        val arguments = arguments!!
        requireView().apply {
            findViewById<AppCompatImageView>(R.id.img).setImageResource(
                arguments.getInt(
                    DIALOG_ICON_KEY
                )
            )
            // DIALOG_TITLE_KEY holds the description text, which is shown as the subtitle.
            findViewById<TextView>(R.id.subtitleDialog).setText(arguments.getInt(DIALOG_TITLE_KEY))
            findViewById<TextView>(R.id.okButton).text =
                getString(arguments.getInt(DIALOG_POSITIVE_TEXT_KEY))
            findViewById<TextView>(R.id.cancelButton).setOnClickListener {
                // dismiss is called before the listener, so the callback runs with the dialog
                // already being removed.
                dismiss()
                cancelClick?.onClick(it)
            }
            findViewById<TextView>(R.id.okButton).setOnClickListener {
                dismiss()
                okClick?.onClick(it)
            }
            // Back key acts as cancel; every key event is consumed
            dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                when (keyCode) {
                    // Back reuses the cancel button's click handler, so cancelClick fires on back
                    // too.
                    KeyEvent.KEYCODE_BACK -> findViewById<TextView>(R.id.cancelButton).callOnClick()
                }
                return@OnKeyListener true
            })
        }
    }

    companion object {

        private const val DIALOG_TITLE_KEY = "DIALOG_TITLE_KEY"
        private const val DIALOG_ICON_KEY = "DIALOG_ICON_KEY"
        private const val DIALOG_POSITIVE_TEXT_KEY = "DIALOG_POSITIVE_TEXT_KEY"

        /**
         * Each when covers every DialogType, so a new type must get a description, icon and button
         * text here. Both microphone types share an icon and differ only in description. PHOTO
         * alone gets the ok label, and the rest get enable.
         */
        fun newInstance(type: DialogType): PermissionDialog {
            val permissionDialog = PermissionDialog()
            val bundle = Bundle().apply {
                putInt(
                    DIALOG_TITLE_KEY, when (type) {
                        DialogType.CAMERA -> R.string.permission_description_camera
                        DialogType.PHOTO -> R.string.permission_description_files
                        DialogType.RECORD_AUDIO -> R.string.permission_description_record_audio
                        DialogType.RECORD_AUDIO_IN_SETTINGS -> R.string.permission_description_record_audio_in_settings
                    }
                )
                putInt(
                    DIALOG_ICON_KEY, when (type) {
                        DialogType.CAMERA -> R.drawable.camera_pic
                        DialogType.PHOTO -> R.drawable.photos_pic
                        DialogType.RECORD_AUDIO -> R.drawable.ic_microphone_pic
                        DialogType.RECORD_AUDIO_IN_SETTINGS -> R.drawable.ic_microphone_pic
                    }
                )
                putInt(
                    DIALOG_POSITIVE_TEXT_KEY, when (type) {
                        DialogType.CAMERA -> R.string.enable
                        DialogType.PHOTO -> R.string.ok
                        DialogType.RECORD_AUDIO_IN_SETTINGS -> R.string.enable
                        DialogType.RECORD_AUDIO -> R.string.enable
                    }
                )
            }
            permissionDialog.arguments = bundle
            return permissionDialog
        }
    }
}
