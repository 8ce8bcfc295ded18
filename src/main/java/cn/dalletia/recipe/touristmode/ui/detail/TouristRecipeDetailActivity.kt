/*
 * Shows one recipe's detail: a cover image, name, description, author, materials and cooking
 * steps. The steps list carries a header view holding the text fields and a nested materials list,
 * so initRv must create the step adapter before initHeader adds that header. initData asks the
 * presenter for the recipe by id. The presenter then calls loadDetailSuccess, which fills the
 * header and both adapters, and it calls dismissLoading on either outcome.
 */
package cn.dalletia.recipe.touristmode.ui.detail

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalletia.recipe.touristmode.R
import cn.dalletia.recipe.touristmode.adapter.StepListMultipleItemQuickAdapter
import cn.dalletia.recipe.touristmode.base.mvp.AbstractBaseActivity
import cn.dalletia.recipe.touristmode.bean.RecipeDetailBean
import cn.dalletia.recipe.touristmode.support.AppBarStateChangeListener
import cn.dalletia.recipe.touristmode.util.ImageUtil
import cn.dalletia.recipe.touristmode.util.ImmersionUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout

class TouristRecipeDetailActivity : AbstractBaseActivity<TouristRecipeDetailContract.View, TouristRecipeDetailPresenter>(),
    TouristRecipeDetailContract.View {

  /**
   * Created in initRv with an empty list and given the step data once the detail loads.
   */
  private var mStepAdapter: StepListMultipleItemQuickAdapter? = null
  private var mMaterialsAdapter: BaseQuickAdapter<RecipeDetailBean.ListBean.MaterialListBean, BaseViewHolder>? = null

  /**
   * These views belong to the inflated header, not the activity layout, so they are found through
   * the header view and stay null until initHeader runs.
   */
  private var mRvMaterials: RecyclerView? = null
  private var mTvStepTag: TextView? = null
  private var mTvRecipeName: TextView? = null
  private var mETvRecipeDec: TextView? = null
  private var mTvAuthor: TextView? = null
  override fun isTransparentStatusBar(): Boolean {
    return true
  }

  override fun getContentViewId(): Int {
    return R.layout.trecipe_activity_tourist_recipe_detail_acitivity
  }

  override fun initView() {
    // The status bar is transparent, so the toolbar's top margin is set to the status bar height
    // to keep it below the bar.
    val statusBarHeight = ImmersionUtils.getStatusBarHeightWithTranslucentStatus(this)
    findViewById<Toolbar>(R.id.toolbar).apply {
      (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        topMargin = statusBarHeight
      }
    }

    findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {finish()}

    // Swaps the back icon as the app bar moves: white while expanded or in between, black once
    // collapsed.
    findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
      override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        when (state) {
          State.EXPANDED -> findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.trecipe_ic_whrite_back)
          State.COLLAPSED -> findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.trecipe_ic_black_back)
          else -> findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.trecipe_ic_whrite_back)
        }
      }
    })

    initRv()
    initHeader()

  }

  override fun initData() {
    val recipeId = intent.getStringExtra(EXTRA_RECIPE_ID)
    // An empty or missing extra falls back to a fixed recipe id, and in that case no loading
    // dialog is shown before the request.
    if (TextUtils.isEmpty(recipeId)) {
      // 没有传入菜谱 id 时使用固定的菜谱 id
      mPresenter.getRecipeDetail(this, "265974425")
    } else {
      showLoadingDialog()
      mPresenter.getRecipeDetail(this, recipeId)
    }
  }

  override fun createPresenter(): TouristRecipeDetailPresenter {
    return TouristRecipeDetailPresenter()
  }

  override fun loadDetailSuccess(detail: RecipeDetailBean) {
    // Only the first entry of the result is shown; an empty list leaves the screen as it was.
    if (detail.list.size > 0) {
      val bean = detail.list[0]
      Glide.with(this)
          .load(ImageUtil.getBelriVelImageUrl(bean.imageid, "!m720"))
          .into(findViewById<ImageView>(R.id.imgCover))
      mStepAdapter?.setNewData(detail.list[0].stepList)
      mMaterialsAdapter?.setNewData(detail.list[0].materialList)
      mETvRecipeDec?.text = bean.description
      mTvRecipeName?.text = bean.name
      mTvAuthor?.text = String.format("作者: \u00a0 %1\$s", bean.authorname)
    }
  }

  override fun dismissLoading() {
    dismissLoadingDialog()
  }

  private fun initRv() {

    findViewById<RecyclerView>(R.id.rvContent).apply {
      layoutManager = LinearLayoutManager(this@TouristRecipeDetailActivity)
    }
    mStepAdapter = StepListMultipleItemQuickAdapter(ArrayList())
    findViewById<RecyclerView>(R.id.rvContent).apply {
      adapter = mStepAdapter
    }
  }

  private fun initHeader() {
    val header = View.inflate(this, R.layout.trecipe_header_detail_layout, null)
    // The !! relies on initRv having already created the step adapter; swapping the two calls in
    // initView would throw.
    mStepAdapter!!.addHeaderView(header)
    mRvMaterials = header.findViewById(R.id.rvNeedFoods)
    mTvStepTag = header.findViewById(R.id.tvCookingStep)
    mTvRecipeName = header.findViewById(R.id.tvTitle)
    mETvRecipeDec = header.findViewById(R.id.mExTvDesc)
    mTvAuthor = header.findViewById(R.id.tvUserName)
    initMaterialsRecyclerView()
  }

  private fun initMaterialsRecyclerView() {
    mRvMaterials?.layoutManager = LinearLayoutManager(this)
    mMaterialsAdapter = object : BaseQuickAdapter<RecipeDetailBean.ListBean.MaterialListBean, BaseViewHolder>(
        R.layout.trecipe_adapter_recipe_detail_materials,
        ArrayList()
    ) {
      override fun convert(helper: BaseViewHolder, item: RecipeDetailBean.ListBean.MaterialListBean) {
        helper.setText(R.id.tvMaterial, item.name)
            .setText(R.id.tvAmount, item.dosage)
        val ivDottedLine = helper.getView<ImageView>(R.id.ivDottedLine)
        ivDottedLine.setImageResource(R.mipmap.trecipe_recipe_detail_dot_line)
        // Hides the dotted line on the last material row only: with no header or footer, four
        // materials give itemCount 4, so the row at position 3 hides it.
        ivDottedLine.visibility = if (helper.adapterPosition == itemCount - headerLayoutCount - 1) View.GONE else View.VISIBLE
      }
    }
    mRvMaterials?.adapter = mMaterialsAdapter
  }

  companion object {
    const val EXTRA_RECIPE_ID = "EXTRA_RECIPE_ID"
    /**
     * Puts the id in the extra read by initData; a null id makes the screen load the fixed
     * fallback recipe.
     */
    fun start(context: Context, recipeId: String?) {
      val intent = Intent(context, TouristRecipeDetailActivity::class.java)
      intent.putExtra(EXTRA_RECIPE_ID, recipeId)
      context.startActivity(intent)
    }
  }

}
