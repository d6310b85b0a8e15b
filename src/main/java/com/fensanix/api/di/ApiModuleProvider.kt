/*
 * Implemented by the application to hold the API module and component.
 */
package com.fensanix.api.di

interface ApiModuleProvider {
    fun initApiModule(): ApiModule = apiModule

    fun initApiComponent()

    var apiModule: ApiModule
    var apiComponent: ApiComponent?
}
