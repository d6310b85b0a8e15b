/*
 * Creates UserTicketListAdapter objects: the factory keeps a FeedbackPromptPreferences provider,
 * get resolves it for each call, and newInstance passes the result to the adapter constructor.
 */
package com.fensanix.features.tickets.ui.adapter;

import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserTicketListAdapter_Factory implements Factory<UserTicketListAdapter> {
  private final Provider<FeedbackPromptPreferences> feedbackPrefsProvider;

  private UserTicketListAdapter_Factory(Provider<FeedbackPromptPreferences> feedbackPrefsProvider) {
    this.feedbackPrefsProvider = feedbackPrefsProvider;
  }

  @Override
  public UserTicketListAdapter get() {
    return newInstance(feedbackPrefsProvider.get());
  }

  public static UserTicketListAdapter_Factory create(
      Provider<FeedbackPromptPreferences> feedbackPrefsProvider) {
    return new UserTicketListAdapter_Factory(feedbackPrefsProvider);
  }

  /**
   * Lets code that already holds the preferences build an adapter without a provider, and the
   * value is passed on unchecked.
   */
  public static UserTicketListAdapter newInstance(FeedbackPromptPreferences feedbackPrefs) {
    return new UserTicketListAdapter(feedbackPrefs);
  }
}
