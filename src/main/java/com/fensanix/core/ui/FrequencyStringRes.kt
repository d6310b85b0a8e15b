@file:JvmName("FrequencyStringResKt")

package com.fensanix.core.ui

import androidx.annotation.PluralsRes
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionPlan
import com.fensanix.api.features.ticketing.tickets.TopupSubscriptionPlanLink

/**
 * Function form of [SubscriptionPlan.frequencyStringRes], for callers that format the plan's unit
 * with plu(res, value, unit). Kept in its own file because on the JVM it has the same signature as
 * that property's getter.
 */
@PluralsRes
fun SubscriptionPlan.getFrequencyStringRes(): Int = frequencyStringRes

/**
 * Function form of [TopupSubscriptionPlanLink.frequencyStringRes].
 */
@PluralsRes
fun TopupSubscriptionPlanLink.getFrequencyStringRes(): Int = frequencyStringRes
