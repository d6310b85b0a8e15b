/*
 * Builds the MappingComponent: builder returns a Builder that must receive a Context before build,
 * and build then creates the component implementation.
 */
package com.fensanix.mapping.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class DaggerMappingComponent {
  private DaggerMappingComponent() {
  }

  public static MappingComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements MappingComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null Context fails here with an exception rather than later at build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder mappingModule(MappingModule mappingModule) {
      Preconditions.checkNotNull(mappingModule);
      return this;
    }

    @Override
    public MappingComponent build() {
      // Throws IllegalStateException if context was never supplied, so the context call must come
      // before build.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new MappingComponentImpl(context);
    }
  }

  private static final class MappingComponentImpl implements MappingComponent {
    private final MappingComponentImpl mappingComponentImpl = this;

    MappingComponentImpl(Context context) {
    }
  }
}
