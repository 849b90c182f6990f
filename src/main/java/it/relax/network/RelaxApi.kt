/*
 * Retrofit interface for the Relax server, where each suspend method is one HTTP call and request
 * bodies and replies are converted as JSON.
 */
package it.relax.network

import it.relax.database.Operatore

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RelaxApi {
    @POST("login")
    suspend fun login(@Body loginRequest: LoginRequest)

    @GET("operatori")
    suspend fun operatori(): Collection<Operatore>

    /**
     * Wrapped in Response so callers can check the status before reading the body.
     */
    @POST("cliente")
    suspend fun getCliente(@Body clienteRequest: ClienteRequest): Response<ClienteResponse>

    @POST("tavolo/apri")
    suspend fun apriTavolo(@Body apriTavoloRequest: ApriTavoloRequest): Response<ApriTavoloResponse>

    @POST("comanda/preconto")
    suspend fun preconto(@Body precontoRequest: PrecontoRequest)
}
