/*
 * Gson fills the list. An item's id defaults to an empty string, and its other fields default to
 * null.
 */
package cn.dalletia.recipe.touristmode.bean

/**
 * 首页菜谱列表：{"list":[{"id","name","authorname","imageid"}]}，空列表表示没有更多
 */
class RecommendRecipeListBean {

    val list: List<ListBean> = ArrayList()

    class ListBean {
        val id: String = ""
        val name: String? = null
        val authorname: String? = null
        val imageid: String? = null
    }
}
