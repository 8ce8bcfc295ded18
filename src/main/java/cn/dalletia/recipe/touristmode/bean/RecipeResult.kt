/*
 * Gson fills data and its list; absent keys keep the empty defaults.
 */
package cn.dalletia.recipe.touristmode.bean

/**
 * 菜谱搜索结果：{"data":{"recipeResultList2":[Recipe..]}}，空列表表示没有更多
 */
class RecipeResult {

    val data: Data = Data()

    class Data {
        val recipeResultList2: List<Recipe> = ArrayList()
    }
}
