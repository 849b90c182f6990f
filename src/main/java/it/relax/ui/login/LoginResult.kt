package it.relax.ui.login

import it.relax.database.Operatore

/**
 * Authentication result : success (user details) or error message.
 */
data class LoginResult(
    val operatoreLoggato: Operatore? = null,
    val error: Int? = null
)
