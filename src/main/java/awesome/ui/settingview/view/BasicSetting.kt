/*
 * Extends the base row with a summary line and with title and summary colors, all read from the
 * same BasicSetting styleable as the title. Each step override calls super first, so the title is
 * bound and set before the summary. The base constructor runs these overrides before this class's
 * property initializers, so those initializers later overwrite the fields that were set during
 * that call.
 */
package awesome.ui.settingview.view

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import awesome.ui.settingview.R

open class BasicSetting : BaseSetting {
    /**
     * Only the one-argument constructor keeps these defaults, because initAttributes never runs
     * there. setValue then applies the white colors.
     */
    protected var mSummary: String? = ""
    protected lateinit var mViewTextSummary: TextView
    protected var mTitleTextColor: Int = Color.WHITE
    protected var mSummaryTextColor: Int = Color.WHITE

    /**
     * While the base constructor ran, setValue saw mSummary as null and both colors as 0, so the
     * summary was hidden and both texts were transparent.
     */
    constructor(context: Context) : super(context) {
        // Apply these defaults again now that the property initializers have set them.
        setValue()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initialize() {
        // This is set before super.initialize because the base initView inflates this layout.
        mViewResId = R.layout.layout_setting_view
        super.initialize()
    }

    override fun initView() {
        super.initView()
        mViewTextSummary = findViewById(R.id.text_summary)
    }

    override fun setValue() {
        super.setValue()
        setSummary(mSummary)
        setSummaryTextColor(mSummaryTextColor)
        setTitleTextColor(mTitleTextColor)
    }

    fun setSummary(summaryResId: Int) {
        setSummary(context.getString(summaryResId))
    }

    fun setSummary(summary: String?) {
        mViewTextSummary.text = summary

        // Null or empty hides the line entirely: setSummary("") gives GONE and setSummary("On")
        // gives VISIBLE.
        val visibility = if (summary == null || summary == "") {
            View.GONE
        } else {
            View.VISIBLE
        }
        mViewTextSummary.visibility = visibility
    }

    fun setTitleTextColor(color: Int) {
        mViewTextTitle.setTextColor(color)
    }

    fun setSummaryTextColor(color: Int) {
        mViewTextSummary.setTextColor(color)
    }

    override fun initAttributes(attrs: AttributeSet) {
        super.initAttributes(attrs)

        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BasicSetting, 0, 0)
        try {
            mSummary = a.getString(R.styleable.BasicSetting_summary)
            // A missing summary attribute yields null and so a hidden line. Missing colors fall
            // back to the platform light-theme primary and secondary text colors.
            mTitleTextColor = a.getColor(R.styleable.BasicSetting_titleColor, ContextCompat.getColor(context, android.R.color.primary_text_light))
            mSummaryTextColor = a.getColor(R.styleable.BasicSetting_summaryColor, ContextCompat.getColor(context, android.R.color.secondary_text_light))
        } finally {
            a.recycle()
        }
    }
}
