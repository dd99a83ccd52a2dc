/*
 * Supplies a new AdMobConfigurationImpl each time an AdMobConfiguration is requested.
 */
package hera.di

import hera.AdMobConfigurationImpl

object ConfigModule {

    fun provideAdMobConfiguration(): AdMobConfiguration {
        return AdMobConfigurationImpl()
    }
}
