/*
 * Binds one recipe row of the classify list, or leaves an item to the ad-aware base adapter, which
 * calls bindItemData for recipe items and getItemLayoutRes for their layout. Each row shows the
 * name, the user's nickname, formatted collect and like counts, a play icon and an image loaded
 * with Glide. The mask index given to the constructor picks the one layout position that shows the
 * clickable mask.
 */
package cn.belrivel.jiachangcai.support.adapter;

import android.widget.ImageView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.BaseMultiAdItemQuickAdapter;
import cn.belrivel.jiachangcai.classify.bean.RecipeClassifyListBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.StringUtil;

public class RecipeClassifyListAdapter extends BaseMultiAdItemQuickAdapter<RecipeClassifyListBean.ListBean> {


    /**
     * maskIndex is an inherited field; it is compared with layout positions, so it counts every
     * row the adapter lays out, not only recipe items.
     */
    public RecipeClassifyListAdapter(int maskIndex) {
        this.maskIndex = maskIndex;
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, RecipeClassifyListBean.ListBean item) {
        // user may be null and then gives an empty author, but infos is read without a check, so
        // each item must carry one.
        RecipeClassifyListBean.ListBean.UserBean user = item.getUser();
        RecipeClassifyListBean.ListBean.InfosBean infos = item.getInfos();
        // Each count goes through StringUtil.getNum and is then put into a %s format string from
        // resources.
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_author,user == null ? "" : user.getNickname())
                .setText(R.id.tv_collect_count,String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(infos.getCollectionCount())))
                .setText(R.id.tv_praise_num,String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(infos.getLikeCount())))
                .setGone(R.id.iv_play,infos.isHasVideo())
        ;

        ImageView ivImg = helper.getView(R.id.iv_img);

        // The fixed "!m4" argument is passed with the image id to build the URL that Glide loads
        // into iv_img.
        GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(item.getImageid(),"!m4"),ivImg);

        // 展示遮罩
        helper.setGone(R.id.tvMaskView,helper.getLayoutPosition() == maskIndex);
        // Clicks on the mask are delivered through the adapter's child-click listener; registering
        // on every bind keeps recycled views wired.
        helper.addOnClickListener(R.id.tvMaskView);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.adapter_recipe_classify_list;
    }
}
