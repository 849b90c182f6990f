package it.relax.data.model

import it.relax.database.Operatore

import java.util.ArrayList

/**
 * Data class holding the list of users
 */
data class UsersData(
    val users: ArrayList<Operatore>
)
