/*
 * Body for the preconto call, with operatoreId serialized as operatore_id.
 */
package it.relax.network

import com.google.gson.annotations.SerializedName

data class PrecontoRequest(
    val sala: String,
    val tavolo: Int,
    @SerializedName("operatore_id") val operatoreId: Int)
