/*
 * Gson sets these read-only fields by reflection; a key absent from the JSON keeps its default.
 */
package cn.dalletia.recipe.touristmode.bean

/**
 * 搜索结果的一行：materialsOrAuthorName 是按材料搜索时的用料，按菜名搜索时的作者
 */
class Recipe {
    val id: String? = null
    val name: String? = null
    val imageid: String? = null
    val materialsOrAuthorName: String = ""
    val viewNum: Int = 0
}
