package com.telvinor.android.menu.uimodel

/** The data of the menu page. */
class MenuPageData
