/*
 * Reply to opening a tavolo, read from the JSON field prossima_sequenza.
 */
package it.relax.network

import com.google.gson.annotations.SerializedName

data class ApriTavoloResponse(
    @SerializedName("prossima_sequenza") val prossimaSequenza: Int
)
