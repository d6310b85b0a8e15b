package com.fensanix.features.update.di

import dagger.Module

/**
 * Module of UpdateComponent. The update feature is wired without injected bindings: the
 * interceptor is built with the API client and finds UpdateUiModule among the registered
 * modules, so this module contributes none.
 */
@Module
class UpdateModule
