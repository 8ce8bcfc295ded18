/*
 * One row of the category list for a multi-type adapter. A header row is built with the title
 * constructor and a tag row with the bean constructor.
 */
package cn.belrivel.jiachangcai.classify.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分类页的一行：0 为分组标题，1 为分类标签
 */
public class RecipeTagAdapterBean implements MultiItemEntity {

    /**
     * getItemType returns this final value, and the adapter uses it to pick the row layout; the
     * constructors do not check the value.
     */
    private final int itemType;
    private String title;
    private RecipeTypeTagBean.ListBeanX.ListBean bean;

    public RecipeTagAdapterBean(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * title stays null for rows built here, as bean does for the title constructor.
     */
    public RecipeTagAdapterBean(int itemType, RecipeTypeTagBean.ListBeanX.ListBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public RecipeTypeTagBean.ListBeanX.ListBean getBean() {
        return bean;
    }
}
