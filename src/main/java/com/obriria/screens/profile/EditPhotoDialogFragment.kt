/*
 * A bottom sheet that lets the user choose a photo from the gallery or take one with the camera,
 * then hands a file Uri to a Listener. Each source has its own manager: its click checks the
 * runtime permission, either starts the picking activity or asks for the permission, and shows a
 * PermissionDialog when a rationale is due. The fragment forwards every activity result and
 * permission result to both managers. The sheet is made invisible while a system prompt or dialog
 * covers it and visible again afterwards. Most paths end by dismissing the sheet.
 */
package com.obriria.screens.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obriria.afbilling.R
import com.obriria.screens.utils.ImageUtils
import com.obriria.sizefactor.SizeFactorBottomSheetDialogFragment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditPhotoDialogFragment : SizeFactorBottomSheetDialogFragment() {

    private var cameraManager: CameraManager? = null
    private var galleryManager: GalleryManager? = null
    /**
     * Read from arguments in onCreate and copied into CameraManager there, so a change after
     * onCreate does not reach the camera.
     */
    var isMiniPhoto = false

    /**
     * Not kept in arguments. Result handlers read it through a lambda, so they see its value at
     * the moment the result arrives rather than when the request was made.
     */
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the flag keeps its current value, which is false unless it was set
        // before onCreate.
        arguments?.let {
            isMiniPhoto = it.getBoolean(IS_MINI_PHOTO_KEY, isMiniPhoto)
        }

        // The managers must be built after the flag is read, because CameraManager keeps its own
        // copy.
        galleryManager = GalleryManager(this)
        cameraManager = CameraManager(this, isMiniPhoto)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is set on the inflater's context before inflating so the layout resolves its
        // attributes from SheetDialog.
        inflater.context.setTheme(R.style.SheetDialog)
        return inflater.inflate(R.layout.bottom_photo_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<FrameLayout>(R.id.takePhoto).setOnClickListener {
            cameraManager?.onClick(it)
        }
        requireView().findViewById<FrameLayout>(R.id.gallery).setOnClickListener {
            galleryManager?.onClick(it)
        }
        requireView().findViewById<FrameLayout>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Both managers see every result. The camera manager filters by request code and result; the
     * gallery manager checks only for RESULT_OK and a non-null data Uri. Each lambda returns the
     * listener field as it is when called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        galleryManager?.onActivityResult(requestCode, resultCode, data) { listener }
        cameraManager?.onActivityResult(requestCode, resultCode, data) { listener }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Each manager acts on a grant only when the request code is its own.
        galleryManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Results go through the parent fragment when this sheet is nested, otherwise through the
     * activity. If neither exists, nothing starts.
     */
    private fun customStartActivityForResult(intent: Intent, requestCode: Int) {
        if (parentFragment != null) {
            parentFragment?.startActivityForResult(intent, requestCode)
        } else {
            activity?.startActivityForResult(intent, requestCode)
        }
    }

    // Hides the sheet while the system permission prompt is shown
    private fun customRequestPermission(
        permissions: Array<out String>,
        requestCode: Int,
        showSettingDialog: () -> Unit
    ) {
        // The parent fragment is tried first. Activity.requestPermissions exists only from API 23,
        // so below that with no parent nothing is asked. Only the first permission is checked for
        // a rationale; when one is due, the settings dialog callback runs instead of a new
        // request.
        when {
            parentFragment != null -> {
                if (parentFragment?.shouldShowRequestPermissionRationale(permissions[0]) == true) {
                    showSettingDialog.invoke()
                } else {
                    parentFragment?.requestPermissions(permissions, requestCode)
                    view?.visibility = View.INVISIBLE
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                if (activity?.shouldShowRequestPermissionRationale(permissions[0]) == true) {
                    showSettingDialog.invoke()
                } else {
                    activity?.requestPermissions(permissions, requestCode)
                    view?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Opens this app's details page in system settings so the user can grant the permission by
     * hand; the flags keep that screen out of history and recents.
     */
    private fun showSettingsScreen() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:com.obriria.afbilling")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }

    /**
     * On both paths onSuccessActivityResult is called before onFinishLoading. getActivity supplies
     * the context that the gallery copy uses.
     */
    interface Listener {
        fun onFinishLoading(uri: Uri)
        fun onSuccessActivityResult()
        fun getActivity(): FragmentActivity?
    }

    class GalleryManager(private val fragment: EditPhotoDialogFragment) : View.OnClickListener {

        /**
         * Created once per manager and reused; its click handlers are reassigned on every click
         * that lacks the permission.
         */
        private val photoDialog =
            PermissionDialog.newInstance(PermissionDialog.DialogType.PHOTO)

        /**
         * A pick from external images, reused for every launch.
         */
        private val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        override fun onClick(view: View) {
            if (ContextCompat.checkSelfPermission(
                    view.context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.customStartActivityForResult(intent, REQUEST_CODE_GALLERY)
            } else {
                // OK opens settings and shows the sheet again; cancel shows it and then dismisses
                // it.
                photoDialog.okClick = View.OnClickListener {
                    fragment.showSettingsScreen()
                    fragment.view?.visibility = View.VISIBLE
                }

                photoDialog.cancelClick = View.OnClickListener {
                    fragment.view?.visibility = View.VISIBLE
                    fragment.dismiss()
                }

                fragment.customRequestPermission(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSION_REQUEST_READ_STORAGE
                ) {
                    // Runs only when a rationale is due: the dialog replaces the system prompt and
                    // the sheet is hidden behind it.
                    photoDialog.show(fragment.childFragmentManager, null)
                    fragment.view?.visibility = View.INVISIBLE
                }
            }
        }

        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            callback: () -> Listener?
        ) {
            if (resultCode == Activity.RESULT_OK) {
                val selectedImage: Uri? = data?.data
                // With no Uri in the result nothing is copied, but the sheet is still dismissed.
                if (selectedImage != null) {
                    // The listener hears about success once the copy is made. If copying fails,
                    // neither onSuccessActivityResult nor onFinishLoading is called.
                    // GlobalScope lets the copy outlive this fragment, which is dismissed below
                    // without waiting.
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            // A null listener skips everything, and a null activity ends the
                            // coroutine with no callback.
                            callback.invoke()?.let { listener ->
                                val imageFile =
                                    copyPathToDir(listener.getActivity() ?: return@launch, selectedImage)
                                callback.invoke()?.onSuccessActivityResult()
                                callback.invoke()?.onFinishLoading(Uri.fromFile(imageFile))
                            }
                        } catch (e: IOException) {
                        }
                    }
                }
            }
            // Dismissed at once, whatever the result and before the copy finishes.
            fragment.dismiss()
        }

        fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // A grant counts only with exactly one result entry and that entry granted; anything
            // else, including a cancelled prompt with an empty array, dismisses the sheet.
            if (requestCode == PERMISSION_REQUEST_READ_STORAGE
                && grantResults.size == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.customStartActivityForResult(intent, REQUEST_CODE_GALLERY)
            } else {
                fragment.dismiss()
            }

            // The sheet is shown again either way; the view may already be gone after dismiss,
            // hence the null-safe call.
            fragment.view?.visibility = View.VISIBLE
        }

        /**
         * Runs on the IO dispatcher. It creates a file in the app-private chat_images directory
         * under a timestamp name, resolves the picked image's file path from MediaStore and copies
         * its bytes there. It then decodes the copy and hands it to ImageUtils to be rewritten
         * resized at the same path. An empty path makes FileInputStream throw
         * FileNotFoundException, an IOException, which the caller catches. Two picks within the
         * same second get the same name, so the second overwrites the first.
         */
        suspend fun copyPathToDir(
            activity: FragmentActivity,
            galleryPhotoUri: Uri
        ): File = withContext(Dispatchers.IO) {
            val wrapper = ContextWrapper(activity)
            var file = wrapper.getDir("chat_images", Context.MODE_PRIVATE)
            file = File(file, createImageName())

            val executingFilePath = getRealGalleryPhotoPath(activity, galleryPhotoUri)

            val input = FileInputStream(File(executingFilePath)).channel
            val output = FileOutputStream(file).channel

            // Copies up to input.size() bytes into the output, starting at position 0 of the
            // output.
            output.transferFrom(input, 0, input.size())
            input.close()
            output.close()

            ImageUtils.saveResizedBitmapWithFactor(
                BitmapFactory.decodeFile(file.absolutePath),
                file.absolutePath
            )

            return@withContext file
        }

        private fun createImageName(): String {
            var name = "JPEG_"
            // The name takes the form JPEG_, 8 date digits, an underscore, 6 time digits, then
            // _.jpg. It has one-second resolution, and Locale.US keeps the digits ASCII.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            name += "${timeStamp}_"
            name += ".jpg"
            return name
        }

        private fun getRealGalleryPhotoPath(activity: FragmentActivity, galleryPhotoUri: Uri): String {
            // This reads the file path from the MediaStore DATA column. A null cursor, a missing
            // column, no rows or a null value yields "".
            val columns = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = activity.contentResolver.query(galleryPhotoUri, columns, null, null, null)
            val path = cursor?.use {
                val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
            }

            return path.orEmpty()
        }

        companion object {
            /**
             * Request codes let each manager recognise its own results among all results forwarded
             * by the fragment.
             */
            private const val REQUEST_CODE_GALLERY = 7788
            private const val PERMISSION_REQUEST_READ_STORAGE = 322
        }
    }

    /**
     * Launches CameraActivity with the mini-photo flag and reads the captured file path back from
     * the result.
     */
    class CameraManager(
        private val fragment: EditPhotoDialogFragment,
        private val isMiniPhoto: Boolean
    ) : View.OnClickListener {

        private val cameraDialog =
            PermissionDialog.newInstance(PermissionDialog.DialogType.CAMERA)

        override fun onClick(view: View) {
            if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                fragment.customStartActivityForResult(CameraActivity.newInstance(
                    fragment.activity!!,
                    isMiniPhoto
                ), REQUEST_CAMERA)
            } else {
                // The same dialog handling as the gallery path: OK leads to settings, cancel
                // closes the sheet.
                cameraDialog.okClick = View.OnClickListener {
                    fragment.showSettingsScreen()
                    fragment.view?.visibility = View.VISIBLE
                }

                cameraDialog.cancelClick = View.OnClickListener {
                    fragment.view?.visibility = View.VISIBLE
                    fragment.dismiss()
                }

                fragment.customRequestPermission(
                    arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_REQUEST_CAMERA
                ) {
                    cameraDialog.show(fragment.childFragmentManager, null)
                    fragment.view?.visibility = View.INVISIBLE
                }
            }
        }

        fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // Same rule as the gallery: exactly one granted entry for this code, otherwise the
            // sheet is dismissed.
            if (requestCode == PERMISSION_REQUEST_CAMERA && grantResults.size == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.customStartActivityForResult(CameraActivity.newInstance(
                    fragment.activity!!,
                    isMiniPhoto
                ), REQUEST_CAMERA)
            } else {
                fragment.dismiss()
            }

            fragment.view?.visibility = View.VISIBLE
        }

        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            callback: () -> Listener?
        ) {
            // All three conditions must hold. The file path comes from the PATH_KEY extra of the
            // returned intent.
            if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
                callback.invoke()?.onSuccessActivityResult()
                val path = data.getStringExtra("PATH_KEY")
                callback.invoke()?.onFinishLoading(Uri.fromFile(File(path!!)))
            }

            // Reached for every forwarded result, including ones meant for the gallery.
            fragment.dismiss()
        }

        companion object {
            /**
             * Public, unlike the other request codes, so code outside this class can match camera
             * results.
             */
            const val REQUEST_CAMERA = 3485
            private const val PERMISSION_REQUEST_CAMERA = 4456
        }
    }

    companion object {
        private const val IS_MINI_PHOTO_KEY = "IS_MINI_PHOTO_KEY"

        /**
         * The flag goes into arguments, which survive fragment recreation. The listener is not
         * stored and has to be set again by the host.
         */
        @JvmStatic
        fun newInstance(isMiniPhoto: Boolean) = EditPhotoDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_MINI_PHOTO_KEY, isMiniPhoto)
            }
        }
    }
}
