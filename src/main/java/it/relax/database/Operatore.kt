/*
 * Holds an operator's id, code, name and four boolean flags, which Gson maps from JSON through the
 * SerializedName keys, and passes them between Android components as a Parcelable. writeToParcel
 * writes the id, then two strings, then the four flags as 0/1 ints. The Parcel constructor reads
 * them back in exactly that order, so both must change together.
 */
package it.relax.database

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// Classe Operatore
// Descrive un operatore
class Operatore(
    var id: Int,
    var codice: String,
    var nome: String,
    @SerializedName("mostra_prezzi")
    var isMostraPrezzi: Boolean = false,
    @SerializedName("pagamento_obbligatorio")
    var isPagamentoObbligatorio: Boolean = false,
    @SerializedName("kiosk")
    val isKiosk: Boolean = false,
    @SerializedName("password_richiesta")
    var isPasswordRichiesta: Boolean = false
) : Parcelable {

    /**
     * readString()!! throws on a null string; codice and nome are non-null, so writeToParcel never
     * writes one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Leaves out the four flags.
     */
    override fun toString(): String {
        return "Operatore(id=$id, codice=$codice, nome=$nome)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(codice)
        parcel.writeString(nome)
        parcel.writeInt(if (isMostraPrezzi) 1 else 0)
        parcel.writeInt(if (isPagamentoObbligatorio) 1 else 0)
        parcel.writeInt(if (isKiosk) 1 else 0)
        parcel.writeInt(if (isPasswordRichiesta) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The Parcelable framework finds CREATOR as a static field by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Operatore> = object : Parcelable.Creator<Operatore> {
            override fun createFromParcel(parcel: Parcel): Operatore {
                return Operatore(parcel)
            }

            override fun newArray(size: Int): Array<Operatore?> {
                return arrayOfNulls(size)
            }
        }
    }
}
