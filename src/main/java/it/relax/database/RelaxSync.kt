/*
 * Pulls halls, tables, categories, articles and variants from a server as JSON arrays and writes
 * them into the local database through RelaxDataSource. A caller sets operatoreID and softSync,
 * then calls performSync, which builds the server URL from stored preferences and runs either the
 * table-only refresh or the full refresh. Each sync step opens the datasource, clears its table,
 * fetches one endpoint through getData, inserts one row per array element, and closes. After the
 * sync, performSync sends a broadcast on the main thread so that listeners can reload.
 */
package it.relax.database

import android.content.Context
import android.content.Intent
import android.util.Log
import it.relax.PreferencesDataStore
import it.relax.network.RelaxServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException

class RelaxSync(val context: Context) {
	private val TAG = "RelaxSync"

	private val datasource: RelaxDataSource = RelaxDataSource(context)
	private val preferencesDataStore: PreferencesDataStore = PreferencesDataStore(context)

	/**
	 * Sent as the Authorization header on every request, so it must be set before performSync
	 * runs.
	 */
	var operatoreID = 0
	/**
	 * When true, performSync refreshes only the tables; when false, it refreshes all five data
	 * sets.
	 */
	var softSync = false

	suspend fun performSync() {
		val serverAddress = preferencesDataStore.getServerAddress()
		val serverPort = preferencesDataStore.getServerPort()

		val urlServer = RelaxServer.getServerURL(serverAddress, serverPort)

		if (softSync) {
			softSync(urlServer)
		} else {
			hardSync(urlServer)
		}

		// sendBroadcast is called on Dispatchers.Main. It runs whether or not the fetches returned
		// any data.
		withContext(Dispatchers.Main) {
			context.sendBroadcast(Intent(RELAX_SYNC_ACTION))
		}
	}


	private suspend fun softSync(serverUrl: String)   {
		syncTavoli(serverUrl)
	}

	/**
	 * Halls are synced before tables and categories before articles and variants. This keeps each
	 * parent list filled before the rows that point to it by code.
	 */
	private suspend fun hardSync(serverUrl: String) {
		syncSale(serverUrl)
		syncTavoli(serverUrl)

		syncCategorie(serverUrl)
		syncArticoli(serverUrl)

		syncVarianti(serverUrl)
	}


	private suspend fun syncSale(serverUrl: String) {
		datasource.open()
		// Tables are cleared along with halls before the fetch starts. If getData returns an empty
		// array, both tables stay empty afterwards.
		datasource.clearTavoli()
		datasource.clearSale()

		val url = "$serverUrl/sale"
		val response = getData(url, operatoreID)
		try {
			Log.v(TAG, "Lista sale length:" + response.length())

			// The range 0..<length is empty for an empty array, so no rows are inserted.
			for (i in 0..<response.length()) {
				val jsonObj = response.getJSONObject(i)
				val codice = jsonObj.getString("codice")
				val nome = jsonObj.getString("nome")
				val listinoId = jsonObj.getInt("listino_id")

				val s = Sala()
				s.codice = codice
				s.nome = nome
				s.listinoId = listinoId
				datasource.insertSala(s)
			}
			datasource.close()
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}

	private suspend fun syncTavoli(serverUrl: String) {
		datasource.open()
		datasource.clearTavoli()

		val url = "$serverUrl/tavoli"
		val response = getData(url, operatoreID)
		try {
			Log.v(TAG, "Lista tavoli length:" + response.length())
			for (i in 0..<response.length()) {
				val jsonObj = response.getJSONObject(i)

				val t = Tavolo()
				// numero arrives as a JSON string and is converted with toInt. For example, "12"
				// becomes 12.
				t.numero = jsonObj.getString("numero").toInt()
				t.sala = jsonObj.getString("sala")
				t.salaNome = jsonObj.getString("sala_nome")
				// Every table starts as free with an open order, whatever the server's state for
				// it.
				t.stato = Tavolo.TAVOLO_LIBERO
				t.statoComanda = Tavolo.COMANDA_APERTA
				t.forma = jsonObj.getInt("forma")
				datasource.insertTavolo(t)
			}
			datasource.close()
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}

	private suspend fun syncCategorie(serverUrl: String) {
		datasource.open()
		datasource.clearCategorie()

		val url = "$serverUrl/categorie"
		val response = getData(url, operatoreID)
		try {
			Log.v(TAG, "Lista categorie length:" + response.length())
			for (i in 0..<response.length()) {
				val jsonObj = response.getJSONObject(i)
				val codice = jsonObj.getString("codice")
				val nome = jsonObj.getString("nome")
				val img = jsonObj.getString("img")

				val cat = Categoria()
				cat.codice = codice
				cat.nome = nome
				cat.img = img
				datasource.insertCategoria(cat)
			}
			datasource.close()
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}

	private suspend fun syncArticoli(serverUrl: String) {
		datasource.open()
		datasource.clearArticoli()

		val url = "$serverUrl/articoli"
		val response = getData(url, operatoreID)
		try {
			Log.v(TAG, "Lista articoli length:" + response.length())
			for (i in 0..<response.length()) {
				val jsonObj = response.getJSONObject(i)
				val codice = jsonObj.getString("codice")
				val nome = jsonObj.getString("nome")
				val codiceCategoria = jsonObj.getString("codice_categoria")
				val imgUrl = jsonObj.getString("img_url")

				val articolo = Articolo()
				articolo.codice = codice
				articolo.nome = nome
				articolo.codiceCategoria = codiceCategoria
				articolo.imgURL = imgUrl

				// Only listino1 is checked. getLong throws JSONException if any of listino2 to
				// listino9 is missing, which ends the loop after the rows already inserted.
				if (jsonObj.has("listino1")) {
					articolo.listino1 = jsonObj.getLong("listino1")
					articolo.listino2 = jsonObj.getLong("listino2")
					articolo.listino3 = jsonObj.getLong("listino3")
					articolo.listino4 = jsonObj.getLong("listino4")
					articolo.listino5 = jsonObj.getLong("listino5")
					articolo.listino6 = jsonObj.getLong("listino6")
					articolo.listino7 = jsonObj.getLong("listino7")
					articolo.listino8 = jsonObj.getLong("listino8")
					articolo.listino9 = jsonObj.getLong("listino9")
				}

				datasource.insertArticolo(articolo)
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		} finally {
			// The close sits in finally, so here it also runs after a JSONException.
			datasource.close()
		}
	}

	private suspend fun syncVarianti(serverUrl: String) {
		datasource.open()
		datasource.clearVarianti()

		val url = "$serverUrl/varianti"
		val response = getData(url, operatoreID)
		try {
			for (i in 0..<response.length()) {
				val jsonObj = response.getJSONObject(i)

				val variante = Variante()
				variante.codice = jsonObj.getString("codice")
				variante.nome = jsonObj.getString("nome")
				// Each variant carries up to eight category codes. All eight keys must be present,
				// or getString throws.
				variante.codiceCategoria1 = jsonObj.getString("codice_categoria1")
				variante.codiceCategoria2 = jsonObj.getString("codice_categoria2")
				variante.codiceCategoria3 = jsonObj.getString("codice_categoria3")
				variante.codiceCategoria4 = jsonObj.getString("codice_categoria4")
				variante.codiceCategoria5 = jsonObj.getString("codice_categoria5")
				variante.codiceCategoria6 = jsonObj.getString("codice_categoria6")
				variante.codiceCategoria7 = jsonObj.getString("codice_categoria7")
				variante.codiceCategoria8 = jsonObj.getString("codice_categoria8")

				datasource.insertVariante(variante)
			}
			datasource.close()
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}


	/**
	 * Always returns a JSONArray. An empty one stands for a non-200 status, a network error or a
	 * body that does not parse.
	 */
	private suspend fun getData(url: String, operatoreID: Int): JSONArray {
		try {
			// A new OkHttpClient is created for every request.
			val okHttpClient = OkHttpClient()

			val request = Request.Builder()
				.url(url)
				.addHeader("Authorization", "" + operatoreID)
				.build()

			// The blocking execute call is moved to Dispatchers.IO so the calling coroutine's
			// thread is not blocked.
			val response = withContext(Dispatchers.IO) {
				okHttpClient.newCall(request).execute()
			}

			if (response.code == 200) {
				val body = response.body
				// string() reads the whole body into memory. Anything that is not a JSON array
				// makes JSONArray throw, which the catch below turns into an empty result.
				val s = body!!.string()
				Log.v(TAG, "URL: $url Response: $s")
				return JSONArray(s)
			} else {
				response.close()
				return JSONArray()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return JSONArray()
	}

	companion object {
		const val RELAX_SYNC_ACTION: String = "it.encompass.rest.RELAX_SYNC"
	}
}
