/*
 * Plain value for one guest, with topics kept as a single display string.
 */
package com.jalvonex.rashkin

data class Guest(
    val name: String,
    val initials: String,
    val role: String,
    val topics: String
)
