/*
 * Gson reads a client's code, name and prepaid card credit into this class.
 */
package it.relax.network

import com.google.gson.annotations.SerializedName

data class ClienteResponse(
    val codice: String,
    val denominazione: String,
    @SerializedName("credito_disponibile_carta_prepagata") val creditoDisponibileCartaPrepagata: Long
)
