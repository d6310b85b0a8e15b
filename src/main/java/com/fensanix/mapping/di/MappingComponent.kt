package com.fensanix.mapping.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [MappingModule::class])
interface MappingComponent {

    /**
     * The context must be supplied before build(); MappingModule has a no-argument constructor and
     * may be left unset.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun mappingModule(mappingModule: MappingModule): Builder

        fun build(): MappingComponent
    }
}
