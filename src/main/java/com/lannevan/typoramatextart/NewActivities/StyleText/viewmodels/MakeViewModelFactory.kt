package com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannevan.typoramatextart.NewActivities.StyleText.repository.MainRepository

class MakeViewModelFactory(private val repository: MainRepository, private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(repository, context) as T
}
