package com.pribevan.xsb_live.mvvm.view.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The live module's screens: onCreate calls initView, then initData; each sets its own content view. */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs before initData, so loading data can rely on the views being set up.
        initView()
        initData()
    }

    abstract fun initView()

    open fun initData() {}
}
