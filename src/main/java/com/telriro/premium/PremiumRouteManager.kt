/*
 * Routes premium screen requests through a rebuildable strategy chain, tags the resulting intent
 * with its screen type, and either returns it or starts the activity. setStrategy only stores the
 * custom strategy, so it takes effect only after a later setServerDrivenManager call rebuilds the
 * chain.
 */
package com.telriro.premium

import android.content.Context
import android.content.Intent
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.serverdriven.ServerDrivenScreenIntentProvider

@OptIn(InternalPremiumHelperApi::class)
internal class PremiumRouteManager : PremiumRouter {

    private var customStrategy: PremiumIntentStrategy? = null

    /**
     * Built when the custom strategy is still null, so it starts as the default strategy alone.
     */
    private var routeStrategy: PremiumIntentStrategy = buildStrategyChain(null)

    // Server-driven screens come first, then the custom strategy, then the library default.
    private fun buildStrategyChain(
        manager: ServerDrivenLayoutManager?
    ): PremiumIntentStrategy {
        val list = buildList<PremiumIntentStrategy> {
            if (manager != null) add(ServerDrivenScreenIntentProvider(manager))
            customStrategy?.let { add(it) }
            // Added last and never returns null, so a chain built here never returns null either.
            add(DefaultPremiumIntentStrategy())
        }
        return PremiumIntentStrategyChain(list)
    }

    private fun createIntent(
        context: Context,
        type: PremiumScreenType,
        source: String?,
    ): Intent = routeStrategy.createIntent(context, type, source)
        ?.also { it.putExtra(PremiumRouter.Constants.screenTypeKey, type) }
        ?: error("Library strategy chain should never return null")

    override fun setStrategy(strategy: PremiumIntentStrategy) {
        customStrategy = strategy
    }

    fun setServerDrivenManager(manager: ServerDrivenLayoutManager?) {
        // Passing null drops the server-driven step, and the chain uses the current custom
        // strategy.
        routeStrategy = buildStrategyChain(manager)
    }

    override fun createStartLikeProIntent(context: Context): Intent {
        return createIntent(context, PremiumScreenType.START_LIKE_PRO, null)
    }

    override fun showPremiumOffering(context: Context, source: String?) {
        val intent = createIntent(context, PremiumScreenType.RELAUNCH, source)
        context.startActivity(intent)
    }
}
