package com.fensanix.features.services.di

import dagger.Module

/**
 * Module of ServicesComponent. The services screens need no bindings of their own: the services
 * repository and API come from the moose graph, and the adapter, presenters and view model
 * factories are constructor-injected, so this module contributes none.
 */
@Module
class ServicesModule
