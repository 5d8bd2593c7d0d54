/*
 * Holds the state of a settings screen that lists config parameters from two sources as flat
 * header and value rows, published through one StateFlow. On creation it shows the locally cached
 * Toto parameters, and loadConfig then fetches Toto remotely or waits for Firebase updates. Each
 * load emits Loading first, then content or, for remote Toto only, Error. toggleConfigVisibility
 * flips the visibility flag and keeps the rest of the current content.
 */
package com.telriro.premiumhelper.ui.settings.secret

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PhSecretSettingsViewModel : ViewModel() {

    /**
     * TotoContent extends Content, so any check for Content also matches it, and code that must
     * tell them apart has to test TotoContent first.
     */
    sealed class ConfigState {

        data class Loading(val source: ConfigSource) : ConfigState()

        open class Content(
            val params: List<ConfigListItem>,
            val isConfigVisible: Boolean
        ) : ConfigState()

        class TotoContent(
            params: List<ConfigListItem>,
            val source: TotoConfigSource,
            val responseTime: Long,
            isConfigVisible: Boolean,
        ) : Content(params, isConfigVisible)

        data class Error(val source: ConfigSource, val e: Exception) : ConfigState()
    }

    /**
     * Starts as Loading for Toto, the same state init emits first.
     */
    private val mutableState = MutableStateFlow<ConfigState>(ConfigState.Loading(ConfigSource.Toto))
    val uiState: StateFlow<ConfigState> = mutableState.asStateFlow()

    enum class TotoConfigSource {
        LOCAL,
        REMOTE
    }

    enum class ConfigSource {
        Toto,
        Firebase
    }

    init {
        fetchCachedTotoConfig()
    }

    private fun fetchCachedFirebaseConfig() {
        viewModelScope.launch {
            mutableState.emit(ConfigState.Loading(source = ConfigSource.Firebase))

            val remoteParams = PremiumHelper.getInstance().remoteConfig.configValues
            // Each key-value pair becomes two rows, a Header and a Value with weight -1 that is
            // marked selected, so two entries give four rows; the result is plain Content with no
            // source or response time.
            val content = remoteParams.map { (key, value) ->
                listOf<ConfigListItem>(
                    ConfigListItem.Header(key),
                    ConfigListItem.Value(value, -1, true),
                )
            }.flatten()

            mutableState.emit(ConfigState.Content(params = content, isConfigVisible = false))
        }
    }

    private fun fetchCachedTotoConfig() {
        viewModelScope.launch {
            mutableState.emit(ConfigState.Loading(source = ConfigSource.Toto))
            val totoCachedParams = PremiumHelper.getInstance().remoteConfig.totoCachedParams
            val content = totoCachedParams.map { (key, value) ->
                listOf<ConfigListItem>(
                    ConfigListItem.Header(key),
                    ConfigListItem.Value(value, -1, true),
                )
            }.flatten()
            // LOCAL with a response time of 0 marks data read from cache rather than fetched.
            mutableState.emit(
                ConfigState.TotoContent(
                    params = content,
                    source = TotoConfigSource.LOCAL,
                    responseTime = 0L,
                    isConfigVisible = false
                )
            )
        }
    }

    private fun loadFirebaseConfig() {
        // Sets Loading at once; Firebase rows appear only when the update listener runs
        // fetchCachedFirebaseConfig, and each call to this method adds another listener.
        mutableState.update { ConfigState.Loading(source = ConfigSource.Firebase) }
        PremiumHelper.getInstance().remoteConfig.addOnUpdateListener { _ ->
            fetchCachedFirebaseConfig()
        }
    }

    private fun fetchRemoteTotoConfig() {
        // Any Exception from getConfig or from building the rows is turned into an Error state for
        // Toto.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableState.emit(ConfigState.Loading(source = ConfigSource.Toto))

                val totoConfig = PremiumHelper.getInstance().totoManager.getConfig()
                val cachedParams = PremiumHelper.getInstance().remoteConfig.totoCachedParams
                val content = totoConfig.params.map { parameter ->
                    val items = mutableListOf<ConfigListItem>()
                    items.add(ConfigListItem.Header(parameter.name))
                    // For example, if the cached value of "color" is "red" and the weighted values
                    // are red and blue, only red is marked selected.
                    parameter.weightedValues.forEach { (name, weightValue) ->
                        // A value is marked selected when it matches the locally cached value of the parameter
                        val cachedEntry = cachedParams.entries.firstOrNull { it.key == parameter.name }
                        items.add(ConfigListItem.Value(name, weightValue, cachedEntry?.value == name))
                    }
                    return@map items
                }.flatten()
                // The response time comes from the fetched config's response info, and the source
                // is REMOTE.
                mutableState.emit(
                    ConfigState.TotoContent(
                        params = content,
                        source = TotoConfigSource.REMOTE,
                        responseTime = totoConfig.responseInfo.responseTime,
                        isConfigVisible = false
                    )
                )
            } catch (exception: Exception) {
                mutableState.emit(
                    ConfigState.Error(
                        source = ConfigSource.Toto,
                        e = exception
                    )
                )
            }
        }
    }

    /**
     * Toto always refetches remotely here, while the cached Toto view is only shown from init.
     */
    fun loadConfig(source: ConfigSource) {
        when (source) {
            ConfigSource.Toto -> fetchRemoteTotoConfig()
            ConfigSource.Firebase -> loadFirebaseConfig()
        }
    }

    fun toggleConfigVisibility() {
        // TotoContent must be matched before Content, or it would be rebuilt as plain Content and
        // lose its source and response time; Loading and Error pass through unchanged.
        mutableState.update { current ->
            when (current) {
                is ConfigState.TotoContent -> ConfigState.TotoContent(
                    params = current.params,
                    source = current.source,
                    responseTime = current.responseTime,
                    isConfigVisible = !current.isConfigVisible,
                )
                is ConfigState.Content -> ConfigState.Content(
                    params = current.params,
                    isConfigVisible = !current.isConfigVisible
                )
                else -> current
            }
        }
    }
}
