/*
 * Supplies an empty Placements map as the fallback for stored placements.
 */
@file:JvmName("UtilsKt")

package com.teldetro.ares.network

import java.util.HashMap

internal fun emptyPlacements(): Placements = hashMapOf<String, HashMap<String, AdPlatform>>() as Placements
