/*
 * Fills the two dependency fields of an already constructed BikeShareMapOverlay with a bike-share
 * provider and a micro-mobility renderer. create stores the two Dagger providers. injectMembers
 * reads one value from each and hands it to a static setter, which assigns the overlay's field
 * directly, so those fields must stay visible within this package.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.features.explore.api.provider.BikeShareProvider;
import com.fensanix.moose.ui.markers.MicroMobilityRenderer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BikeShareMapOverlay_MembersInjector implements MembersInjector<BikeShareMapOverlay> {

    /**
     * Only the provider is held here; its get() is deferred until injectMembers runs.
     */
    private final Provider<BikeShareProvider> bikeshareProvider;
    private final Provider<MicroMobilityRenderer> rendererProvider;

    private BikeShareMapOverlay_MembersInjector(Provider<BikeShareProvider> bikeShareProviderProvider,
                                                Provider<MicroMobilityRenderer> rendererProvider) {
        this.bikeshareProvider = bikeShareProviderProvider;
        this.rendererProvider = rendererProvider;
    }

    @Override
    public void injectMembers(BikeShareMapOverlay instance) {
        // Lookup order is the bike-share provider first, then the renderer, and there is no null
        // check, so a null from either provider is stored in the field as is.
        injectBikeshareProvider(instance, this.bikeshareProvider.get());
        injectRenderer(instance, this.rendererProvider.get());
    }

    public static MembersInjector<BikeShareMapOverlay> create(
            Provider<BikeShareProvider> bikeShareProviderProvider,
            Provider<MicroMobilityRenderer> rendererProvider) {
        return new BikeShareMapOverlay_MembersInjector(bikeShareProviderProvider, rendererProvider);
    }

    public static void injectBikeshareProvider(BikeShareMapOverlay instance,
                                               BikeShareProvider bikeShareProvider) {
        instance.bikeshareProvider = bikeShareProvider;
    }

    public static void injectRenderer(BikeShareMapOverlay instance,
                                      MicroMobilityRenderer renderer) {
        instance.renderer = renderer;
    }
}
