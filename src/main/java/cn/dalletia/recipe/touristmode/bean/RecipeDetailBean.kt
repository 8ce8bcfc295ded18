/*
 * Gson builds this detail tree from the response. Each list starts as an empty ArrayList, so a
 * missing list key leaves it empty rather than null.
 */
package cn.dalletia.recipe.touristmode.bean

/**
 * 菜谱详情：{"list":[{"imageid","name","authorname","description","stepList":[..],"materialList":[..]}]}
 */
class RecipeDetailBean {

    val list: List<ListBean> = ArrayList()

    /**
     * One recipe. Its steps keep the order of the JSON array, and each material pairs a name with
     * its dosage text.
     */
    class ListBean {
        val imageid: String? = null
        val name: String? = null
        val authorname: String? = null
        val description: String? = null
        val stepList: List<StepListBean> = ArrayList()
        val materialList: List<MaterialListBean> = ArrayList()

        class StepListBean {
            val details: String? = null
            val imageid: String? = null
        }

        class MaterialListBean {
            val name: String? = null
            val dosage: String? = null
        }
    }
}
