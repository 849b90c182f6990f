/*
 * Models one order row whose quantity is kept in hundredths, so 100 is one unit, and derives its
 * amount from price times quantity. Quantity edits go through incrementaQta and decrementaQta,
 * which notify the optional listener only when the value actually changes. The row travels through
 * a Parcel with fields written and read in one fixed order; the listener, varianti and modifiers
 * are not carried and come back as null or empty. Equality and hashing use only id.
 */
package it.relax

import android.os.Parcel
import android.os.Parcelable
import it.relax.modifiers.Modifier
import java.util.UUID

@Suppress("unused")
class ComandaRiga(
        var id: Int = 0,
        var codice: String,
        var descrizione: String,
        var quantita: Long,
        var prezzo: Long,
        var imgUrl: String,
        var codiceCategoria: String,
        var categoria: String,
        var listener: ComandaRigaCallbacks? = null,
        var isVariante: Boolean = false,
        var uuid: UUID = UUID.randomUUID(),
        var sequenza: Int = 0) : Parcelable {
    val varianti: MutableMap<String, String> = HashMap()
    var modifiers = ArrayList<Modifier>()
    /**
     * Step size and bounds in hundredths: each increment or decrement moves by one whole unit.
     */
    val quantitaMin = 100
    val quantitaMax = 10000

    interface ComandaRigaCallbacks {
        fun onComandaRigaChanged()
    }

    /**
     * Divides by 100 to undo the hundredths scale, e.g. prezzo 250 and quantita 300 give 750.
     */
    val importo: Long
        /**
         * @return il prezzo totale della riga
         */
        get() = prezzo * quantita / 100

    val isNota: Boolean
        get() = "NOTA" == codice

    /**
     * A COPERTO row still counts as an article, since only note, sequence and variant rows are
     * excluded.
     */
    val isArticolo: Boolean
        get() = !isNota && !isSequenza && !isVariante

    val isCoperto: Boolean
        get() = "COPERTO" == codice

    val isSequenza: Boolean
        get() = "SEQUENZA" == codice

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + id
        return result
    }

    /**
     * Two rows with the same id are equal even if uuid or other fields differ, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        val other = other as ComandaRiga
        return id == other.id
    }

    /**
     * Each modifier's price is scaled by the row quantity the same way as prezzo before being
     * added.
     */
    fun calcolaImportoTotale(): Long {
        var importo = importo
        for (modifier in modifiers) importo +=
                modifier.calculateTotalPrice() * quantita / 100
        return importo
    }

    private fun doComandaRigaChanged() {
        listener?.onComandaRigaChanged()
    }

    fun incrementaQta() {
        if (quantita < quantitaMax) {
            quantita += quantitaMin
            doComandaRigaChanged()
        }
    }

    /**
     * The lower guard keeps a row from dropping below one unit, e.g. 100 stays 100.
     */
    fun decrementaQta() {
        if (quantita > quantitaMin) {
            quantita -= quantitaMin
            doComandaRigaChanged()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order in createFromParcel exactly, or fields are
     * read into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(codice)
        dest.writeString(descrizione)
        dest.writeLong(quantita)
        dest.writeLong(prezzo)
        dest.writeString(imgUrl)
        dest.writeString(codiceCategoria)
        dest.writeString(categoria)
        dest.writeInt(if (isVariante) 1 else 0)
        dest.writeSerializable(uuid)
        dest.writeInt(sequenza)
    }

    class Creator : Parcelable.Creator<ComandaRiga> {

        /**
         * The listener is passed as null because it is never written to the Parcel.
         */
        override fun createFromParcel(parcel: Parcel): ComandaRiga {
            return ComandaRiga(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    null,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as UUID,
                    parcel.readInt()
            )

        }

        override fun newArray(i: Int): Array<ComandaRiga?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComandaRiga> = Creator()
    }
}
