/*
 * Holds one recipe step together with its 0-based position and the recipe's step count, so a row
 * can show "step N / total" without seeing the whole list. The position is fixed at construction;
 * the step and the total can be replaced.
 */
package cn.belrivel.jiachangcai.home.bean;

import cn.belrivel.jiachangcai.classify.bean.RecipeDetailBean;

public class StepListItem {

    private RecipeDetailBean.ListBean.StepListBean bean;

    /**
     * Counts from 0; the adapter adds 1 for display.
     */
    private int index;

    private int totalStep;

    public StepListItem(RecipeDetailBean.ListBean.StepListBean bean, int index, int totalStep) {
        this.bean = bean;
        this.index = index;
        this.totalStep = totalStep;
    }

    public int getIndex() {
        return index;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public RecipeDetailBean.ListBean.StepListBean getBean() {
        return bean;
    }

    public void setBean(RecipeDetailBean.ListBean.StepListBean bean) {
        this.bean = bean;
    }
}
