/*
 * Robolectric tests for BasicSetting, a row view with a title and a summary TextView, built either
 * from an attribute set or in code. Each test builds its own row and finds the two TextViews by id
 * through the text helper. It then checks their text, visibility and color. Together the tests
 * expect the summary to be hidden when it is null or empty, and expect a click listener to receive
 * the row itself.
 */
package awesome.ui.settingview.view

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import awesome.ui.settingview.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BasicSettingTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the TextView with the given id inside the row; the tests use it for text_title and
     * text_summary.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun fromAttributesShowsTitleSummaryAndColors() {
        // Colors are given as hex strings; "#ff0000" and "#00ff00" must parse to Color.RED and
        // Color.GREEN.
        val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Wi-Fi")
                .addAttribute(R.attr.summary, "On")
                .addAttribute(R.attr.titleColor, "#ff0000")
                .addAttribute(R.attr.summaryColor, "#00ff00")
                .build()
        val row = BasicSetting(context, attrs)

        assertEquals("Wi-Fi", row.text(R.id.text_title).text.toString())
        assertEquals("On", row.text(R.id.text_summary).text.toString())
        assertEquals(View.VISIBLE, row.text(R.id.text_summary).visibility)
        assertEquals(Color.RED, row.text(R.id.text_title).currentTextColor)
        assertEquals(Color.GREEN, row.text(R.id.text_summary).currentTextColor)
    }

    @Test
    fun fromAttributesWithoutSummaryOrColorsHidesSummaryAndUsesDefaults() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Wi-Fi").build()
        // With no summary and no color attributes, the summary is expected to be GONE and the
        // texts to use the platform light primary and secondary text colors.
        val row = BasicSetting(context, attrs, 0)

        assertEquals(View.GONE, row.text(R.id.text_summary).visibility)
        assertEquals(ContextCompat.getColor(context, android.R.color.primary_text_light),
                row.text(R.id.text_title).currentTextColor)
        assertEquals(ContextCompat.getColor(context, android.R.color.secondary_text_light),
                row.text(R.id.text_summary).currentTextColor)
    }

    @Test
    fun inCodeSetsTextsAndColorsAndHidesEmptySummary() {
        val row = BasicSetting(context)
        val title = row.text(R.id.text_title)
        val summary = row.text(R.id.text_summary)
        // A row built in code starts with white title and summary text, unlike the attribute-built
        // row.
        assertEquals(Color.WHITE, title.currentTextColor)
        assertEquals(Color.WHITE, summary.currentTextColor)

        row.setTitle("Wi-Fi")
        row.setSummary("On")
        row.setTitleTextColor(Color.BLUE)
        row.setSummaryTextColor(Color.GRAY)
        assertEquals("Wi-Fi", title.text.toString())
        assertEquals(View.VISIBLE, summary.visibility)
        assertEquals(Color.BLUE, title.currentTextColor)
        assertEquals(Color.GRAY, summary.currentTextColor)
        // A null summary hides the view; later, an empty string does the same.
        row.setSummary(null)
        assertEquals(View.GONE, summary.visibility)

        // The resource-id overloads are expected to resolve through the context, so the expected
        // text comes from context.getString.
        row.setTitle(android.R.string.ok)
        row.setSummary(android.R.string.cancel)
        assertEquals(context.getString(android.R.string.ok), title.text.toString())
        assertEquals(context.getString(android.R.string.cancel), summary.text.toString())
        assertEquals(View.VISIBLE, summary.visibility)
        row.setSummary("")
        assertEquals(View.GONE, summary.visibility)
    }

    @Test
    fun clickReachesListenerWithTheRow() {
        val row = BasicSetting(context)
        val clicked = mutableListOf<View>()
        row.setOnClickListener { clicked.add(it) }

        // Two clicks must record the row twice in order, so each click reaches the listener once,
        // with the row as its argument.
        row.performClick()
        row.performClick()
        assertEquals(listOf<View>(row, row), clicked)
    }
}
