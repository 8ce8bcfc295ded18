/*
 * Binds one recipe step per row: a step label and total, the trimmed step text, and an image
 * requested at the "!m480" size. The base ad adapter calls bindItemData for step rows and takes
 * the row layout from getItemLayoutRes.
 */
package cn.belrivel.jiachangcai.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.BaseMultiAdItemQuickAdapter;
import cn.belrivel.jiachangcai.classify.bean.RecipeDetailBean;
import cn.belrivel.jiachangcai.home.bean.StepListItem;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;

public class StepListMultipleItemQuickAdapter extends BaseMultiAdItemQuickAdapter<StepListItem> {

    @Override
    protected void bindItemData(BaseViewHolder helper, StepListItem item) {
        RecipeDetailBean.ListBean.StepListBean stepListBean = item.getBean();
        // The index counts from 0 and the label from 1. Index 2 with a total of 5 reads "步骤3" and "/5".
        helper.setText(R.id.tvCurrStep, "步骤" + (item.getIndex() + 1))
                .setText(R.id.tvTotalStepNum, "/" + item.getTotalStep())
                .setText(R.id.tvStep,
                        stepListBean.getDetails() == null ? "" : stepListBean.getDetails().trim());
        ImageView imageView = helper.getView(R.id.ivImage);
        GlideUtil.display(mContext,
                ImageUtil.getBelriVelImageUrl(stepListBean.getImageid(), "!m480"),
                imageView);
        // The image view is hidden when the step has no image id, and shown when it has one.
        imageView.setVisibility(TextUtils.isEmpty(stepListBean.getImageid()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.adapter_recipe_detail_step_item;
    }
}
