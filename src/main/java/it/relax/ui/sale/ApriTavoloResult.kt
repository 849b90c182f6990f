/*
 * Holds either an error string resource id or prossimaSequenza.
 */
package it.relax.ui.sale

data class ApriTavoloResult (val error : Int? = null, val prossimaSequenza : Int? = null)
