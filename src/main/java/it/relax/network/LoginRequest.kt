/*
 * Credentials body for the login call: operatore name and password.
 */
package it.relax.network

data class LoginRequest(val operatore: String, val password: String)
