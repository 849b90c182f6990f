package it.relax.ui.comanda

/**
 * Preconto result : error message, if any.
 */
data class PrecontoResult(
    val error: Int? = null
)
