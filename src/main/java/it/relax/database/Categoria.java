/*
 * Holds one category's code, display name and image value, as read from and written to the
 * categorie table.
 */
package it.relax.database;

public class Categoria {
	private String Codice;
	private String Nome;
	private String Img;
	
	public String getCodice() {
		return Codice;
	}
	public void setCodice(String codice) {
		this.Codice = codice;
	}
	public String getNome() {
		return Nome;
	}
	public void setNome(String nome) {
		this.Nome = nome;
	}
	public String getImg() {
		return Img;
	}
	public void setImg(String img) {
		this.Img = img;
	}
}
