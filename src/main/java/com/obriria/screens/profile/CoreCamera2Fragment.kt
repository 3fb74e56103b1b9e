/*
 * Runs one camera session per resume. onResume starts a background HandlerThread and picks a
 * camera, openCamera creates the JPEG ImageReader and opens the device, and onOpened passes the
 * device to startPreview, which builds a session over the preview surface and the reader. Camera
 * callbacks run on the background handler, and UI work is posted to the main thread through
 * uiScope. onPause releases everything that the resume and its callbacks created.
 */
package com.obriria.screens.profile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obriria.afbilling.R
import com.obriria.screens.utils.ImageSaver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Camera2 base of the capture screen. While resumed it shows the preview of the back camera
 * (cameraType 1) or the front one (0) on the layout's AutoFitTextureView `texture`; lockFocus takes
 * one JPEG into [file] and stops the preview, unlockFocus starts it again. Without a camera, or
 * when it cannot be opened, the screen stays open and says so.
 */
abstract class CoreCamera2Fragment : Fragment() {

    /**
     * onCreateCapture runs on the background thread after the file is written. onOpenedCamera runs
     * on whichever thread called unlockFocus, which is the background one when the session first
     * comes up.
     */
    interface Listener {
        fun onOpenedCamera()
        fun onCreateCapture()
    }

    val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Whether the flash fires on capture (when the camera has one).
     */
    var flashSupported = false
    /**
     * 1 selects the back-facing lens and any other value the front one; the value is read on each
     * onResume.
     */
    var cameraType = 1
    /**
     * Set once in onCreate to a timestamped name in the app-private chat_images directory, so each
     * capture of this fragment instance goes to the same file.
     */
    lateinit var file: File

    private var listener: Listener? = null
    private var cameraDevice: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var previewRequest: CaptureRequest? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun isTablet() = resources.configuration.smallestScreenWidthDp >= 600

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        file = File(requireContext().getDir("chat_images", Context.MODE_PRIVATE), "JPEG_${System.currentTimeMillis()}.jpg")
    }

    override fun onResume() {
        super.onResume()
        // A new thread is started on each resume because onPause quits the previous one; every
        // camera and reader callback is delivered on this handler.
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
        val id = try {
            selectCamera()
        } catch (e: CameraAccessException) {
            null
        } ?: return showNoCamera()
        val texture = requireView().findViewById<AutoFitTextureView>(R.id.texture)
        // The camera is opened only once the texture has its SurfaceTexture, which startPreview
        // dereferences; until then, opening waits for the surface callback.
        if (texture.isAvailable) {
            openCamera(id)
        } else {
            texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera(id)
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    /**
     * Closes the session, device and reader before quitting the thread; with these fields nulled,
     * lockFocus returns early until the next resume opens a new session.
     */
    override fun onPause() {
        session?.close()
        session = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
        backgroundThread?.quitSafely()
        backgroundThread = null
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /**
     * Stops the repeating preview so the still capture runs alone, and the preview stays stopped
     * until unlockFocus. The JPEG arrives later through the reader listener, in saveImage.
     */
    fun lockFocus() {
        val device = cameraDevice ?: return
        val reader = imageReader ?: return
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
            addTarget(reader.surface)
            set(CaptureRequest.CONTROL_AE_MODE,
                if (flashSupported) CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH else CaptureRequest.CONTROL_AE_MODE_ON)
        }.build()
        session?.stopRepeating()
        session?.capture(request, null, backgroundHandler)
    }

    fun unlockFocus() {
        previewRequest?.let { session?.setRepeatingRequest(it, null, backgroundHandler) }
        listener?.onOpenedCamera()
    }

    /**
     * The camera facing the side that cameraType names, else any camera; null when there is none.
     */
    private fun selectCamera(): String? {
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val facing = if (cameraType == 1) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
        // Example: with cameraType 0 and ids "0" (back) and "1" (front), "1" is chosen; when only
        // "0" is present, the fallback still returns "0".
        return manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
        } ?: manager.cameraIdList.firstOrNull()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera(id: String) {
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val map = manager.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            val largest = map.getOutputSizes(ImageFormat.JPEG).maxByOrNull { it.width * it.height }!!
            // JPEG is taken at the largest size by area; maxImages 1 means the next image can only
            // be acquired after saveImage closes the current one.
            imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 1).apply {
                setOnImageAvailableListener({ reader -> saveImage(reader) }, backgroundHandler)
            }
            // Takes the first listed size within 1920x1080, else the largest JPEG size; the
            // listing order decides among the sizes that fit.
            val preview = map.getOutputSizes(SurfaceTexture::class.java)
                .firstOrNull { it.width <= 1920 && it.height <= 1080 } ?: largest
            manager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    startPreview(camera, preview)
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    onDisconnected(camera)
                    showNoCamera()
                }
            }, backgroundHandler)
        } catch (e: CameraAccessException) {
            showNoCamera()
        } catch (e: SecurityException) {
            showNoCamera()
        }
    }

    private fun startPreview(camera: CameraDevice, size: Size) {
        // The view may be gone by the time onOpened runs; in that case no session is created and
        // the device stays open until onPause closes it.
        val texture = view?.findViewById<AutoFitTextureView>(R.id.texture) ?: return
        // Height and width are passed swapped, matching a portrait view of the camera size; the
        // call is posted to the main thread because this runs on the background handler.
        uiScope.launch { texture.setAspectRatio(size.height, size.width) }
        val surface = Surface(texture.surfaceTexture!!.apply { setDefaultBufferSize(size.width, size.height) })
        val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }.build()
        // A session must list every surface its requests target, so the reader's surface is
        // included for the still capture in lockFocus.
        camera.createCaptureSession(listOf(surface, imageReader!!.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(captureSession: CameraCaptureSession) {
                session = captureSession
                previewRequest = request
                unlockFocus()
            }

            override fun onConfigureFailed(captureSession: CameraCaptureSession) = showNoCamera()
        }, backgroundHandler)
    }

    private fun saveImage(reader: ImageReader) {
        // use closes the Image and frees the reader's only slot; plane 0 of a JPEG image holds the
        // whole compressed file.
        reader.acquireNextImage().use { image ->
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            ImageSaver(file, BitmapFactory.decodeByteArray(bytes, 0, bytes.size)).run()
        }
        listener?.onCreateCapture()
    }

    private fun showNoCamera() {
        // Posted to the main thread because failures arrive on the background handler; context is
        // null once the fragment has detached.
        uiScope.launch {
            context?.let { Toast.makeText(it, R.string.camera_not_available, Toast.LENGTH_LONG).show() }
        }
    }
}
