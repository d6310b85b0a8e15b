/*
 * Full-screen activity that takes one photo with the front camera, writes it to a file Uri and
 * returns that Uri to the caller. onCreate picks the target file and calls startCamera, which
 * binds the preview and capture use cases to the activity lifecycle once the camera provider is
 * ready. takePhoto then writes the image and finishes with RESULT_OK. If binding fails, a snackbar
 * offers a retry that recreates the activity.
 */
package com.fensanix.features.camera.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityCameraBinding
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraActivity : BaseActivity() {
    companion object {
        /**
         * The same key carries an optional target Uri in the starting Intent and the saved Uri in
         * the result Intent.
         */
        const val EXTRA_IMAGE_URI = "image.uri"
    }

    private lateinit var cameraExecutor: ExecutorService

    /**
     * Null until the provider listener in startCamera runs, and taps before then are ignored.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * At capture time this must be a file-scheme Uri, because takePhoto converts it with toFile,
     * which accepts only that scheme.
     */
    private lateinit var outputFile: Uri

    override val binding by ActivityViewBindingPropertyDelegate(ActivityCameraBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // Uses the caller's Uri when one is given, otherwise creates an empty file named from the
        // current millisecond time with a .jpg suffix.
        outputFile = intent.extras?.getParcelable<Uri>(EXTRA_IMAGE_URI)
            ?: Uri.fromFile(
                File(getOutputDirectory(), "${System.currentTimeMillis()}.jpg")
                    .also { it.createNewFile() }
            )

        startCamera()

        binding.takePhoto.setOnClickListener {
            takePhoto()
        }

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so the binding view and imageCapture are touched
        // on the UI thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setTargetRotation(Surface.ROTATION_0)
                .build()
            preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .build()

            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            try {
                // Clears earlier bindings so that rebinding does not add use cases on top of old
                // ones.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )
            } catch (e: Exception) {
                baseTracker().logException(e)
                e.printStackTrace()

                // Only a do-not-disturb CameraUnavailableException adds a specific hint, and any
                // other failure passes an empty hint into the message.
                val dndHint = when ((e as? CameraUnavailableException)?.reason) {
                    CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB -> str(R.string.camera_unavailable_dnd)
                    else -> ""
                }

                // The snackbar stays until dismissed, and its retry action recreates the activity,
                // which runs onCreate and startCamera again.
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    str(R.string.camera_unavailable_reason, dndHint),
                    str(R.string.common_retry),
                    { recreate() },
                    SnackbarUtils.Style.Error,
                    Snackbar.LENGTH_INDEFINITE,
                    true
                )
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        val imageCapture = imageCapture ?: return

        val photoFile = outputFile.toFile()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Callbacks are posted to the main executor, so setResult, finish and the snackbar run on
        // the UI thread.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val data = Intent().apply {
                        // Returns the Uri the photo was written to, whether the caller supplied it
                        // or onCreate generated it.
                        putExtra(EXTRA_IMAGE_URI, outputFile)
                    }
                    setResult(RESULT_OK, data)
                    finish()
                }

                // The activity stays open after an error, so the user can tap the button again.
                override fun onError(exception: ImageCaptureException) {
                    baseTracker().logException(exception)
                    SnackbarUtils.queueSnackbar(snackbar, str(R.string.camera_photo_fail), SnackbarUtils.Style.Error)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // cameraExecutor is assigned only at the end of onCreate, so this call relies on onCreate
        // having run to completion.
        cameraExecutor.shutdown()
    }

    private fun getOutputDirectory(): File {
        // Makes a directory named temp.jpg under cacheDir, and returns filesDir if that directory
        // still does not exist.
        val mediaDir = File(cacheDir, "temp.jpg").also { it.mkdirs() }
        return if (mediaDir.exists()) mediaDir else filesDir
    }
}
