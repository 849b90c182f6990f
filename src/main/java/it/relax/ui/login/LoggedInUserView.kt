package it.relax.ui.login

import it.relax.database.Operatore

/**
 * User details post authentication that is exposed to the UI
 */
data class LoggedInUserView(
    val displayName: String,
    val operatore: Operatore
)
