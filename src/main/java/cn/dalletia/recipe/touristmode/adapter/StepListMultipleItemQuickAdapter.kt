/*
 * Binds each cooking step of a recipe to the step item layout, showing its position out of the
 * total step count, its trimmed text and its image when it has one.
 */
package cn.dalletia.recipe.touristmode.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cn.dalletia.recipe.touristmode.R
import cn.dalletia.recipe.touristmode.bean.RecipeDetailBean
import cn.dalletia.recipe.touristmode.util.ImageUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StepListMultipleItemQuickAdapter(data: List<RecipeDetailBean.ListBean.StepListBean>?)
  : BaseQuickAdapter<RecipeDetailBean.ListBean.StepListBean, BaseViewHolder>(R.layout.trecipe_adapter_recipe_detail_step_item,data) {
  override fun convert(helper: BaseViewHolder, item: RecipeDetailBean.ListBean.StepListBean) {
    // The number subtracts header rows, so with one header the row at position 1 shows "步骤1", and
    // five steps give "/5"; null details show as empty text.
    helper.setText(R.id.tvCurrStep, "步骤" + (  helper.adapterPosition - headerLayoutCount + 1)).setText(R.id.tvTotalStepNum, "/" + data.size)
            .setText(R.id.tvStep, if (item.details != null) item.details.trim { it <= ' ' } else "")
    val imgView = helper.getView<ImageView>(R.id.ivImage)
    Glide.with(mContext)
            .load(ImageUtil.getBelriVelImageUrl(item.imageid, "!m480"))
            .into(imgView)
    // A null or empty imageid hides the image view, so that step shows text only.
    imgView.visibility = if (TextUtils.isEmpty(item.imageid)) View.GONE else View.VISIBLE
  }

}
