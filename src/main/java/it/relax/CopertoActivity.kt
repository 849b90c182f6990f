/*
 * Lets the user type a count on an on-screen keypad for the order passed in under the "comanda"
 * extra, then sends that order to the next screen. Digit buttons add to a text display through the
 * shared onClick handler, and the clear button empties it. The OK button or toolbar item hands the
 * display value to OkClicked, which stores it on the order and starts MainActivity. The order is
 * held in mComanda, read from the launching intent and kept across recreation through the
 * saved-instance bundle, and the handlers that use it assume it is present.
 */
package it.relax

import android.app.ActionBar
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import it.relax.ui.sale.SaleActivity

/**
 * Registers itself as the one click listener for every keypad button, so onClick tells them apart
 * by view id.
 */
class CopertoActivity : AppCompatActivity(), OnClickListener {
    private var displayText: TextView? = null
    private var actionBar: ActionBar? = null
    /**
     * The order being edited; set from the intent in onCreate and replaced from the saved bundle
     * in onRestoreInstanceState.
     */
    private var mComanda: Comanda? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the toolbar title is built, because the title dereferences it with !!, so a
        // missing extra throws there.
        mComanda = intent.getParcelableExtra(COMANDA)
        setContentView(R.layout.coperto)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_ios_24)
            // A room named A and table 3 give the title "A Tavolo 3".
            ab.title = "${mComanda!!.salaNome} Tavolo ${mComanda!!.tavolo}"
        }
        // The navigation icon only closes this screen; the typed count is not stored.
        toolbar.setNavigationOnClickListener { finish() }

        displayText = findViewById(R.id.displayText)
        val button0 = findViewById<Button>(R.id.Digit0)
        val button1 = findViewById<Button>(R.id.Digit1)
        val button2 = findViewById<Button>(R.id.Digit2)
        val button3 = findViewById<Button>(R.id.Digit3)
        val button4 = findViewById<Button>(R.id.Digit4)
        val button5 = findViewById<Button>(R.id.Digit5)
        val button6 = findViewById<Button>(R.id.Digit6)
        val button7 = findViewById<Button>(R.id.Digit7)
        val button8 = findViewById<Button>(R.id.Digit8)
        val button9 = findViewById<Button>(R.id.Digit9)
        val buttonClear = findViewById<Button>(R.id.ClearButton)
        button0.setOnClickListener(this)
        button1.setOnClickListener(this)
        button2.setOnClickListener(this)
        button3.setOnClickListener(this)
        button4.setOnClickListener(this)
        button5.setOnClickListener(this)
        button6.setOnClickListener(this)
        button7.setOnClickListener(this)
        button8.setOnClickListener(this)
        button9.setOnClickListener(this)
        buttonClear.setOnClickListener(this)
        findViewById<Button>(R.id.OkButton).setOnClickListener(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Written before calling super so the order survives a configuration change or the process
        // being recreated.
        savedInstanceState.putParcelable(COMANDA, mComanda)
        super.onSaveInstanceState(savedInstanceState)
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so the saved order replaces the one read from the intent.
        mComanda = savedInstanceState.getParcelable(COMANDA)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.coperto_menu, menu)
        return true
    }

    /**
     * Returns to the room and table screen with the same order and finishes this one, so it does
     * not stay on the back stack.
     */
    private fun showTavoli() {
        val intent = Intent(this, SaleActivity::class.java)
        intent.putExtra(COMANDA, mComanda)
        startActivity(intent)
        finish()
    }

    /**
     * The toolbar OK item runs the same path as the on-screen OK button, and unknown items go to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.ok -> {
                OkClicked()
            }

            else -> {
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    /**
     * Digit keys add characters as text, so pressing 1 then 2 shows "12".
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.Digit0 -> {
                DigitClicked("0")
            }

            R.id.Digit1 -> {
                DigitClicked("1")
            }

            R.id.Digit2 -> {
                DigitClicked("2")
            }

            R.id.Digit3 -> {
                DigitClicked("3")
            }

            R.id.Digit4 -> {
                DigitClicked("4")
            }

            R.id.Digit5 -> {
                DigitClicked("5")
            }

            R.id.Digit6 -> {
                DigitClicked("6")
            }

            R.id.Digit7 -> {
                DigitClicked("7")
            }

            R.id.Digit8 -> {
                DigitClicked("8")
            }

            R.id.Digit9 -> {
                DigitClicked("9")
            }

            // Goes to the table screen with the order instead of simply finishing.
            R.id.IndietroButton -> {
                IndietroClicked()
            }

            R.id.OkButton -> {
                OkClicked()
            }

            R.id.ClearButton -> {
                // After clearing, OkClicked returns early until a digit is entered again.
                displayText!!.text = ""
            }
        }
    }

    private fun OkClicked() {
        // An empty display leaves the order unchanged and keeps the user on this screen.
        if (displayText!!.text == "") return
        // Leading zeros are accepted ("05" gives 5). A count too large for an Int once multiplied
        // by 100 is ignored, as an empty display is.
        val coperti: Int = (displayText!!.text as String).toIntOrNull()?.takeIf { it <= Int.MAX_VALUE / 100 } ?: return
        // The count is scaled by 100, so typing 12 passes 1200 to setCoperto, with 0L as the
        // second argument.
        val coperto: Int = coperti * 100
        mComanda!!.setCoperto(coperto, 0L)
        mComanda!!.aggiungiSequenza(-1, 1)
        Log.v(TAG, "OkClicked, comanda: ${mComanda?.toJSON()}")
        // Finishing after the start means back from MainActivity does not return to the keypad.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(COMANDA, mComanda)
        startActivity(intent)
        finish()
    }

    private fun DigitClicked(digit: String) {
        // There is no length limit here; the numeric and range checks happen only in OkClicked.
        displayText!!.text = displayText!!.text.toString() + digit
    }

    private fun IndietroClicked() {
        showTavoli()
    }

    companion object {
        const val COMANDA = "comanda"
        private const val TAG = "CopertoActivity"
    }
}
