/*
 * Holds one article: its code, category code and category name, its name, nine prices and an image
 * URL. It can pass between Android components as a Parcelable. getPrezzo picks one of the nine
 * prices by listino number. writeToParcel and readFromParcel walk the fields in the same fixed
 * order, and CREATOR builds new objects through the Parcel constructor, so the write order and the
 * read order must always change together.
 */
package it.relax.database;

import android.os.Parcel;
import android.os.Parcelable;

public class Articolo implements Parcelable {
	private String Codice;
	/**
	 * Category display name; it comes from the joined categorie table when read from the database
	 * and is carried in the parcel, but it is not a column of articoli.
	 */
	private String Categoria;
    private String CodiceCategoria;
	private String Nome;
	/**
	 * Price for listino 1; Listino2 to Listino9 follow the same pattern and map to the INTEGER
	 * columns listino1 to listino9.
	 */
	private long Listino1;
	private long Listino2;
	private long Listino3;
	private long Listino4;
	private long Listino5;
	private long Listino6;
	private long Listino7;
	private long Listino8;
	private long Listino9;
	private String ImgURL;
	
	public Articolo()
	{
		
	}
	
	public Long getListino1() {
		return Listino1;
	}
	/**
	 * Unboxes the Long, so passing null throws a NullPointerException; the same holds for every
	 * setListino method.
	 */
	public void setListino1(Long listino1) {
		Listino1 = listino1;
	}
	public Long getListino2() {
		return Listino2;
	}
	public void setListino2(Long listino2) {
		Listino2 = listino2;
	}
	public Long getListino3() {
		return Listino3;
	}
	public void setListino3(Long listino3) {
		Listino3 = listino3;
	}
	public Long getListino4() {
		return Listino4;
	}
	public void setListino4(Long listino4) {
		Listino4 = listino4;
	}
	public Long getListino5() {
		return Listino5;
	}
	public void setListino5(Long listino5) {
		Listino5 = listino5;
	}
	public Long getListino6() {
		return Listino6;
	}
	public void setListino6(Long listino6) {
		Listino6 = listino6;
	}
	public Long getListino7() {
		return Listino7;
	}
	public void setListino7(Long listino7) {
		Listino7 = listino7;
	}
	public Long getListino8() {
		return Listino8;
	}
	public void setListino8(Long listino8) {
		Listino8 = listino8;
	}
	public Long getListino9() {
		return Listino9;
	}

	public String getImgURL() {
		return ImgURL;
	}
	public void setListino9(Long listino9) {
		Listino9 = listino9;
	}
	public String getCodiceCategoria() {
		return CodiceCategoria;
	}
	public void setCodiceCategoria(String codiceCategoria) {
		CodiceCategoria = codiceCategoria;
	}
	public String getCategoria() {
		return Categoria;
	}
	public void setCategoria(String categoria) {
		Categoria = categoria;
	}
	public String getCodice() {
		return Codice;
	}
	public void setCodice(String codice) {
		Codice = codice;
	}
	public String getNome() {
		return Nome;
	}
	public void setNome(String nome) {
		Nome = nome;
	}
	
	public void setImgURL(String imgURL) {
		ImgURL = imgURL;
	}
		
	/**
	 * Maps a listino number from 1 to 9 to its field, so getPrezzo(3) returns Listino3. Any other
	 * number, 0 included, throws a RuntimeException, so callers must pass a number in that range.
	 */
	public long getPrezzo(int listino)
	{
		if (listino == 1)
        	return getListino1();
        else if (listino == 2)
        	return getListino2();
        else if (listino == 3)
        	return getListino3();
        else if (listino == 4)
        	return getListino4();
        else if (listino == 5)
        	return getListino5();
        else if (listino == 6)
        	return getListino6();
        else if (listino == 7)
        	return getListino7();
        else if (listino == 8)
        	return getListino8();
        else if (listino == 9)
        	return getListino9();
        else
        	throw new RuntimeException("Listino Id " + listino + " non valido.");
	}

    public static final Parcelable.Creator<Articolo> CREATOR = new Parcelable.Creator<Articolo>() {

        public Articolo createFromParcel(Parcel in) {
            return new Articolo(in);
        }

        public Articolo[] newArray(int size) {
            return new Articolo[size];
        }

    };

    /**
     * Fills every field through readFromParcel; the no-argument constructor leaves them unset.
     */
    public Articolo(Parcel source)
    {
        readFromParcel(source);
    }

    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel reads Codice, Nome, CodiceCategoria, Categoria, the nine prices and then
        // ImgURL in exactly this sequence; any mismatch would load values into the wrong fields.
        dest.writeString(Codice);
        dest.writeString(Nome);
        dest.writeString(CodiceCategoria);
        dest.writeString(Categoria);
        dest.writeLong(Listino1);
        dest.writeLong(Listino2);
        dest.writeLong(Listino3);
        dest.writeLong(Listino4);
        dest.writeLong(Listino5);
        dest.writeLong(Listino6);
        dest.writeLong(Listino7);
        dest.writeLong(Listino8);
        dest.writeLong(Listino9);
        dest.writeString(ImgURL);
    }

    private void readFromParcel(Parcel source) {
        Codice = source.readString();
        Nome = source.readString();
        CodiceCategoria = source.readString();
        Categoria = source.readString();
        Listino1 = source.readLong();
        Listino2 = source.readLong();
        Listino3 = source.readLong();
        Listino4 = source.readLong();
        Listino5 = source.readLong();
        Listino6 = source.readLong();
        Listino7 = source.readLong();
        Listino8 = source.readLong();
        Listino9 = source.readLong();
        ImgURL = source.readString();
    }

    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }
}
