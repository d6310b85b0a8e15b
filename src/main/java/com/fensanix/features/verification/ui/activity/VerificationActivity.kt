/*
 * Runs the verification screen and its selfie upload. It watches VerificationsViewModel state and
 * moves the nav host to the process screen once a requirement has loaded. It answers one-off view
 * actions with snackbars, a progress dialog or a refresh. A selfie comes from an instruction
 * dialog and a permission helper, then either the system photo picker or CameraActivity. UCrop
 * crops the image to a square and the view model uploads it. cameraImageUri and croppedImageUri
 * carry the temporary files between these separate activity results, and cameraImageUri is kept in
 * the saved instance state.
 */
package com.fensanix.features.verification.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.WorkflowStep
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.feature.IVerificationUiModule
import com.fensanix.features.camera.ui.activity.CameraActivity
import com.fensanix.features.verification.api.Tracker
import com.fensanix.features.verification.legacy.CameraPermissionHelper
import com.fensanix.features.verification.legacy.StoragePermissionHelper
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.launchTop
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityVerificationBinding
import com.fensanix.puffin.di.puffinComponent
import com.yalantis.ucrop.UCrop
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VerificationActivity: BaseActivity() {

    override val binding: ActivityVerificationBinding by ActivityViewBindingPropertyDelegate(ActivityVerificationBinding::inflate)

    override val injector: (Context) -> Unit = {
        it.puffinComponent().verificationComponent().inject(this)
    }

    @Inject
    internal lateinit var viewModelFactory: VerificationsViewModel.Factory
    /**
     * The injector must fill viewModelFactory before this lazy delegate is first read, or lateinit
     * throws. The launch intent's extras go to StateViewModelFactory as the view model's starting
     * arguments.
     */
    private val viewModel: VerificationsViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    /**
     * Holds the file URI of the JPEG made in launchCamera. A URI returned by CameraActivity
     * replaces it. The file is deleted once a crop succeeds, or when the camera or crop fails.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Holds UCrop's output. Its file is deleted only after the view model reports the upload as
     * completed.
     */
    private var croppedImageUri: Uri? = null

    private var progressDialog: CustomProgressDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    /**
     * Built lazily on first request. If the permission is denied, a dialog offers a button that
     * opens the permission settings. The trailing Unit makes the lambda return Unit instead of the
     * AlertDialog.
     */
    private val cameraPermissionHelper by lazy {
        CameraPermissionHelper(
            activity = this,
            accepted = ::launchCamera,
            denied = {
                AlertDialog.Builder(this)
                    .setTitle(R.string.verification_permissions_denied_title)
                    .setMessage(R.string.verification_permissions_denied_camera)
                    .setPositiveButton(R.string.server_time_button) { _, _ -> openPermissionSettings() }
                    .setNegativeButton(R.string.generic_cancel, null)
                    .show()
                Unit
            }
        )
    }

    /**
     * Mirrors the camera helper, but it is requested only when the system photo picker is not
     * available.
     */
    private val storagePermissionHelper by lazy {
        StoragePermissionHelper(
            activity = this,
            accepted = ::launchGallery,
            denied = {
                AlertDialog.Builder(this)
                    .setTitle(R.string.verification_permissions_denied_title)
                    .setMessage(R.string.verification_permissions_denied_storage)
                    .setPositiveButton(R.string.server_time_button) { _, _ -> openPermissionSettings() }
                    .setNegativeButton(R.string.generic_cancel, null)
                    .show()
                Unit
            }
        )
    }

    /**
     * Registered as a field so it exists before the activity starts. A null uri means the user
     * left the picker without choosing, so nothing is cropped.
     */
    private val cropIntent = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            beginCrop(uri)
        }
    }

    /**
     * Enabled from the start. Back either opens the parent intent as the top task or does nothing
     * extra, and the activity finishes in both cases.
     */
    private val backDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentIntent?.launchTop(this@VerificationActivity)
            finish()
        }
    }

    override val parentIntent: Intent?
        get() = if (referral == "checkout")
            framework().uiModules()
                .filterIsInstance<ITicketsUiModule>()
                .firstOrNull()
                ?.createTicketingIntent(this)
        else
            null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // Restores the camera file URI if the activity was recreated while CameraActivity was
            // open, so the camera result can still be cropped and cleaned up.
            cameraImageUri = savedInstanceState.getParcelable(EXTRA_IMAGE_URI)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(EXTRA_IMAGE_URI, cameraImageUri)
    }

    override fun bindUi() {
        displayUp = true
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backDispatcher)
    }

    override fun bindVm() {
        // flowWithLifecycle collects only while the activity is at least started, so navigation
        // and dialogs never run in the background.
        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            // When the view requirement is loaded, navigate to the verification process screen
            if(state.viewRequirement != null && navHostFragment.navController.currentDestination?.id != R.id.verificationProcessFragment)
                // The destination check stops repeated state emissions from navigating again.
                // popUpTo with inclusive removes the list fragment, so back from the process
                // screen does not return to the list.
                navHostFragment.navController.navigate(R.id.verificationProcessFragment, null, navOptions {
                    popUpTo(R.id.verificationListFragment) { inclusive = true }
                })
        }.launchIn(lifecycleScope)

        viewModel.action.flowWithLifecycle(lifecycle).onEach { action ->
            when (action) {
                is ViewAction.NoOp -> progressDialog = null
                is ViewAction.ResendVerification -> if (action.completed)
                    SnackbarUtils.queueSnackbar(snackbar, str(R.string.verification_email_request), SnackbarUtils.Style.Success)
                is ViewAction.UploadSelfie -> if (action.completed) {
                    croppedImageUri?.toFile()?.delete()
                    viewModel.refresh()
                } else {
                    progressDialog = CustomProgressDialog(this, str(R.string.uploading_picture))
                    progressDialog?.show()
                }
                is ViewAction.ApiError -> action.error.showSnackbar(snackbar)
                else -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    fun workflowActionClickListener(view: View, requirement: VerificationRequirement, step: WorkflowStep) {
        // Checked in order: selfie, then locations, then notification. The first link that is
        // present wins, and a step with none of them is ignored.
        when {
            step.links.selfie != null -> photoClickListener()
            step.links.locations != null ->
                step.links.locations?.href?.let {
                    framework().uiModules()
                        .filterIsInstance<IVerificationUiModule>()
                        .firstOrNull()
                        ?.createVerificationLocationIntent(this, it)
                        ?.launch(this)
                }
            step.links.notification != null -> {
                // The button is disabled before the request so repeated taps cannot send several
                // verification emails.
                view.isEnabled = false
                viewModel.resendVerificationEmail(step)
            }
        }
    }

    fun photoClickListener() {
        AlertDialog.Builder(this)
            .setTitle(R.string.verification_uploading_photo)
            .setMessage(str(R.string.verifications_guide_uploading_photo_body))
            .setPositiveButton(R.string.verification_next_button) { _, _ ->
                lateinit var dialog: AlertDialog
                // Declared lateinit so both button listeners can dismiss the same dialog.
                // findViewById works only after show() has inflated the custom view.
                dialog = AlertDialog.Builder(this)
                    .setTitle(R.string.verification_uploading_photo)
                    .setView(R.layout.dialog_verification_photo_instructions)
                    .show()
                dialog.findViewById<View>(R.id.dialog_verification_take_a_photo_button)?.setOnClickListener {
                    Tracker.tracker.tappedTakePhoto(this)
                    cameraPermissionHelper.requestPermission()
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.dialog_verification_choose_gallery_button)?.setOnClickListener {
                    Tracker.tracker.tappedChoosePhoto(this)
                    // Without the system photo picker the storage permission is needed first, and
                    // launchGallery then runs through the helper's accepted callback.
                    if(!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable())
                        storagePermissionHelper.requestPermission()
                    else launchGallery()
                    dialog.dismiss()
                }
            }.show()
    }

    private fun launchGallery() {
        cropIntent.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * The file name comes from the current time in milliseconds, so each capture gets its own
     * empty file. CameraActivity receives the file's URI under EXTRA_IMAGE_URI and reports back
     * with request code 1.
     */
    private fun launchCamera() {
        // create the temp file
        val imageFile = File(getOutputDirectory(), "${System.currentTimeMillis()}.jpg")
        imageFile.createNewFile()
        cameraImageUri = imageFile.toUri()
        val cameraIntent = Intent(this, CameraActivity::class.java)
        cameraIntent.putExtra(EXTRA_IMAGE_URI, cameraImageUri)
        startActivityForResult(cameraIntent, ACTIVITY_REQUEST_CAMERA)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Gallery permission results come with request code 2 and camera ones with 3. Each is
        // handed to the matching helper, which calls accepted or denied.
        when (requestCode) {
            ACTIVITY_REQUEST_GALLERY -> storagePermissionHelper.respondPermission(permissions, grantResults)
            3 -> cameraPermissionHelper.respondPermission(permissions, grantResults)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)

        // A cancelled result of any kind is ignored here, so no error message is shown and no
        // temporary file is deleted.
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                ACTIVITY_REQUEST_GALLERY -> {
                    if (resultCode == Activity.RESULT_OK && result?.data != null) {
                        beginCrop(result.data)
                    } else {
                        SnackbarUtils.queueSnackbar(snackbar, str(R.string.image_crop_fail), SnackbarUtils.Style.Error)
                    }
                }
                ACTIVITY_REQUEST_CAMERA -> {
                    if (result != null && result.hasExtra(EXTRA_IMAGE_URI)) {
                        // The camera may return a different image URI, and it then replaces the
                        // one made in launchCamera.
                        cameraImageUri = result.extras!!.getParcelable(EXTRA_IMAGE_URI)
                    }
                    if (resultCode == Activity.RESULT_OK && cameraImageUri != null) {
                        beginCrop(cameraImageUri)
                    } else {
                        SnackbarUtils.queueSnackbar(snackbar, str(R.string.camera_crop_fail), SnackbarUtils.Style.Error)
                        cameraImageUri?.toFile()?.delete()
                    }
                }
                UCrop.REQUEST_CROP -> {
                    if (resultCode == Activity.RESULT_OK && result != null) {
                        // The raw camera image is no longer needed once UCrop has written its
                        // output.
                        cameraImageUri?.toFile()?.delete()
                        croppedImageUri = UCrop.getOutput(result)
                        try {
                            // The bitmap is decoded only to check that the cropped file can be
                            // read. The result is discarded, and a failure logs the exception and
                            // stops before uploading.
                            MediaStore.Images.Media.getBitmap(contentResolver, croppedImageUri)
                        } catch (e: Exception) {
                            baseTracker().logException(e)
                            SnackbarUtils.queueSnackbar(
                                snackbar,
                                str(R.string.verification_error),
                                SnackbarUtils.Style.Error
                            )
                            return
                        }

                        // The crop destination is a file URI built in beginCrop, so its path is a
                        // local file path.
                        val file = File(croppedImageUri!!.path!!)
                        viewModel.uploadSelfie(file)
                    } else {
                        SnackbarUtils.queueSnackbar(
                            snackbar,
                            str(R.string.verification_error),
                            SnackbarUtils.Style.Error
                        )
                        cameraImageUri?.toFile()?.delete()
                    }
                }
            }
        }
    }

    private fun beginCrop(source: Uri?) {
        // A null source does nothing. The output always goes to the same file named "cropped", so
        // each crop overwrites the last one. The result is square and at most 1024x1024, so a
        // 3000x4000 photo is cropped to a square and scaled down to 1024x1024. The dimmed layer
        // shows a circular guide.
        if (source != null) {
            val destUri = Uri.fromFile(File(getOutputDirectory(), "cropped"))
            val options = UCrop.Options()
            options.setToolbarColor(resolveColor(R.attr.brand_primary, this))
            options.setToolbarWidgetColor(resolveColor(R.attr.text_brand_primary, this))
            options.setCircleDimmedLayer(true)
            UCrop.of(source, destUri)
                .withOptions(options)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1024, 1024)
                .start(this)
        }
    }

    private fun openPermissionSettings() {
        // Built by the first IVerificationUiModule. If none is registered, the settings screen is
        // simply not opened.
        val permissionsIntent = framework().uiModules()
            .filterIsInstance<IVerificationUiModule>()
            .firstOrNull()
            ?.createPermissionSettingsIntent(this)
        permissionsIntent?.launch(this)
    }

    private fun getOutputDirectory(): File {
        // mkdirs makes a directory named temp.jpg inside cacheDir, and temporary images are
        // written into it. If it cannot be created, filesDir is used instead.
        val cachedFile = File(cacheDir, "temp.jpg")
        cachedFile.mkdirs()
        return if (cachedFile.exists()) cachedFile else filesDir
    }

    companion object {
        /**
         * These request codes match the ones checked in onActivityResult and
         * onRequestPermissionsResult. EXTRA_IMAGE_URI is the key for both the CameraActivity extra
         * and the saved instance state.
         */
        const val ACTIVITY_REQUEST_CAMERA = 1
        const val ACTIVITY_REQUEST_GALLERY = 2

        const val EXTRA_IMAGE_URI = "image.uri"
    }
}
