/*
 * Collects the "nome" string of each object in the "content" array of a JSON text into a list
 * exposed as operatori. Each parse call adds to the same list. Malformed JSON is printed, and
 * names added before the error stay in the list.
 */
package it.relax

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OperatoriParser {
    private var mOperatori: MutableList<String>
    val operatori: List<String>
        get() = mOperatori

    fun parse(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)
            val content: JSONArray = jsonObject.getJSONArray("content")
            for (i in 0 until content.length()) {
                val operatore: JSONObject = content.getJSONObject(i)
                mOperatori.add(operatore.getString("nome"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    init {
        mOperatori = ArrayList()
    }
}
