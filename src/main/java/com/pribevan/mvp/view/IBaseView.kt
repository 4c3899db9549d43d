package com.pribevan.mvp.view

/** A screen (activity or fragment) that a presenter works for. */
interface IBaseView
