/*
 * Binds each recommended recipe to the home item layout, writing its name and author name and
 * loading its cover into the image view with Glide.
 */
package cn.dalletia.recipe.touristmode.adapter

import android.widget.ImageView

import cn.dalletia.recipe.touristmode.R
import cn.dalletia.recipe.touristmode.bean.RecommendRecipeListBean
import cn.dalletia.recipe.touristmode.util.ImageUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeRvAdapter : BaseQuickAdapter<RecommendRecipeListBean.ListBean, BaseViewHolder> {
  constructor(data: List<RecommendRecipeListBean.ListBean>?) : super(R.layout.trecipe_adapter_home_item, data)

  override fun convert(helper: BaseViewHolder, item: RecommendRecipeListBean.ListBean) {
    helper.setText(R.id.tv_name, item.name)
        .setText(R.id.tv_author, item.authorname)

    // The cover URL is built by ImageUtil from the item's imageid and the "!m480" argument.
    val imgView = helper.getView<ImageView>(R.id.iv_img)
    Glide.with(mContext)
        .load(ImageUtil.getBelriVelImageUrl(item.imageid, "!m480"))
        .into(imgView)
  }
}
