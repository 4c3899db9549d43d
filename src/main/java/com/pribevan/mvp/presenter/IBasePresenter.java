package com.pribevan.mvp.presenter;

/** The presenter a screen is handed in initView. */
public interface IBasePresenter {
}
