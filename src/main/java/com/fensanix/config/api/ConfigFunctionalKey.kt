/*
 * Marker subtype of ConfigKey with no members, implemented by ConfigFeatureKey.
 */
package com.fensanix.config.api

interface ConfigFunctionalKey: ConfigKey {

}
