package cn.dalletia.recipe.touristmode.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.dalletia.recipe.touristmode.R
import cn.dalletia.recipe.touristmode.bean.Recipe
import cn.dalletia.recipe.touristmode.util.ImageUtil
import cn.dalletia.recipe.touristmode.widget.SignKeyWordTextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Search result row: cover, title, materials-or-author line and view count.
 */
class SearchListAdapter(data: List<Recipe>?)
  : BaseQuickAdapter<Recipe, BaseViewHolder>(R.layout.trecipe_adapter_search_item, data) {
  /** The searched keyword, highlighted in each row. */
  var keyword: String = ""

  override fun convert(holder: BaseViewHolder, item: Recipe) {
    val ivCover = holder.getView<ImageView>(R.id.ivCover)
    Glide.with(mContext)
        .load(ImageUtil.getBelriVelImageUrl(item.imageid, "!m480"))
        .into(ivCover)

    holder.getView<TextView>(R.id.tvTitle).text = item.name
    holder.getView<SignKeyWordTextView>(R.id.tvContent).apply {
      // The sign text is set before the text itself is assigned.
      setSignText(keyword)
      text = item.materialsOrAuthorName
    }
    // Only positive counts are written, e.g. 12 gives "浏览 12". A zero count writes "", so a
    // recycled row drops the count it showed before.
    holder.setText(R.id.tvNum, if (item.viewNum > 0) String.format("浏览 %d", item.viewNum) else "")
  }

}
