/*
 * Binds one recommended recipe row, reading name, author name, collect and like counts and the
 * video flag straight from each item. It reuses the classify list's row layout and the same mask
 * rule. The base ad adapter calls bindItemData and getItemLayoutRes.
 */
package cn.belrivel.jiachangcai.support.adapter;

import android.widget.ImageView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.BaseMultiAdItemQuickAdapter;
import cn.belrivel.jiachangcai.classify.bean.RecommendRecipeListBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.StringUtil;

public class RecommendRecipeListAdapter extends BaseMultiAdItemQuickAdapter<RecommendRecipeListBean.ListBean> {


    public RecommendRecipeListAdapter(int maskIndex) {
        this.maskIndex = maskIndex;
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, RecommendRecipeListBean.ListBean item) {
        // The author comes from getAuthorname with no fallback, unlike the classify list, which
        // reads a nested user object.
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_author,item.getAuthorname())
                .setText(R.id.tv_collect_count,String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(item.getCollectCount())))
                .setText(R.id.tv_praise_num,String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(item.getLikeCount())))
                .setGone(R.id.iv_play,item.isHasVideo())
        ;

        ImageView ivImg = helper.getView(R.id.iv_img);

        GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(item.getImageid(),"!m4"),ivImg);
        // 展示遮罩
        helper.setGone(R.id.tvMaskView,helper.getLayoutPosition() == maskIndex);

        // The mask click goes to the adapter's child-click listener, even on rows where the mask
        // is hidden.
        helper.addOnClickListener(R.id.tvMaskView);
    }

    @Override
    protected int getItemLayoutRes() {
        // Same layout as the classify list, so both adapters must keep the same view ids.
        return R.layout.adapter_recipe_classify_list;
    }
}
