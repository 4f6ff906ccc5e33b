/*
 * Chooses and caches the request strategy for API calls, picking either a measure-sources strategy
 * or a default strategy from the flag in StrategyConfig. getStrategy reuses the cached instance
 * while its class still matches the current flag, and otherwise builds and stores a new one, so a
 * flipped flag takes effect on the next call.
 */
package app.core

class ApiStrategyProvider(
    private val logger: Logger,
    private val apiClient: JsonResponseHandler,
    configSource: ConfigSource?,
    configStore: ConfigStore?
) {

    private var strategy: Strategy? = null
    /**
     * Both config arguments are forced non-null here, so passing null for either throws
     * NullPointerException during construction.
     */
    private val config = StrategyConfig(logger, configSource!!, configStore!!)

    private fun getCachedStrategy(): Strategy? {
        if (!config.useMeasureSources() && this.strategy is DefaultStrategy) {
            return this.strategy
        }

        if (config.useMeasureSources() && this.strategy is MeasureSourcesStrategy) {
            return this.strategy
        }

        return null
    }

    private fun createStrategy(): BaseStrategy {
        return if (config.useMeasureSources()) {
            MeasureSourcesStrategy(
                logger = logger,
                buildConfig = config,
                proxy = MeasureSourcesRequest(
                    apiClient = apiClient
                )
            )
        }
        else {
            DefaultStrategy(
                logger = logger,
                buildConfig = config,
                proxy = DefaultRequest(
                    apiClient = apiClient
                )
            )
        }
    }

    fun getStrategy(): Strategy {
        return strategy?.let { getCachedStrategy() } ?: createStrategy().also { strategy = it }
    }
}
