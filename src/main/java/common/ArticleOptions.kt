/*
 * Holds sponsored articles in a list that only grows and binds each one to a row inflated from
 * item_article, which shows its title and publication date. New pages arrive through addArticles,
 * and tapping a row fires a view intent for the article's URL.
 */
package common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmerix.spoco.Ids
import com.belmerix.spoco.Layouts
import com.belmerix.spoco.model.MobileWebArticlesResponse.MobileWebArticle

/** Rows of sponsored articles: title and date; a tap opens the article. */
class ArticleOptions(private val context: Context) : RecyclerView.Adapter<ArticleOptions.Holder>() {

    private val articles = mutableListOf<MobileWebArticle>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(Ids.article_title)!!
        val date: TextView = view.findViewById<TextView>(Ids.article_date)!!
    }

    /**
     * Appends after the current end and reports only the new range, so rows already shown are not
     * rebound; with 20 held and 10 added, positions 20 to 29 are announced.
     */
    fun addArticles(more: List<MobileWebArticle>) {
        val start = articles.size
        articles.addAll(more)
        notifyItemRangeInserted(start, more.size)
    }

    override fun getItemCount() = articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(Layouts.item_article, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = articles[position]
        holder.title.text = article.title
        holder.date.text = article.pubDate
        // The listener is set again on every bind, so a recycled row opens the article now at its
        // position.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.url)))
        }
    }
}
