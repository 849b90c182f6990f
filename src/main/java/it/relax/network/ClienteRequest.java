/*
 * Plain holder for one tessera string, read and written through a getter and setter.
 */
package it.relax.network;

public class ClienteRequest {

    private String tessera;

    public String getTessera() {
        return tessera;
    }

    public void setTessera(String tessera) {
        this.tessera = tessera;
    }

}
