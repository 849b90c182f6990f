package it.relax.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a variant row and can travel between components as a Parcelable. It carries Prezzo and
 * Diminuzione in addition to the columns of VariantiTable.
 */
public class Variante implements Parcelable{
    private String Codice;
    private String CodiceCategoria1;
    private String CodiceCategoria2;
    private String CodiceCategoria3;
    private String CodiceCategoria4;
    private String CodiceCategoria5;
    private String CodiceCategoria6;
    private String CodiceCategoria7;
    private String CodiceCategoria8;
    private String Nome;
    private long Prezzo;
    private long Diminuzione;

    /**
     * @return the codiceCategoria1
     */
    public String getCodiceCategoria1() {
        return CodiceCategoria1;
    }
    /**
     * @param codiceCategoria1 the codiceCategoria1 to set
     */
    public void setCodiceCategoria1(String codiceCategoria1) {
        this.CodiceCategoria1 = codiceCategoria1;
    }
    /**
     * @return the codiceCategoria2
     */
    public String getCodiceCategoria2() {
        return CodiceCategoria2;
    }
    /**
     * @param codiceCategoria2 the codiceCategoria2 to set
     */
    public void setCodiceCategoria2(String codiceCategoria2) {
        this.CodiceCategoria2 = codiceCategoria2;
    }
    /**
     * @return the codiceCategoria3
     */
    public String getCodiceCategoria3() {
        return CodiceCategoria3;
    }
    /**
     * @param codiceCategoria3 the codiceCategoria3 to set
     */
    public void setCodiceCategoria3(String codiceCategoria3) {
        this.CodiceCategoria3 = codiceCategoria3;
    }
    /**
     * @return the codiceCategoria4
     */
    public String getCodiceCategoria4() {
        return CodiceCategoria4;
    }
    /**
     * @param codiceCategoria4 the codiceCategoria4 to set
     */
    public void setCodiceCategoria4(String codiceCategoria4) {
        this.CodiceCategoria4 = codiceCategoria4;
    }

    /**
     * @return the codiceCategoria5
     */
    public String getCodiceCategoria5() {
        return CodiceCategoria5;
    }
    /**
     * @param codiceCategoria5 the codiceCategoria5 to set
     */
    public void setCodiceCategoria5(String codiceCategoria5) {
        this.CodiceCategoria5 = codiceCategoria5;
    }
    /**
     * @return the codice
     */
    public String getCodice() {
        return Codice;
    }
    /**
     * @param codice the codice to set
     */
    public void setCodice(String codice) {
        this.Codice = codice;
    }
    /**
     * @return the nome
     */
    public String getNome() {
        return Nome;
    }
    /**
     * @param nome the nome to set
     */
    public void setNome(String nome) {
        this.Nome = nome;
    }
    /**
     * @return the codiceCategoria6
     */
    public String getCodiceCategoria6() {
        return CodiceCategoria6;
    }
    /**
     * @param codiceCategoria6 the codiceCategoria6 to set
     */
    public void setCodiceCategoria6(String codiceCategoria6) {
        this.CodiceCategoria6 = codiceCategoria6;
    }
    /**
     * @return the codiceCategoria7
     */
    public String getCodiceCategoria7() {
        return CodiceCategoria7;
    }
    /**
     * @param codiceCategoria7 the codiceCategoria7 to set
     */
    public void setCodiceCategoria7(String codiceCategoria7) {
        this.CodiceCategoria7 = codiceCategoria7;
    }
    /**
     * @return the codiceCategoria8
     */
    public String getCodiceCategoria8() {
        return CodiceCategoria8;
    }
    /**
     * @param codiceCategoria8 the codiceCategoria8 to set
     */
    public void setCodiceCategoria8(String codiceCategoria8) {
        this.CodiceCategoria8 = codiceCategoria8;
    }
    /**
     * @return the prezzo
     */
    public long getPrezzo() {
        return Prezzo;
    }
    /**
     * @param prezzo the prezzo to set
     */
    public void setPrezzo(long prezzo) {
        this.Prezzo = prezzo;
    }
    /**
     * @return the diminuzione
     */
    public long getDiminuzione() {
        return Diminuzione;
    }
    /**
     * @param diminuzione the diminuzione to set
     */
    public void setDiminuzione(long diminuzione) {
        this.Diminuzione = diminuzione;
    }

    /**
     * The no-argument constructor leaves all strings null and both amounts at 0.
     */
    public Variante() {
    }
    /**
     * CREATOR uses this to rebuild an instance that writeToParcel wrote.
     */
    public Variante(Parcel p){
        this.readFromParcel(p);
    }

    /**
     * The Parcelable contract requires this exact static field name; Android looks it up to
     * recreate Variante objects.
     */
    public static final Parcelable.Creator<Variante> CREATOR = new Parcelable.Creator<Variante>() {
        @Override
        public Variante createFromParcel(Parcel in) {
            return new Variante(in);
        }

        @Override
        public Variante[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it element by element.
            return new Variante[size];
        }
    };
    /**
     * metodo proveniente da interfaccia PArcelable, descrive il contenuto speciale rappresentato (in questo caso 0)
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * scrive i membri di Variante in un pacco...
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        // Null strings are allowed here and come back as null.
        out.writeString(Codice);
        out.writeString(Nome);
        out.writeString(CodiceCategoria1);
        out.writeString(CodiceCategoria2);
        out.writeString(CodiceCategoria3);
        out.writeString(CodiceCategoria4);
        out.writeString(CodiceCategoria5);
        out.writeString(CodiceCategoria6);
        out.writeString(CodiceCategoria7);
        out.writeString(CodiceCategoria8);
        out.writeLong(Prezzo);
        out.writeLong(Diminuzione);
        
    }

    /** legge dal parcel i value di cui si compone l'oggetto, il che ci ricostruisce l'oggetto di partenza */
    private void readFromParcel(Parcel in) {
        Codice = in.readString();
        Nome = in.readString();
        CodiceCategoria1 = in.readString();
        CodiceCategoria2 = in.readString();
        CodiceCategoria3 = in.readString();
        CodiceCategoria4 = in.readString();
        CodiceCategoria5 = in.readString();
        CodiceCategoria6 = in.readString();
        CodiceCategoria7 = in.readString();
        CodiceCategoria8 = in.readString();
        Prezzo = in.readLong();
        Diminuzione = in.readLong();
    }
}
