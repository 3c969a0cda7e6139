package com.telvinor.android.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Throws IllegalStateException unless this instance really is a MutableLiveData; nothing is
 * copied.
 */
fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as? MutableLiveData<T> ?: throw IllegalStateException("this LiveData is not mutable")
