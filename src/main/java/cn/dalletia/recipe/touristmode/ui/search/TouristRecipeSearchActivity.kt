/*
 * Runs a recipe search screen where the user types a keyword, chooses between searching by recipe
 * name and by material in a popup, and pages through results in a refreshable list. Each search
 * goes to the presenter, which answers through loadDetailSuccess or loadDetailFail. The fields
 * mPage, mLoadType and searchType carry the search state between those callbacks. mLoadType
 * decides whether results replace or extend the list and which refresh-layout action is finished.
 * initView must build the adapter before initListener, which attaches the item click listener with
 * a non-null assertion.
 */
package cn.dalletia.recipe.touristmode.ui.search

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalletia.recipe.touristmode.R
import cn.dalletia.recipe.touristmode.adapter.SearchListAdapter
import cn.dalletia.recipe.touristmode.base.mvp.AbstractBaseActivity
import cn.dalletia.recipe.touristmode.bean.RecipeResult
import cn.dalletia.recipe.touristmode.support.SimpleTextWatcher
import cn.dalletia.recipe.touristmode.ui.detail.TouristRecipeDetailActivity
import cn.dalletia.recipe.touristmode.util.KeyboardUtil
import cn.dalletia.recipe.touristmode.widget.CustomPopWindow
import cn.dalletia.recipe.touristmode.widget.MySmartRefreshLayout

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 菜谱搜索
 */
class TouristRecipeSearchActivity :
        AbstractBaseActivity<TouristRecipeSearchContract.View, TouristRecipeSearchPresenter>(),
        TouristRecipeSearchContract.View {

    /**
     * These are filled from the popup's content view in initPopView and stay null until then.
     */
    private var rgSearchType: RadioGroup? = null
    private var rbSearchByName: RadioButton? = null
    private var rbSearchByMaterial: RadioButton? = null

    private var checkSearchTypePop: CustomPopWindow? = null;

    private var searchType: Int = 2                     // 2(根据菜谱名) 3(根据材料名)
    /**
     * Set on ACTION_DOWN on either radio button so the checked-change listener can tell a user tap
     * from a check made in code; that listener resets it.
     */
    private var rbClicked: Boolean = false
    /**
     * 0 means a fresh search or pull refresh that replaces the list, and 1 means a load more that
     * appends; it is also passed to finish so the matching action ends.
     */
    private var mLoadType = 0
    /**
     * Zero-based page sent to the presenter. Example: after pages 0 and 1, load more asks for 2;
     * if that fails it drops back to 1, so the next load more asks for 2 again.
     */
    private var mPage: Int = 0
    private var mSearchAdapter: SearchListAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.trecipe_activity_tourist_recipe_search
    }

    override fun initView() {
        initRv()
        initListener()
        initPopView()
    }


    override fun initData() {

    }

    override fun createPresenter(): TouristRecipeSearchPresenter {
        return TouristRecipeSearchPresenter()
    }


    /**
     * 菜谱搜索接口 成功返回
     */
    override fun loadDetailSuccess(detail: RecipeResult) {
        // This is the adapter's own list, changed in place, so a load more keeps earlier pages
        // while a fresh load clears them first.
        val data = mSearchAdapter!!.data
        if (mLoadType == 0) {
            data.clear()
        }
        // The keyword is read from the input box at response time, not from when the request was
        // sent.
        mSearchAdapter?.keyword = getKeyword()
        // An empty page ends loading and flags that there is no more data. The adapter is redrawn,
        // as a fresh load may have emptied the list.
        if (detail.data.recipeResultList2.isEmpty()) {
            findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, true, true)
            mSearchAdapter?.notifyDataSetChanged()
            return
        }
        data.addAll(detail.data.recipeResultList2)
        findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, true, false)
        // The same list, already extended in place, is handed back to the adapter to redraw.
        mSearchAdapter?.setNewData(data)
    }

    /**
     * A failed load more takes back its page, so the next one asks for the same page again.
     */
    override fun loadDetailFail() {
        if (mLoadType == 1) {
            mPage--
        }
        findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, false, false)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * 初始化 recyclerView
     */
    private fun initRv() {
        findViewById<RecyclerView>(R.id.mSearchRv).layoutManager = LinearLayoutManager(this)
        // The adapter starts empty; initListener relies on it already existing.
        mSearchAdapter = SearchListAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.mSearchRv).adapter = mSearchAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {

        //  选择搜索条件
        findViewById<LinearLayout>(R.id.llSearchType).setOnClickListener {
            showCheckSearchTypePop()
        }

        // 输入框Watcher
        findViewById<EditText>(R.id.etKeyword).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Each edit toggles the clear icon and switches the button label between cancel
                // and search.
                changeClearCancelSearchUiState()
            }
        })

        // 取消或者搜索
        findViewById<TextView>(R.id.tvCancelOrSearch).setOnClickListener {
            // With an empty keyword the button acts as cancel and closes the screen; otherwise it
            // hides the keyboard and starts a fresh search.
            val keyword = getKeyword()
            if (TextUtils.isEmpty(keyword)) {
                finish()
            } else {
                KeyboardUtil.hiddenKeyboard(findViewById<EditText>(R.id.etKeyword))
                notifySearch()
            }
        }


        // 清空关键字
        findViewById<ImageView>(R.id.ivClearKeyword).setOnClickListener {
            // Clearing the text fires the watcher, which hides this icon and sets the label back
            // to cancel.
            findViewById<EditText>(R.id.etKeyword).setText(null)
        }


        // 输入框 Action 响应
        findViewById<EditText>(R.id.etKeyword).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action with a non-empty keyword is consumed; every other action
                // returns false and is left to default handling.
                return if (EditorInfo.IME_ACTION_SEARCH == actionId && !TextUtils.isEmpty(getKeyword())) {
                    // notify server by keyword
                    notifySearch()
                    true
                } else
                    false
            }
        })

        findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. With an empty list no request is made,
                // and loading ends with no more data.
                mPage++
                mLoadType = 1
                if (mSearchAdapter!!.data.size > 0) {
                    mPresenter.searchRecipe(this@TouristRecipeSearchActivity, mPage, getKeyword(), searchType)
                } else {
                    findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, true, true) // 加载完成
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts from page 0 and clears the no-more-data flag, so load more
                // works again after an earlier end.
                mPage = 0
                mLoadType = 0
                findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false);
                showLoadingDialog()
                mPresenter.searchRecipe(this@TouristRecipeSearchActivity, mPage, getKeyword(), searchType)
            }
        })


        mSearchAdapter!!.setOnItemClickListener { _, _, position ->
            TouristRecipeDetailActivity.start(this, mSearchAdapter!!.data[position].id)
        }
    }

    private fun initPopView() {
        // The popup is built once; its content view supplies the radio group and buttons bound
        // below.
        checkSearchTypePop = CustomPopWindow.PopupWindowBuilder(this)
                .setView(R.layout.trecipe_pop_check_search_type)
                .create()

        val rbTouchListener = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                rbClicked = true
            }
            // Returning false leaves the touch unconsumed, so the radio button still checks as
            // usual.
            false
        }

        checkSearchTypePop?.popupWindow?.contentView?.run {
            rgSearchType = findViewById(R.id.rgSearchType)
            rbSearchByName = findViewById(R.id.rbSearchByName)
            rbSearchByMaterial = findViewById(R.id.rbSearchByMaterial)
        }


        // The non-null assertions assume the popup layout holds both button ids.
        rbSearchByName!!.setOnTouchListener(rbTouchListener)
        rbSearchByMaterial!!.setOnTouchListener(rbTouchListener)


        rgSearchType!!.setOnCheckedChangeListener { group, id ->
            run {
                if (R.id.rbSearchByName == id) {
                    searchType = 2
                    findViewById<EditText>(R.id.etKeyword).setHint(R.string.trecipe_please_input_recipe_name)
                } else if (R.id.rbSearchByMaterial == id) {
                    searchType = 3
                    findViewById<EditText>(R.id.etKeyword).setHint(R.string.trecipe_please_input_material_name)
                }

                val currentRb = group.findViewById<RadioButton>(id)
                // The search type label copies the text of whichever button is now checked.
                findViewById<TextView>(R.id.tvSearchType).text = currentRb.text
                checkSearchTypePop!!.dismiss()

                // 仅在用户点击切换时重新搜索
                if (rbClicked) {
                    // The flag is cleared first so a later change made in code does not trigger a
                    // search; with an empty keyword nothing is searched.
                    rbClicked = false;
                    if (!TextUtils.isEmpty(getKeyword())) {
                        notifySearch();
                    }
                }


            }
        }


    }

    private fun showCheckSearchTypePop() {
        checkSearchTypePop!!.showAsDropDown(findViewById<LinearLayout>(R.id.llSearchType))
    }


    private fun getKeyword(): String {
        // The text is trimmed, so a keyword of only spaces counts as empty in every check.
        return findViewById<EditText>(R.id.etKeyword).text.toString().trim()
    }

    private fun changeClearCancelSearchUiState() {
        val emptyKeyword = TextUtils.isEmpty(getKeyword())
        findViewById<ImageView>(R.id.ivClearKeyword).visibility = if (emptyKeyword) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvCancelOrSearch).setText(if (emptyKeyword) R.string.trecipe_cancel else R.string.trecipe_search)
    }

    private fun notifySearch() {
        // The search always asks for page 0 and resets mPage, so a later load more continues from
        // page 1.
        mPage = 0
        mLoadType = 0
        showLoadingDialog()
        mPresenter.searchRecipe(this, 0, getKeyword(), searchType)
    }

}
