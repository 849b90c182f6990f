/*
 * Body for opening a tavolo in a sala, with operatoreId sent as operatore_id.
 */
package it.relax.network

import com.google.gson.annotations.SerializedName

data class ApriTavoloRequest(
    val sala: String,
    val tavolo: Int,
    @SerializedName("operatore_id") val operatoreId: Int
)
