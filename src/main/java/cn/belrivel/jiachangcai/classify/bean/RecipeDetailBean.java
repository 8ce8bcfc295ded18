/*
 * Response for a recipe detail: a list of recipe entries, each with name, image id, author,
 * description, an optional video and lists of steps, materials and tips. CookingModeActivity
 * parses a single entry from JSON with GsonManager and reads only its step list.
 */
package cn.belrivel.jiachangcai.classify.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 菜谱详情：用料、步骤、小贴士和视频
 */
public class RecipeDetailBean extends BaseResponse {

    /**
     * The detail arrives as a list, so a caller picks the entry it needs; the list itself may be
     * null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String imageid;
        private String authorname;
        private String description;
        /**
         * hasVideo and the video object are read independently, and getVideo returns null when the
         * response carries no video object.
         */
        private boolean hasVideo;
        private VideoBean video;
        /**
         * getStepList may return null, and CookingModeActivity keeps its empty list in that case.
         */
        private List<StepListBean> stepList;
        private List<MaterialListBean> materialList;
        private List<TipListBean> tipList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageid() {
            return imageid;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getDescription() {
            return description;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public VideoBean getVideo() {
            return video;
        }

        public List<StepListBean> getStepList() {
            return stepList;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public List<TipListBean> getTipList() {
            return tipList;
        }

        public static class VideoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * CookingModeActivity null-checks and trims details before display, and an empty imageid
         * hides the step image there.
         */
        public static class StepListBean {
            private String details;
            private String imageid;

            public String getDetails() {
                return details;
            }

            public String getImageid() {
                return imageid;
            }
        }

        public static class MaterialListBean {
            private String name;
            /**
             * dosage is a string, so amounts keep whatever units and wording the response uses.
             */
            private String dosage;

            public String getName() {
                return name;
            }

            public String getDosage() {
                return dosage;
            }
        }

        public static class TipListBean {
            private String details;

            public String getDetails() {
                return details;
            }
        }
    }
}
