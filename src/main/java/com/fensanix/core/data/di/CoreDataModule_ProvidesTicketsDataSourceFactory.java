/*
 * Supplies a TicketsDatabaseSource by taking a Context from its provider on each get() and passing
 * it, with the held module, to CoreDataModule.providesTicketsDataSource. Instances come only from
 * create(), because the constructor is private. The static proxy lets callers run the module
 * method directly with a Context they have already resolved.
 */
package com.fensanix.core.data.di;

import android.content.Context;

import com.fensanix.core.data.source.TicketsDatabaseSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreDataModule_ProvidesTicketsDataSourceFactory implements Factory<TicketsDatabaseSource>
{
    private final CoreDataModule module;

    private final Provider<Context> contextProvider;

    private CoreDataModule_ProvidesTicketsDataSourceFactory( final CoreDataModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TicketsDatabaseSource get() {
        // Builds a new source on every call. Reuse has to come from a wrapper around this factory,
        // as the component's DoubleCheck does.
        return providesTicketsDataSource( module, contextProvider.get());
    }

    public static CoreDataModule_ProvidesTicketsDataSourceFactory create( final CoreDataModule module, final Provider<Context> contextProvider) {
        return new CoreDataModule_ProvidesTicketsDataSourceFactory( module, contextProvider);
    }

    /** Proxies {@link CoreDataModule#providesTicketsDataSource(Context)}. */
    public static TicketsDatabaseSource providesTicketsDataSource( final CoreDataModule instance, final Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides( instance.providesTicketsDataSource( context));
    }
}
