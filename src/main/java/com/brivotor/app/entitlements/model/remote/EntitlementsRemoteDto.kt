/*
 * Describes the entitlements payload as Kotlin data classes for Moshi: one account SKU plus a list
 * of benefits, where a benefit's numbers and enabled flag may be absent.
 */
package com.brivotor.app.entitlements.model.remote

import com.squareup.moshi.JsonClass
import time.DateTime

@JsonClass(generateAdapter = true)
data class EntitlementsRemoteDto(
    val sku: AccountSku,
    val benefits: List<Benefit>,
) {
    @JsonClass(generateAdapter = true)
    data class AccountSku(
        val channel_id: Int,
        val sku_description: String,
        val can_cancel: Boolean,
        val trial: Boolean,
        val term_end: DateTime?,
    )

    @JsonClass(generateAdapter = true)
    data class Benefit(
        val key: String,
        val limit: Int?,
        val quota: Int?,
        val used: Int?,
        val enabled: Boolean?,
    )
}
