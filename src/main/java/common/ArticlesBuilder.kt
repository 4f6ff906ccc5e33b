package common

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.SponsoredArticlesApi
import com.belmerix.spoco.Strings
import com.belmerix.spoco.model.MobileWebArticlesResponse.MobileWebArticle
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Loads sponsored articles from the articles server into an ArticleOptions list, page by page:
 * start() loads the first articles, and the list asks for the next page when it is scrolled to its end.
 */
class ArticlesBuilder(
    private val activity: Activity,
    private val adapter: ArticleOptions,
    private val screenName: String
) {
    /** Whether attachTo starts loading by itself. */
    var autoLoad = true

    /** The most articles that the list holds. */
    var limit = 100

    private var sort = "new"
    private var packageFilter: String? = null
    private var loaded = 0
    private var loading = false
    private var exhausted = false

    private val api: SponsoredArticlesApi by lazy {
        Retrofit.Builder()
            .baseUrl(activity.getString(Strings.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SponsoredArticlesApi::class.java)
    }

    fun setSort(key: String) {
        sort = key
    }

    /** Only articles targeted at the given app; the server is asked for its spoco feed. */
    fun setPackageFilter(packageName: String) {
        packageFilter = packageName
    }

    /** Loads pages until at least count articles are shown, then calls onLoaded with all of them. */
    fun start(count: Int, onLoaded: ((List<MobileWebArticle>) -> Unit)?) {
        loadMore(count, mutableListOf(), onLoaded)
    }

    private fun loadMore(count: Int, got: MutableList<MobileWebArticle>, onLoaded: ((List<MobileWebArticle>) -> Unit)?) {
        if (loading || exhausted || loaded >= limit) return
        loading = true
        (activity as LifecycleOwner).lifecycleScope.launch {
            val page = try {
                api.getTargetedArticles(loaded, packageFilter != null, sort, screenName).articles.take(limit - loaded)
            } catch (e: Exception) {
                Timber.w(e, "articles did not load")
                loading = false
                onLoaded?.invoke(got)
                return@launch
            }
            loading = false
            exhausted = page.isEmpty()
            loaded += page.size
            got.addAll(page)
            adapter.addArticles(page)
            if (got.size < count && !exhausted && loaded < limit) loadMore(count, got, onLoaded) else onLoaded?.invoke(got)
        }
    }

    companion object {
        /** The list loads its next page when its last row shows; with autoLoad the first page starts now. */
        fun attachTo(builder: ArticlesBuilder, recyclerView: RecyclerView) {
            if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    val last = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (dy > 0 && last >= view.adapter!!.itemCount - 1) builder.loadMore(1, mutableListOf(), null)
                }
            })
            if (builder.autoLoad) builder.start(1, null)
        }
    }
}
