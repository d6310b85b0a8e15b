/*
 * A Dagger module that supplies the departure board adapter, built from the application context
 * and the feedback prompt preferences.
 */
package com.fensanix.features.departureboard.di

import android.content.Context
import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import dagger.Module
import dagger.Provides

@Module
open class DeparturesModule {

  /**
   * With FeatureScope, one adapter instance is reused within that scope's component.
   */
  @FeatureScope
  @Provides
  open fun providesDepartureBoardAdapter(
      @AppContext context: Context,
      feedbackPrefs: FeedbackPromptPreferences
  ): DepartureBoardAdapter = DepartureBoardAdapter(context, feedbackPrefs)
}
