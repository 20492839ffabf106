/*
 * Koin wiring for previous conferences: one shared prevConferenceRepository and a
 * PrevConferenceViewModel per owner, both built with get().
 */
package telsalin.ameet.app.di

import telsalin.ameet.app.repository.prevConferenceRepository
import telsalin.ameet.app.viewmodel.PrevConferenceViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val prevConferenceModule = module{
    single { prevConferenceRepository(get()) }

    viewModel { PrevConferenceViewModel(get()) }
}
