package com.fensanix.features.disruptions.di

import dagger.Module

/**
 * Module of DisruptionsComponent. The disruption screens need no bindings of their own: their
 * repository, adapters and view model factories are built from constructor-injected classes and
 * the moose graph, so this module contributes none.
 */
@Module
class DisruptionsModule
