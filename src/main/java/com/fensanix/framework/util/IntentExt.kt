/*
 * Intent extensions that accept a null receiver and return silently when it is null. The launch
 * functions first merge any extra Bundle into the intent itself. They then start it through a
 * Context, an Activity request code or an ActivityResultLauncher.
 */
package com.fensanix.framework.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

fun Intent?.launch(context: Context, extraArgs: Bundle? = null) {
  this ?: return
  extraArgs?.let { putExtras(it) }
  context.startActivity(this)
}

fun Intent?.withReferral(referral: String): Intent? {
  // putExtra returns the same Intent, so a chain keeps the receiver, and a null receiver stays
  // null.
  return this?.putExtra("_referral", referral)
}

fun Intent?.launchWithResult(activity: Activity, requestCode: Int, extraArgs: Bundle? = null) {
  this ?: return
  extraArgs?.let { putExtras(it) }
  activity.startActivityForResult(this, requestCode)
}

fun Intent?.launchWithResult(result: ActivityResultLauncher<Intent>, requestCode: Int, extraArgs: Bundle? = null) {
  this ?: return
  extraArgs?.let { putExtras(it) }
  result.launch(this)
}

fun Intent?.launchTop(context: Context, extraArgs: Bundle? = null) {
  this ?: return
  // CLEAR_TOP is added before delegating to launch. If the target activity is already in the task,
  // the activities above it are finished.
  addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
  launch(context, extraArgs)
}

fun Intent?.navigateUpTo(activity: AppCompatActivity, launchTopIfFailed: Boolean = true) {
  if (this == null) return
  val success = activity.navigateUpTo(this)
  // Activity.navigateUpTo returns false when up navigation could not complete. In that case the
  // intent is started with CLEAR_TOP and no extra args.
  if (!success && launchTopIfFailed) launchTop(activity)
}
