package com.pribevan.web.weblistener

/** The page's bridge object, registered beside the page interface (see BaseWebPresenter). */
open class JsProxy
