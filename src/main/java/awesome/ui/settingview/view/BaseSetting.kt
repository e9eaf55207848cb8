/*
 * Inflates a layout chosen by a subclass into a LinearLayout row, binds its title text and routes
 * row clicks to a Kotlin lambda. Each constructor that has XML attributes reads them first, then
 * calls initialize, which runs initView and then setValue to push stored values into the views.
 * Subclasses hook in by overriding these steps.
 */
package awesome.ui.settingview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import awesome.ui.settingview.R

abstract class BaseSetting : LinearLayout {
    /**
     * initView inflates this layout. It stays 0 unless a subclass assigns it in an initialize
     * override before calling super.
     */
    protected var mViewResId: Int = 0
    protected lateinit var mViewTextTitle: TextView
    protected var mTitle: String? = null
    protected var mOnClickListener: ((View) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes are read before initialize so that setValue can show them.
        initAttributes(attrs)
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
        initialize()
    }

    protected open fun initialize() {
        initView()
        setValue()
    }

    protected open fun initView() {
        View.inflate(context, mViewResId, this)
        mViewTextTitle = findViewById(R.id.text_title)
        // Forward clicks to the listener registered through setOnClickListener
        super.setOnClickListener {
            // Registering here makes the row clickable from the start, but clicks do nothing until
            // a lambda is stored.
            if (mOnClickListener != null) {
                mOnClickListener!!(it)
            }
        }
    }

    protected open fun setValue() {
        setTitle(mTitle)
    }

    fun setTitle(titleResId: Int) {
        mViewTextTitle.setText(titleResId)
    }

    fun setTitle(title: String?) {
        mViewTextTitle.text = title
    }

    protected open fun initAttributes(attrs: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BasicSetting, 0, 0)
        try {
            mTitle = a.getString(R.styleable.BasicSetting_title)
        } finally {
            a.recycle()
        }
    }

    fun setOnClickListener(listener: (View) -> Unit) {
        mOnClickListener = listener
    }
}
