/*
 * Holds an order as an ordered list of rows (articles, notes, variants, sequence markers and a
 * cover charge) plus header fields such as room, table, operator and customer, and edits that list
 * by position. Each article row is followed by its variant and note rows, so inserts skip past
 * that trailing group and deleting an article takes the group with it. Quantities count one unit
 * as 100, so single-step increments and decrements move by 100. Row and quantity edits notify the
 * registered ComandaCallbacks listener, and rows report their own changes back through
 * onComandaRigaChanged. The order leaves as JSON through toJSON and travels between components as
 * a Parcelable whose write and read order must match field by field.
 */
package it.relax

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import it.relax.database.Variante
import java.util.Collections
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ComandaRigaCallbacks so that every row added through aggiungiRiga forwards its
 * changes to this order's listener.
 */
class Comanda : Parcelable, ComandaRiga.ComandaRigaCallbacks {

    /**
     * Identity of the order: equals and hashCode compare only this value.
     */
    val id: Int
    val righe: ArrayList<ComandaRiga>
    /**
     * ID given to the next row built by the aggiungi methods; each of them increments it, and
     * clear and eliminaRigheTranneCoperto reset it to 1.
     */
    var nextRigaID: Int = 0
    var operatoreID: Int = 0
    var operatoreNome: String = ""
    var isStampa: Boolean = false
    var sala: String = ""
    var salaNome: String = ""
    var listinoId: Int = 0
    var tavolo: Int = 0
    var codiceRichiesta: String = ""
    var isMostraPrezzi: Boolean = false
    var isPagamentoObbligatorio: Boolean = false
    var isKiosk: Boolean = false
    var codiceCliente: String = ""
    var denominazioneCliente: String = ""
    var creditoDisponibileCartaPrepagataCliente: Long = 0

    interface ComandaCallbacks {
        fun onTotaleComandaChanged()
    }

    /**
     * Only one listener is held: setting a new one replaces the previous one, and null turns
     * notification off.
     */
    private var listener: ComandaCallbacks? = null

    constructor(
        id: Int,
        nextRigaID: Int,
        operatoreID: Int,
        operatoreNome: String,
        isStampa: Boolean,
        sala: String,
        salaNome: String,
        listinoId: Int,
        tavolo: Int,
        codiceRichiesta: String,
        isMostraPrezzi: Boolean,
        isPagamentoObbligatorio: Boolean,
        isKiosk: Boolean,
        codiceCliente: String,
        denominazioneCliente: String,
        creditoDisponibileCartaPrepagataCliente: Long,
        righe: ArrayList<ComandaRiga> = ArrayList()
    ) {
        this.id = id
        this.nextRigaID = nextRigaID
        this.operatoreID = operatoreID
        this.operatoreNome = operatoreNome
        this.isStampa = isStampa
        this.sala = sala
        this.salaNome = salaNome
        this.listinoId = listinoId
        this.tavolo = tavolo
        this.codiceRichiesta = codiceRichiesta
        this.isMostraPrezzi = isMostraPrezzi
        this.isPagamentoObbligatorio = isPagamentoObbligatorio
        this.isKiosk = isKiosk
        this.codiceCliente = codiceCliente
        this.denominazioneCliente = denominazioneCliente
        this.creditoDisponibileCartaPrepagataCliente = creditoDisponibileCartaPrepagataCliente
        this.righe = righe
        // An empty codiceRichiesta gets a fresh value; a Comanda rebuilt from a Parcel keeps the
        // request code that was written.
        if (codiceRichiesta.isEmpty()) generaNuovoCodiceRichiesta()
    }

    private fun doTotaleComandaChanged() {
        listener?.onTotaleComandaChanged()
    }

    fun setListener(listener: ComandaCallbacks?) {
        this.listener = listener
    }

    /**
     * Returns one more than the highest number among sequence rows. With no sequence rows the
     * result is 1; with sequences 1 and 3 it is 4.
     */
    fun sequenzaSuccessiva(): Int {
        var max = 0
        for (riga in righe)
            if (riga.isSequenza && riga.sequenza > max)
                max = riga.sequenza
        return max + 1
    }

    /**
     * Creates the cover row only if none exists yet, otherwise it overwrites just its quantity, so
     * the prezzo argument is used only when the row is created.
     */
    fun setCoperto(quantita: Int, prezzo: Long) {
        val riga = rigaCoperto
        if (riga == null) {
            // With pos -1, aggiungiArticolo starts scanning at index 0, so the cover row is
            // inserted before the first row that is not a variant or note. On a list that starts
            // with an article this puts the cover at the top; on an empty list it is appended.
            aggiungiArticolo(
                -1,
                "",
                "COPERTI",
                "COPERTO",
                "Coperto",
                quantita.toLong(),
                prezzo,
                ""
            )
        } else {
            riga.quantita = quantita.toLong()
        }
        doTotaleComandaChanged()
    }

    /**
     * The cover row is found by its codice, not by position; the first match wins, and null means
     * there is none.
     */
    private val rigaCoperto: ComandaRiga?
        get() {
            for (riga in righe)
                if (riga.codice == "COPERTO")
                    return riga
            return null
        }

    /**
     * Builds one summary row per codiceCategoria, skipping variant, note and sequence rows, and
     * sums quantities into it. Each summary takes the description of the first row met in its
     * category and gets ids 0, 1, 2 in order of first appearance. The final sort by id restores
     * that order after HashMap iteration. Example: A(cat X, 100), B(cat Y, 200), C(cat X, 300)
     * give X with 400 and id 0, then Y with 200 and id 1.
     */
    fun getTotaliPerCategoria(): List<ComandaRiga> {
        val hash = HashMap<String, ComandaRiga>()
        var i = 0
        for (riga in righe) {
            if (riga.isVariante || riga.isSequenza || riga.isNota)
                continue
            val totCategoria = hash[riga.codiceCategoria]
            if (totCategoria != null) {
                totCategoria.quantita = totCategoria.quantita + riga.quantita
            } else {
                val nuovo = ComandaRiga(
                    i,
                    "",
                    riga.descrizione,
                    riga.quantita,
                    0,
                    "",
                    riga.codiceCategoria,
                    riga.categoria,
                    this
                )
                i++
                hash[nuovo.codiceCategoria] = nuovo
            }
        }
        val result = ArrayList<ComandaRiga>()
        for (totCategoria in hash.values) {
            result.add(totCategoria)
        }
        Collections.sort<ComandaRiga>(result, Comparator<ComandaRiga> { c1, c2 -> c1.id - c2.id })
        return result
    }

    fun aggiungiRiga(riga: ComandaRiga, pos: Int): Int {
        // From here on the row reports its changes to this order.
        riga.listener = this
        // An in-range pos inserts at that index and returns it. A pos of -1, any other negative
        // value, or a value at or beyond size appends and returns the last index, so pos equal to
        // size also appends.
        if (pos != -1 && pos >= 0 && pos < this.size()) {
            righe.add(pos, riga)
            doTotaleComandaChanged()
            return pos
        } else {
            righe.add(riga)
            doTotaleComandaChanged()
            return righe.size - 1
        }
    }

    fun rimuoviRiga(riga: ComandaRiga) {
        righe.remove(riga)
        doTotaleComandaChanged()
    }

    /**
     * The new row goes after the row at pos and after the variants and notes that follow it, so it
     * never splits an article from its group. Example: rows [A, variant, note, B] with pos 0 scan
     * from index 1, skip indexes 1 and 2, and insert at 3, just before B.
     */
    fun aggiungiArticolo(
        pos: Int,
        codiceCategoria: String,
        nomeCategoria: String,
        codiceArticolo: String,
        nomeArticolo: String,
        quantita: Long,
        prezzo: Long,
        imgUrl: String
    ): Int {
        val riga = ComandaRiga(
            nextRigaID,
            codiceArticolo,
            nomeArticolo,
            quantita,
            prezzo,
            imgUrl,
            codiceCategoria,
            nomeCategoria,
            this
        )
        nextRigaID++
        var i = pos + 1
        while (i < righe.size) {
            val rigaX = righe[i]
            if (!rigaX.isVariante && !rigaX.isNota)
                break
            i++
        }
        return aggiungiRiga(riga, i)
    }

    /**
     * The note goes directly after pos with a quantity of one unit (100), and pos -1 appends. nota
     * must not be null or the !! throws.
     */
    fun aggiungiNota(pos: Int, nota: String?): Int {
        val riga = ComandaRiga(
            nextRigaID,
            "NOTA",
            nota!!,
            100L,
            0,
            "",
            "NOTE",
            "NOTE",
            this
        )
        nextRigaID++
        return aggiungiRiga(riga, if (pos != -1) pos + 1 else pos)
    }

    fun modificaDescrizione(pos: Int, descrizione: String) {
        val riga = righe[pos]
        if (riga.isSequenza)
            return
        riga.descrizione = descrizione
    }

    /**
     * A sequence row carries a random UUID and keeps its number both in sequenza and in its
     * description. pos -1 appends; any other pos places it directly after that row.
     */
    fun aggiungiSequenza(pos: Int, sequenza: Int): Int {
        Log.d("Comanda", "Aggiungo sequenza " + sequenza + " in posizione " + pos)
        val riga = ComandaRiga(
            nextRigaID,
            "SEQUENZA",
            "Sequenza " + sequenza,
            100L,
            0,
            "",
            "SEQUENZE",
            "SEQUENZE",
            this,
            false,  // no flag variante
            UUID.randomUUID(),
            sequenza
        )
        nextRigaID++
        return aggiungiRiga(riga, if (pos != -1) pos + 1 else pos)
    }

    /**
     * segno becomes the quantity, so its sign marks the variant as added or removed, and toJSON
     * looks only at whether it is positive. The row always goes at pos + 1, directly after pos.
     */
    fun aggiungiVariante(pos: Int, variante: Variante, segno: Int): Int {
        Log.d("Comanda", "aggiungiVariante pos: $pos")
        val riga = ComandaRiga(
            nextRigaID,
            variante.getCodice(),
            variante.getNome(),
            segno.toLong(),
            0,
            "",
            "VARIANTI",
            "VARIANTI",
            this,
            false
        )
        riga.isVariante = true
        nextRigaID++
        return aggiungiRiga(riga, pos + 1)
    }

    // esegue la remove delle note e delle varianti che seguono la riga.
    // Non esegue la remove della sequenza che è un elemento a parte
    fun eliminaRigheCollegate(pos: Int) {
        val riga = righe[pos]
        // Scanning starts just after riga and removes rows while they are variants or notes.
        // removeAt shifts the next row into index i, so i does not advance.
        var i = righe.indexOf(riga) + 1
        while (i < righe.size) {
            val rigaX = righe[i]
            if (!rigaX.isVariante && !rigaX.isNota)
                break
            righe.removeAt(i)
        }
    }

    /**
     * Adds one unit (100). Variant rows are left untouched because their quantity holds the sign
     * of the variant.
     */
    fun incrementaQtaRiga(pos: Int) {
        val riga = righe[pos]
        if (riga.isVariante)
            return
        riga.quantita = riga.quantita + 100
        doTotaleComandaChanged()
    }

    fun modificaQuantita(pos: Int, quantita: Long) {
        val riga = righe[pos]
        if (riga.isVariante)
            return
        riga.quantita = quantita
        doTotaleComandaChanged()
    }

    /**
     * Unlike the quantity edits, a price edit applies to every row type.
     */
    fun modificaPrezzo(pos: Int, prezzo: Long) {
        val riga = righe[pos]
        riga.prezzo = prezzo
        doTotaleComandaChanged()
    }

    /**
     * Returns true when the row is removed. Variants, notes and sequences are removed at once, and
     * an article is removed when its quantity is exactly one unit (100). Otherwise one unit is
     * subtracted and false is returned. Example: 300 becomes 200 and returns false; 100 removes
     * the article together with its trailing variants and notes.
     */
    fun decrementaQtaRiga(pos: Int): Boolean {
        val riga = righe[pos]
        if (riga.isVariante || riga.isNota || riga.isSequenza || riga.quantita == 100L) {

            // se è un articolo o una sequenza occorre eliminare anche le note e le varianti collegate
            if (!riga.isVariante && !riga.isNota) eliminaRigheCollegate(pos)

            // elimina la riga
            righe.remove(riga)

            // segnala cambiamento
            doTotaleComandaChanged()

            return true
        } else {
            riga.quantita = riga.quantita - 100
            doTotaleComandaChanged()
            return false
        }
    }

    /**
     * Only sequence rows change, and the description is rebuilt so that it keeps matching the
     * number.
     */
    fun incrementaSequenzaRiga(pos: Int) {
        val riga = righe[pos]
        if (!riga.isSequenza)
            return
        riga.sequenza = riga.sequenza + 1
        riga.descrizione = "Sequenza " + riga.sequenza
    }

    /**
     * Returns true when sequence 1 is decremented, which removes the row instead of letting it
     * reach 0. Higher values drop by one and return false, and non-sequence rows return false
     * unchanged.
     */
    fun decrementaSequenzaRiga(pos: Int): Boolean {
        val riga = righe[pos]
        if (!riga.isSequenza)
            return false

        if (riga.sequenza == 1) {
            righe.remove(riga)
            return true
        } else {
            riga.sequenza = riga.sequenza - 1
            riga.descrizione = "Sequenza " + riga.sequenza
            doTotaleComandaChanged()
            return false
        }
    }

    // elimina tutte le righe della comanda
    fun clear() {
        // Row IDs restart at 1, while the id of the order stays the same.
        nextRigaID = 1

        // rigenera un nuovo codice richiesta
        generaNuovoCodiceRichiesta()

        // resetta il cliente
        codiceCliente = ""
        denominazioneCliente = ""

        righe.clear()
        doTotaleComandaChanged()
    }

    private fun generaNuovoCodiceRichiesta() {
        // The code is the operator ID, a dash and a random UUID, so it is renewed on every clear
        // and whenever the constructor receives an empty code.
        codiceRichiesta = operatoreID.toString() + "-" + UUID.randomUUID().toString()
    }

    // elimina tutte le righe tranne quella del coperto
    fun eliminaRigheTranneCoperto() {
        // Row IDs restart at 1 while the surviving cover row keeps its old ID. Removal goes
        // through the iterator so that the list can shrink while the loop runs.
        nextRigaID = 1
        val iterator = righe.iterator()
        while (iterator.hasNext()) {
            val rigaX = iterator.next()
            if ("COPERTO" == rigaX.codice)
                continue
            iterator.remove()
        }
        doTotaleComandaChanged()
    }

    /**
     * Sums calcolaImportoTotale over all rows; how each row computes its amount is left to
     * ComandaRiga.
     */
    fun calcolaTotaleDocumento(): Long {
        var totale: Long = 0
        for (riga in righe) {
            totale += riga.calcolaImportoTotale()
        }
        return totale
    }

    /**
     * Adds up the stored quantities of article rows other than the cover. Example: two articles
     * with 100 and 300 give 400.
     */
    fun calcolaTotaleQta(): Long {
        var totale: Long = 0
        for (riga in righe) {
            if (riga.isArticolo && !riga.isCoperto) {
                totale += riga.quantita
            }
        }
        return totale
    }

    fun size(): Int {
        return righe.size
    }

    fun getRiga(pos: Int): ComandaRiga {
        return righe[pos]
    }

    /**
     * Rows added through aggiungiRiga call this, and it forwards the change to the order's own
     * listener.
     */
    override fun onComandaRigaChanged() {
        doTotaleComandaChanged()
    }

    /**
     * stampa is written as S or N. If a JSONException occurs, it is printed and the partly filled
     * object is still returned.
     */
    fun toJSON(): JSONObject {
        val comanda = JSONObject()
        val righeItems = JSONArray()
        try {
            comanda.put("sala", sala)
            comanda.put("tavolo", tavolo)
            comanda.put("operatore", operatoreID)
            comanda.put("codice_richiesta", codiceRichiesta)
            comanda.put("codice_cliente", codiceCliente)
            comanda.put("stampa", if (isStampa) "S" else "N")
            // le varianti riportano la quantità dell'ultimo articolo che le precede, con il segno della variante
            var quantita = 1.0
            for (riga in righe) {
                val codice = riga.codice
                val rigaJSON = JSONObject()
                rigaJSON.put("codice", codice)
                rigaJSON.put("prezzo", riga.prezzo)
                rigaJSON.put("sequenza", riga.sequenza)
                if (riga.isVariante) {
                    rigaJSON.put("variante", 1)
                    if (riga.quantita > 0) {
                        rigaJSON.put("qta", quantita)
                    } else {
                        rigaJSON.put("qta", -1 * quantita)
                    }
                } else {
                    // Notes and sequences do not update the carried quantity, so a variant after a
                    // note still uses the article before it. Example: article 200, then a note,
                    // then a variant with a negative quantity gives the variant qta -200.0.
                    if (!riga.isNota && !riga.isSequenza) quantita = riga.quantita.toDouble()
                    rigaJSON.put("variante", 0)
                    rigaJSON.put("qta", riga.quantita.toDouble())
                }
                rigaJSON.put("descrizione", riga.descrizione)
                righeItems.put(rigaJSON)
            }
            comanda.put("righe", righeItems)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return comanda
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, then the row count and that
     * many rows through ComandaRiga.CREATOR. A change on either side must be mirrored on the
     * other. Each !! throws if a null string was read.
     */
    class Creator : Parcelable.Creator<Comanda> {
        override fun createFromParcel(source: Parcel): Comanda? {
            val id = source.readInt()
            val nextRigaID = source.readInt()
            val operatoreID = source.readInt()
            val operatoreNome = source.readString()!!
            val isStampa = source.readInt() != 0

            val sala = source.readString()!!
            val salaNome = source.readString()!!
            val listinoId = source.readInt()

            val tavolo = source.readInt()

            val codiceRichiesta = source.readString()!!
            val isMostraPrezzi = source.readInt() != 0
            val isPagamentoObbligatorio = source.readInt() != 0
            val isKiosk = source.readInt() != 0
            val codiceCliente = source.readString()!!
            val denominazioneCliente = source.readString()!!
            val creditoDisponibileCartaPrepagataCliente = source.readLong()

            // Leggere le righe
            val size = source.readInt()
            val righe = ArrayList<ComandaRiga>(size)
            for (i in 0 until size) {
                val riga = ComandaRiga.CREATOR.createFromParcel(source)
                righe.add(riga)
            }

            // The stored codiceRichiesta is not empty, so the constructor keeps it rather than
            // generating a new one.
            return Comanda(
                id, nextRigaID, operatoreID, operatoreNome, isStampa, sala, salaNome, listinoId, tavolo,
                codiceRichiesta, isMostraPrezzi, isPagamentoObbligatorio, isKiosk, codiceCliente,
                denominazioneCliente, creditoDisponibileCartaPrepagataCliente, righe
            )
        }

        override fun newArray(size: Int): Array<Comanda?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Hash and equality use only id, so two orders with the same id but different rows count as
     * equal. This keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + this.id
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null) return false
        if (javaClass != o.javaClass) return false
        val comanda = o as Comanda
        return this.id == comanda.id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract that Creator.createFromParcel reads. The rows follow as
     * a count and then each row's own writeToParcel output.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.nextRigaID)
        dest.writeInt(this.operatoreID)
        dest.writeString(this.operatoreNome)
        dest.writeInt(if (this.isStampa) 1 else 0)

        dest.writeString(this.sala)
        dest.writeString(this.salaNome)
        dest.writeInt(this.listinoId)

        dest.writeInt(this.tavolo)

        dest.writeString(this.codiceRichiesta)
        dest.writeInt(if (this.isMostraPrezzi) 1 else 0)
        dest.writeInt(if (this.isPagamentoObbligatorio) 1 else 0)
        dest.writeInt(if (this.isKiosk) 1 else 0)

        dest.writeString(this.codiceCliente)
        dest.writeString(this.denominazioneCliente)
        dest.writeLong(this.creditoDisponibileCartaPrepagataCliente)

        // Scrivere le righe della comanda
        dest.writeInt(righe.size)
        for (riga in righe) {
            riga.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Comanda> = Creator()
    }
}
