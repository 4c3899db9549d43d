package com.pribevan.web.weblistener

/** The object a native page's scripts reach (see BaseWebPresenter), for the screen [view]. */
abstract class NewsJavaScriptObjectInterface<T>(val view: T)
