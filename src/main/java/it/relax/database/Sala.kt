package it.relax.database

//Classe Sala
//Descrive una sala
class Sala {

    // Basic fields
    var codice: String = ""
    /**
     * Strings default to empty, so these fields are never null.
     */
    var nome: String = ""
    var listinoId: Int = 0
}
