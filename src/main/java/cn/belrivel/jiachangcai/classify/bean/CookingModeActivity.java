/*
 * Shows a recipe's steps one screen at a time. initData parses the recipe JSON from the "recpice"
 * extra, then opens the step named by the 1-based "numid" extra. Every later move goes through
 * showStep, which clamps the index, redraws the counter, text and image, and enables prev and next
 * by position.
 */
package cn.belrivel.jiachangcai.classify.bean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.manager.GsonManager;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 烹饪模式：一屏一步，从 numid（从1数）那一步开始，上一步/下一步翻看
 */
public class CookingModeActivity extends BaseActivity {

    /**
     * Starts as an empty list, so showStep can test isEmpty when the extra is missing or the
     * recipe has no steps.
     */
    private List<RecipeDetailBean.ListBean.StepListBean> mSteps = new ArrayList<>();
    private int mIndex;

    private TextView mTvStepNum, mTvStep;
    private ImageView mIvImage;
    private View mBtnPrev, mBtnNext;

    @Override
    protected int contentView() {
        return R.layout.act_cooking_mode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        mTvStepNum = findViewById(R.id.tvStepNum);
        mTvStep = findViewById(R.id.tvStep);
        mIvImage = findViewById(R.id.ivImage);
        mBtnPrev = findViewById(R.id.btnPrev);
        mBtnNext = findViewById(R.id.btnNext);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        mBtnPrev.setOnClickListener(v -> showStep(mIndex - 1));
        mBtnNext.setOnClickListener(v -> showStep(mIndex + 1));
    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("recpice");
        RecipeDetailBean.ListBean recipe = TextUtils.isEmpty(json) ? null
                : GsonManager.instance().fromJson(json, RecipeDetailBean.ListBean.class);
        if (recipe != null && recipe.getStepList() != null) {
            mSteps = recipe.getStepList();
        }
        String numId = getIntent().getStringExtra("numid");
        // numid "3" opens index 2, and a missing or empty numid opens the first step.
        showStep(TextUtils.isEmpty(numId) ? 0 : Integer.parseInt(numId) - 1);
    }

    private void showStep(int index) {
        // With no steps nothing is drawn, and prev and next clicks only lead back to this return.
        if (mSteps.isEmpty()) {
            return;
        }
        // Clamping to 0..size-1 keeps both button clicks and an out-of-range numid in bounds. With
        // 4 steps, numid "9" gives index 8, which is clamped to 3, and the counter is formatted
        // with 4 and 4.
        mIndex = Math.max(0, Math.min(index, mSteps.size() - 1));
        RecipeDetailBean.ListBean.StepListBean step = mSteps.get(mIndex);
        mTvStepNum.setText(getString(R.string.format_cooking_step, mIndex + 1, mSteps.size()));
        mTvStep.setText(step.getDetails() == null ? "" : step.getDetails().trim());
        // An empty imageid hides the image view, though the load below still runs on it.
        mIvImage.setVisibility(TextUtils.isEmpty(step.getImageid()) ? View.GONE : View.VISIBLE);
        GlideUtil.display(this, ImageUtil.getBelriVelImageUrl(step.getImageid(), "!m480"), mIvImage);
        mBtnPrev.setEnabled(mIndex > 0);
        mBtnNext.setEnabled(mIndex < mSteps.size() - 1);
    }
}
