package it.relax.database

//Classe Tavolo
//Descrive un tavolo
class Tavolo {

    // Basic fields
    var numero: Int = 0
    var forma: Int = 0
    /**
     * Holds a TAVOLO_* value; the default 0 is TAVOLO_LIBERO.
     */
    var stato: Int = 0
    var inattivo: Boolean = false
    /**
     * Holds a COMANDA_* value; the default 0 is COMANDA_APERTA.
     */
    var statoComanda: Int = 0
    var salaNome: String? = null
    var sala: String? = null

    companion object {
        // Stati TAVOLO : Enumeratore
        const val TAVOLO_LIBERO: Int = 0;
        const val TAVOLO_OCCUPATO: Int = 1;

        // Stati COMANDA : Enumeratore
        const val COMANDA_APERTA: Int = 0;
        const val COMANDA_CONFERMATA: Int = 1;
    }
}
