package it.relax.database

//Classe Tavolo
//Descrive un tavolo
class Tavolo {

    // Basic fields
    @JvmField var numero: Int = 0
    @JvmField var forma: Int = 0
    /**
     * Holds a TAVOLO_* value; the default 0 is TAVOLO_LIBERO.
     */
    @JvmField var stato: Int = 0
    @JvmField var inattivo: Boolean = false
    /**
     * Holds a COMANDA_* value; the default 0 is COMANDA_APERTA.
     */
    @JvmField var statoComanda: Int = 0
    @JvmField var salaNome: String? = null
    @JvmField var sala: String? = null

    companion object {
        // Stati TAVOLO : Enumeratore
        const val TAVOLO_LIBERO: Int = 0
        const val TAVOLO_OCCUPATO: Int = 1

        // Stati COMANDA : Enumeratore
        const val COMANDA_APERTA: Int = 0
        const val COMANDA_CONFERMATA: Int = 1
    }
}
