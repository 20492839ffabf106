/*
 * Koin wiring for the main screen: a shared MainRepository and a MainViewModel per owner, with
 * arguments that get() resolves.
 */
package telsalin.ameet.app.di

import telsalin.ameet.app.repository.MainRepository
import telsalin.ameet.app.viewmodel.MainViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainModule = module{
    single { MainRepository(get()) }

    viewModel { MainViewModel(get()) }
}
