/*
 * Shows a list of verification locations loaded as GeoJSON from an href taken from saved state or
 * the launching intent. onCreate registers the loading, list and error view states, then
 * loadFromApi fetches the shapes; success hands the result to populateUi, which rebuilds one row
 * per feature, and failure shows a retryable error. A row's "get me here" button appears when the
 * journeyPlanner feature flag is true and sends a Point geometry's coordinates to the directions
 * helper.
 */
package com.fensanix.features.verification.ui.activity

import android.location.Location
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.verification.api.Tracker
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.viewState
import com.fensanix.framework.util.whenInactive
import com.fensanix.puffin.databinding.ActivityVerificationLocationsBinding
import com.fensanix.puffin.databinding.ListVerificationLocationBinding
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.GeoJsonObject

class VerificationLocationsActivity :  BaseActivity() {
  init {
    trackPage = true
  }

  @Inject @HalApi lateinit var api: ShapeApiService
  companion object {
    const val EXTRA_HREF = "href"
  }

  override val binding: ActivityVerificationLocationsBinding by ActivityViewBindingPropertyDelegate(
    ActivityVerificationLocationsBinding::inflate
  )

  private val viewStateDelegate: ViewStateDelegate by lazy { ViewStateDelegate(this@VerificationLocationsActivity) }

  private var locationLoaded: Boolean = false
  private var location: GeoJsonObject? = null

  private var locationHref = ""


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    puffinComponent().verificationComponent().inject(this)
    displayUp = true

    with(viewStateDelegate) {
      // 4: loading, 1: list, 2: error
      addViewStateViewsWithQuery(4, arrayListOf(binding.progressBar))
      // The query reports whether the container holds any rows, so the list state depends on
      // populateFeature having added children.
      addViewStateViewsWithQuery(1, arrayListOf(binding.listContainer)) {
        binding.locationsContainer.childCount != 0
      }
      states[2] = viewState {
        whenInactive {
          binding.errorView.clearError()
        }
      }
    }

    // Saved state is read before intent extras; onSaveInstanceState writes the href back, so a
    // recreated activity reloads from the same href.
    val bundle = (savedInstanceState ?: intent.extras)

    bundle?.let {
      // A missing or empty href skips loading entirely, leaving the view state unset.
      if (!locationLoaded && it.getString(EXTRA_HREF)?.isNotEmpty() == true) {
        locationHref = it.getString(EXTRA_HREF, "")
        loadFromApi()
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(EXTRA_HREF, locationHref)
  }

  private fun loadFromApi() {
    // State 4 is the loading view registered in onCreate.
    viewStateDelegate.state = 4
    lifecycleScope.launch {
      when (val response = api.getShapes(locationHref)) {
        is ApiResponse.Success -> {
          locationLoaded = true
          location = response.data
          populateUi()
        }
        is ApiResponse.Error -> {
          viewStateDelegate.state = 2
          // The retry callback clears the loaded flag and calls loadFromApi again, which first
          // switches back to the loading state.
          binding.errorView.setError(response) {
            locationLoaded = false
            loadFromApi()
          }
        }
      }
    }
  }

  private fun populateUi() {
    binding.errorView.clearError()
    // Existing rows are removed first so that reloading does not duplicate entries.
    binding.locationsContainer.removeAllViews()
    // A FeatureCollection yields one row per feature and a single Feature yields one row; any
    // other GeoJSON type adds no rows.
    when (val locationChild = location) {
      is FeatureCollection -> {
        locationChild.features.forEach { location -> populateFeature(location) }
      }
      is Feature -> populateFeature(locationChild)
    }
    // Called after the rows are added so the list state's child-count query sees them.
    viewStateDelegate.setState()
  }

  private fun populateFeature(feature: Feature) {
    with(binding.locationsContainer) {
      val featureBinding = ListVerificationLocationBinding.inflate(layoutInflater, this, false)
      // Missing properties or keys fall back to an empty string; the name is also passed to the
      // directions call.
      val name = feature.properties?.get("name")?.toString() ?: ""
      featureBinding.locationName.text = name
      featureBinding.locationAddress.text = feature.properties?.get("address")?.toString() ?: ""
      val description = feature.properties?.get("description")?.toString() ?: ""
      featureBinding.locationDescription.text = description
      featureBinding.locationDescription.isVisible = description.isNotBlank()
      // Visible only when the flag maps to true; a false or absent entry hides the button.
      featureBinding.locationGetMeHere.isVisible = this@VerificationLocationsActivity.configComponent().features()[ConfigFeatureKey.journeyPlanner] == true
      featureBinding.locationGetMeHere.setOnClickListener {
        // Only Point geometries give a location; for any other geometry the tap neither tracks nor
        // navigates.
        val location: Location? = (feature.geometry as? net.callumtaylor.geojson.Point)?.let {
          Location("").apply {
            latitude = it.coordinates.latitude
            longitude = it.coordinates.longitude
          }
        }
        location?.let {
          Tracker.tracker.tappedGetMeHere(this@VerificationLocationsActivity)
          PuffinConstants.directUserToLocation(name, it)
        }
      }
      // The row was inflated without attaching, so it is added to the container here.
      addView(featureBinding.root)
    }
  }
}
