/*
 * Holds the one required string navigation argument, sourceId, and converts it to and from a
 * Bundle and a SavedStateHandle under the same "sourceId" key. Both read paths throw
 * IllegalArgumentException when the key is absent or its value is null, so every instance they
 * return holds a non-null id.
 */
package com.fensanix.features.contactless.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TokenisedCardListFragmentArgs(
  val sourceId: String
) : NavArgs {
  /**
   * Writes the key that fromBundle reads, so fromBundle(args.toBundle()) gives back an equal
   * instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sourceId", this.sourceId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["sourceId"] = this.sourceId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TokenisedCardListFragmentArgs {
      bundle.setClassLoader(TokenisedCardListFragmentArgs::class.java.classLoader)
      val __sourceId : String?
      if (bundle.containsKey("sourceId")) {
        __sourceId = bundle.getString("sourceId")
        if (__sourceId == null) {
          throw IllegalArgumentException("Argument \"sourceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceId\" is missing and does not have an android:defaultValue")
      }
      return TokenisedCardListFragmentArgs(__sourceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TokenisedCardListFragmentArgs {
      val __sourceId : String?
      if (savedStateHandle.contains("sourceId")) {
        __sourceId = savedStateHandle["sourceId"]
        if (__sourceId == null) {
          throw IllegalArgumentException("Argument \"sourceId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceId\" is missing and does not have an android:defaultValue")
      }
      return TokenisedCardListFragmentArgs(__sourceId)
    }
  }
}
