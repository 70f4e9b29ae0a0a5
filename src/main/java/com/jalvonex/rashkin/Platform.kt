/*
 * Describes a platform by name and an optional url, with a fixed default note when none is given.
 */
package com.jalvonex.rashkin

data class Platform(
    val name: String,
    val url: String?,
    val note: String = "Публичная ссылка автора"
)
