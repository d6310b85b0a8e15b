package com.fensanix.config.api

/**
 * A name the config is keyed by: the enum constants' names are the JSON keys.
 */
interface ConfigKey
